/*
 * Lazily created singleton sharing one list of PojoCue items and one MediaPlayer across callers;
 * the list stays null until setPojoCueArrayList replaces it with a new empty one.
 */
package com.vellarel.utility;

import android.media.MediaPlayer;

import com.vellarel.Model.PojoCue;

import java.util.ArrayList;

public class SingletonCueClass {
    private static SingletonCueClass instance;
    public ArrayList<PojoCue> pojoCueArrayList;
    public MediaPlayer mediaPlayer;

    public static SingletonCueClass getInstance() {
        if (instance==null)
            instance=new SingletonCueClass();
        return instance;
    }

    public ArrayList<PojoCue> getPojoCueArrayList() {
        return pojoCueArrayList;
    }

    public void setPojoCueArrayList() {
        this.pojoCueArrayList = new ArrayList<>();
    }

    /**
     * Ignores its argument and returns the stored player, which is null until setMediaPlayer runs.
     */
    public MediaPlayer getMediaPlayer(MediaPlayer mediaPlayer) {
        return this.mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
}
