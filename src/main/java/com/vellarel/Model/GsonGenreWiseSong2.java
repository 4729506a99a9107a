/*
 * A GsonSong that also records a genre id and an album id.
 */
package com.vellarel.Model;

public class GsonGenreWiseSong2 extends GsonSong {
    private String genres_id;
    private String album_id;

    public GsonGenreWiseSong2() {
    }

    /**
     * The argument order differs from GsonSong's: like_status and totle_like come first after the
     * id, then name, url and image.
     */
    public GsonGenreWiseSong2(String song_id, String like_status, String totle_like, String song_name, String song_url, String image, String genres_id, String album_id, String duration, String artists_name, String nowPlaying) {
        super(song_id, song_name, song_url, image, like_status, totle_like, duration, artists_name, nowPlaying);
        this.genres_id = genres_id;
        this.album_id = album_id;
    }
}
