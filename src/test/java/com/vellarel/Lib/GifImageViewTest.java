/*
 * Tests for GifImageView: frames from the app's GIF asset may change on the main looper only
 * between startAnimation and stopAnimation, and an empty byte array leaves the view with no
 * drawable.
 */
package com.vellarel.Lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.time.Duration;

/** The home screen's GIF: frames from the asset while it animates, nothing from bytes that are not a GIF. */
@RunWith(RobolectricTestRunner.class)
public class GifImageViewTest {

    /**
     * An activity built and set up by Robolectric lets each view be attached through
     * setContentView.
     */
    private final Activity context = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theAssetsFramesAdvanceOnlyWhileAnimating() throws Exception {
        GifImageView view = new GifImageView(context);
        context.setContentView(view);
        try (InputStream gif = context.getAssets().open("memob_main_gif.gif")) {
            view.setBytes(gif.readAllBytes());
        }
        // The first drawable is kept, so the check after one second of looper time can require a
        // different frame object.
        Drawable first = view.getDrawable();
        view.startAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.isAnimating());
        assertNotSame(first, view.getDrawable());

        view.stopAnimation();
        Drawable stopped = view.getDrawable();
        // For two seconds after stopAnimation, the same drawable object must stay shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(view.isAnimating());
        assertSame(stopped, view.getDrawable());
    }

    @Test
    public void emptyBytesLeaveTheViewWithoutFrames() {
        GifImageView view = new GifImageView(context);
        context.setContentView(view);
        // Starting the animation after empty bytes must still give no frame.
        view.setBytes(new byte[0]);
        view.startAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(view.getDrawable());
    }
}
