package com.vellarel.Model;

public class GsonPlaylistSongs2 extends GsonSong {
    private String sip_id;

    public GsonPlaylistSongs2() {
    }

    public GsonPlaylistSongs2(String song_id, String song_name, String song_url, String image, String like_status, String totle_like, String duration, String artists_name, String nowPlaying, String sip_id) {
        this.song_id = song_id;
        this.song_name = song_name;
        this.song_url = song_url;
        this.image = image;
        this.like_status = like_status;
        this.totle_like = totle_like;
        this.duration = duration;
        this.artists_name = artists_name;
        this.nowPlaying = nowPlaying;
        this.sip_id = sip_id;
    }

    public String getSip_id() {
        return sip_id;
    }
}
