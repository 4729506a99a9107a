/*
 * Holds a cued song's id, name, URL, image, artist and duration as text, all fixed at
 * construction.
 */
package com.vellarel.Model;

/** One song in the cue list. */
public class PojoCue {
    private String song_id, song_name, song_url, image, artists_name, duration;

    public PojoCue(String song_id, String song_name, String song_url, String image, String artists_name, String duration) {
        this.song_id = song_id;
        this.song_name = song_name;
        this.song_url = song_url;
        this.image = image;
        this.artists_name = artists_name;
        this.duration = duration;
    }
}
