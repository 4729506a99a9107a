package com.vellarel.Model;

public class GsonGenreWiseSong2 extends GsonSong {
    private String genres_id;
    private String album_id;

    public GsonGenreWiseSong2() {
    }

    public GsonGenreWiseSong2(String song_id, String like_status, String totle_like, String song_name, String song_url, String image, String genres_id, String album_id, String duration, String artists_name, String nowPlaying) {
        this.song_id = song_id;
        this.like_status = like_status;
        this.totle_like = totle_like;
        this.song_name = song_name;
        this.song_url = song_url;
        this.image = image;
        this.genres_id = genres_id;
        this.album_id = album_id;
        this.duration = duration;
        this.artists_name = artists_name;
        this.nowPlaying = nowPlaying;
    }
}
