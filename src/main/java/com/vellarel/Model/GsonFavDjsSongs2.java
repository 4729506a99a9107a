/*
 * A GsonSong plus a fav_id, all set at construction; getName and getUrl return the same fields as
 * getSong_name and getSong_url.
 */
package com.vellarel.Model;

public class GsonFavDjsSongs2 extends GsonSong {
    private String fav_id;

    /**
     * nowPlaying comes before fav_id in this list.
     */
    public GsonFavDjsSongs2(String song_id, String song_name, String song_url, String image, String like_status, String totle_like, String duration, String artists_name, String nowPlaying, String fav_id) {
        super(song_id, song_name, song_url, image, like_status, totle_like, duration, artists_name, nowPlaying);
        this.fav_id = fav_id;
    }

    public String getFav_id() {
        return fav_id;
    }

    public String getName() {
        return song_name;
    }

    public String getUrl() {
        return song_url;
    }
}
