/*
 * Process-wide holder of a radio MediaPlayer, one ProgressDialog and a SeekBar, which other
 * screens set and read through the singleton.
 */
package com.vellarel.utility;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.widget.SeekBar;

/** Holds the radio player and the one shared loader; used on the main thread only. */
public class BufferData {

    private static BufferData Instance;
    private MediaPlayer audioplayer;
    private ProgressDialog universalProgressLoader;
    private SeekBar sb_progress;

    public static BufferData getInstance() {
        // Created lazily without locking, which relies on the main-thread-only use.
        if (Instance == null)
            Instance = new BufferData();
        return Instance;
    }

    public MediaPlayer getAudioplayer() {
        return audioplayer;
    }

    /**
     * Only replaces the reference; the previous player is not stopped or released here.
     */
    public void setAudioplayer(MediaPlayer audioplayer) {
        this.audioplayer = audioplayer;
    }

    public ProgressDialog getUniversalProgressLoader() {
        return universalProgressLoader;
    }

    /**
     * Replacing the loader does not dismiss the previous one.
     */
    public void setUniversalProgressLoader(ProgressDialog universalProgressLoader) {
        this.universalProgressLoader = universalProgressLoader;
    }

    public void setSb_progress(SeekBar sb_progress) {
        this.sb_progress = sb_progress;
    }
}
