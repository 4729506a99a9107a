/*
 * A GsonSong with an album_id, built by Gson through the empty constructor or by hand; getName and
 * getUrl mirror getSong_name and getSong_url.
 */
package com.vellarel.Model;

public class GsonFeaturingDjsSongs2 extends GsonSong {
    private String album_id;

    public GsonFeaturingDjsSongs2() {
    }

    /**
     * Note the order: album_id comes before nowPlaying.
     */
    public GsonFeaturingDjsSongs2(String song_id, String song_name, String song_url, String image, String like_status, String totle_like, String duration, String artists_name, String album_id, String nowPlaying) {
        super(song_id, song_name, song_url, image, like_status, totle_like, duration, artists_name, nowPlaying);
        this.album_id = album_id;
    }

    public String getName() {
        return song_name;
    }

    public String getUrl() {
        return song_url;
    }
}
