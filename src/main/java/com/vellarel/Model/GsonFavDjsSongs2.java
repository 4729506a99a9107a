package com.vellarel.Model;

public class GsonFavDjsSongs2 extends GsonSong {
    private String fav_id;

    public GsonFavDjsSongs2(String song_id, String song_name, String song_url, String image, String like_status, String totle_like, String duration, String artists_name, String nowPlaying, String fav_id) {
        this.song_id = song_id;
        this.song_name = song_name;
        this.song_url = song_url;
        this.image = image;
        this.like_status = like_status;
        this.totle_like = totle_like;
        this.duration = duration;
        this.artists_name = artists_name;
        this.nowPlaying = nowPlaying;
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
