/*
 * Song record handed to MediaController: its URL decides whether two records are the same song,
 * and the player writes the two public progress fields while the song plays.
 */
package com.vellarel.Model;

/** A song as the player knows it; s_duration is milliseconds as text, and the URL identifies it. */
public class PojoSongForPlayer {
    private String s_name;
    private String s_duration;
    private String s_url;
    private String s_image;
    private String s_artist;
    private String s_id;
    /** Played fraction of the song, 0 to 1. */
    public float audioProgress;
    /** Played seconds. */
    public int audioProgressSec;

    /**
     * Argument order is name, duration, URL, image, artist, id.
     */
    public PojoSongForPlayer(String s_name, String s_duration, String s_url, String s_image, String s_artist, String s_id) {
        this.s_name = s_name;
        this.s_duration = s_duration;
        this.s_url = s_url;
        this.s_image = s_image;
        this.s_artist = s_artist;
        this.s_id = s_id;
    }

    /**
     * Takes the artist second, unlike the main constructor, and delegates with the id left null.
     */
    public PojoSongForPlayer(String s_name, String s_artist, String s_duration, String s_url, String s_image) {
        this(s_name, s_duration, s_url, s_image, s_artist, null);
    }

    public String getS_name() {
        return s_name;
    }

    public String getS_duration() {
        return s_duration;
    }

    public String getS_url() {
        return s_url;
    }
}
