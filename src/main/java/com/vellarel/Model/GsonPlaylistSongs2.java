package com.vellarel.Model;

import com.google.gson.annotations.SerializedName;

public class GsonPlaylistSongs2 {
    private String song_id;
    private String song_name;
    private String song_url;
    private String image;
    private String like_status;
    @SerializedName(value = "totle_like", alternate = {"total_likes"})
    private String totle_like;
    @SerializedName("song_time")
    private String duration;
    @SerializedName(value = "artists_name", alternate = {"artist_name"})
    private String artists_name;
    private String nowPlaying = "0";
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

    public String getSong_id() {
        return song_id;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getSong_url() {
        return song_url;
    }

    public String getImage() {
        return image;
    }

    public String getArtists_name() {
        return artists_name;
    }

    public String getDuration() {
        return duration;
    }

    public String getTotle_like() {
        return totle_like;
    }

    public String getLike_status() {
        return like_status;
    }

    public String getNowPlaying() {
        return nowPlaying;
    }

    public String getSip_id() {
        return sip_id;
    }

    public void setNowPlaying(String nowPlaying) {
        this.nowPlaying = nowPlaying;
    }

    public void setLike_status(String like_status) {
        this.like_status = like_status;
    }

    public void setTotle_like(String totle_like) {
        this.totle_like = totle_like;
    }
}
