/*
 * Runs the app under Robolectric against the local server so its home screen can be seen without a
 * device. It builds SplashActivity and advances the main looper past the splash delay. It then
 * takes the Intent the splash started and builds HomeActivity from it, and lets pending work
 * settle. Finally it dumps the visible view tree to standard output and renders the window into a
 * PNG.
 */
package com.vellarel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellarel.Activites.HomeActivity;
import com.vellarel.Activites.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

/**
 * The README's start command: starts the backend stand-in, then the app as Android does, from the
 * launcher's SplashActivity, which after 2 seconds opens HomeActivity. Prints what the home screen
 * shows and draws it into target/home.png. Not part of the tests (see the pom).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server starts before any activity is built, so requests from the activities have
        // something to answer them; a second call in the same JVM returns the server already
        // running.
        Backend.start();
        // Robolectric's MediaPlayer shadow refuses a data source it has no media info for, so
        // every source is given a 180 000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("SplashActivity shows; waiting 2 seconds");
        // The main looper's clock moves only when told to, so idling for the splash delay runs its
        // delayed step; idling for less leaves getNextStartedActivity returning null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric records startActivity calls instead of launching them, and handing this
        // Intent on keeps whatever extras the splash put in it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // 100 rounds of 50 ms looper time plus 10 ms real sleep give 5 s of simulated time and
        // about 1 s of wall time, so results from background threads can arrive and their posted
        // callbacks run.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        View screen = home.getWindow().getDecorView();
        System.out.println(home.getClass().getSimpleName() + " shows:");
        print(screen, "  ");
        // Nothing sizes the decor view to a screen here, so it is measured and laid out at exactly
        // 480 by 800 to match the bitmap.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Real pixels come out only because the class runs in NATIVE graphics mode.
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** The texts and controls that are shown, in screen order. */
    private static void print(View view, String indent) {
        // An INVISIBLE or GONE view returns before the recursion, so its whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE)
            return;
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        // Buttons are TextViews, so a control with text prints its text; a leaf with an id but no
        // text prints only its id name, with " (on)" when selected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + name + ": " + ((TextView) view).getText());
        else if (!name.isEmpty() && !(view instanceof ViewGroup))
            System.out.println(indent + name + (view.isSelected() ? " (on)" : ""));
        // Children keep the same indent, so the output is a flat list in child order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent);
    }
}
