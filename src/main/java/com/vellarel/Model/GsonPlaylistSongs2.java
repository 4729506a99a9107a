/*
 * A playlist's song: a GsonSong plus sip_id. Gson fills it through the empty constructor, and the
 * full constructor takes nowPlaying before sip_id.
 */
package com.vellarel.Model;

public class GsonPlaylistSongs2 extends GsonSong {
    private String sip_id;

    public GsonPlaylistSongs2() {
    }

    public GsonPlaylistSongs2(String song_id, String song_name, String song_url, String image, String like_status, String totle_like, String duration, String artists_name, String nowPlaying, String sip_id) {
        super(song_id, song_name, song_url, image, like_status, totle_like, duration, artists_name, nowPlaying);
        this.sip_id = sip_id;
    }

    public String getSip_id() {
        return sip_id;
    }
}
