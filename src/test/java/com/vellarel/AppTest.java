package com.vellarel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.vellarel.Activites.HomeActivity;
import com.vellarel.Activites.SplashActivity;
import com.vellarel.Manager.MediaController;
import com.vellarel.Manager.MusicPreferance;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the app as Android does, from the splash screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String DEVICE = "device-1";
    protected static Backend backend;
    protected HomeActivity home;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @Before
    public void startApp() {
        backend.reset();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opens the home screen", next);
        home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    @After
    public void stopPlayer() {
        MediaController.getInstance().cleanupPlayer(home, false, true);
        MusicPreferance.playlist.clear();
        MusicPreferance.shuffledPlaylist.clear();
        MusicPreferance.playingSongDetail = null;
    }

    /** Runs the main looper, and lets background requests finish, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting until " + what);
    }

    protected void click(int id) {
        View view = home.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    protected Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    protected static <T extends View> T find(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
