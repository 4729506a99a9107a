/*
 * Decodes a GIF from bytes with Glide's StandardGifDecoder and plays it by re-posting one Runnable
 * on the view's own message queue. setBytes loads the decoder and shows the first frame.
 * startAnimation then posts nextFrame, which advances, shows a frame and schedules itself again
 * after that frame's delay. The loop ends when stopAnimation clears the flag and removes the
 * pending post.
 */
package com.vellarel.Lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

/** An ImageView that plays the frames of a GIF given as bytes. */
public class GifImageView extends ImageView {

    /**
     * Lowest delay between frames in milliseconds, so a frame whose delay is 0 does not re-post at
     * once.
     */
    private static final int MIN_FRAME_DELAY = 20;
    private GifDecoder decoder;
    private boolean animating;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            // Returns without rescheduling, which is what ends the loop, when animation is off or
            // no GIF is loaded.
            if (!animating || decoder == null)
                return;
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame != null)
                setImageBitmap(frame);
            // For example, a decoder delay of 0 or 10 becomes 20 ms, while 100 stays 100.
            postDelayed(this, Math.max(decoder.getNextDelay(), MIN_FRAME_DELAY));
        }
    };

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Bytes that are not a GIF, an empty array among them, leave the view without frames. */
    public void setBytes(byte[] bytes) {
        StandardGifDecoder gifDecoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        // Each call makes a fresh decoder. A failed read or zero frames sets decoder to null, so
        // nextFrame stops on its first run and the previous image stays shown.
        decoder = gifDecoder.read(bytes) == GifDecoder.STATUS_OK && gifDecoder.getFrameCount() > 0 ? gifDecoder : null;
        if (decoder != null) {
            decoder.advance();
            setImageBitmap(decoder.getNextFrame());
        }
    }

    public void startAnimation() {
        animating = true;
        // Removing first keeps a second start from queueing a second copy of the loop, which would
        // double the frame rate.
        removeCallbacks(nextFrame);
        post(nextFrame);
    }

    public void stopAnimation() {
        animating = false;
        removeCallbacks(nextFrame);
    }

    public boolean isAnimating() {
        return animating;
    }
}
