package com.vellarel.Model;

public class GsonFeaturingDjsSongs2 extends GsonSong {
    private String album_id;

    public GsonFeaturingDjsSongs2() {
    }

    public GsonFeaturingDjsSongs2(String song_id, String song_name, String song_url, String image, String like_status, String totle_like, String duration, String artists_name, String album_id, String nowPlaying) {
        this.song_id = song_id;
        this.song_name = song_name;
        this.song_url = song_url;
        this.image = image;
        this.like_status = like_status;
        this.totle_like = totle_like;
        this.duration = duration;
        this.artists_name = artists_name;
        this.album_id = album_id;
        this.nowPlaying = nowPlaying;
    }

    public String getName() {
        return song_name;
    }

    public String getUrl() {
        return song_url;
    }
}
