/*
 * Shared base for the song rows that Gson builds: subclasses add their own ids, and the
 * annotations let one class read replies that name the same field differently. Only nowPlaying,
 * like_status and totle_like can change after construction.
 */
package com.vellarel.Model;

import com.google.gson.annotations.SerializedName;

/** What every song row has; the JSON names are those the song lists send. */
public abstract class GsonSong {
    protected String song_id;
    protected String song_name;
    protected String song_url;
    protected String image;
    /**
     * Gson reads either "artists_name" or "artist_name", and writes "artists_name".
     */
    @SerializedName(value = "artists_name", alternate = {"artist_name"})
    protected String artists_name;
    /**
     * The JSON key is "song_time", not "duration".
     */
    @SerializedName("song_time")
    protected String duration;
    /**
     * Either spelling fills totle_like; "totle_like" is the name used when writing.
     */
    @SerializedName(value = "totle_like", alternate = {"total_likes"})
    protected String totle_like;
    protected String like_status;
    /**
     * Rows built through a no-arg constructor keep "0" when the JSON has no nowPlaying key.
     */
    protected String nowPlaying = "0";

    /**
     * Used by subclasses that Gson creates empty and then fills field by field.
     */
    protected GsonSong() {
    }

    /**
     * Every field is taken as given, null included; nowPlaying gets no default on this path.
     */
    protected GsonSong(String song_id, String song_name, String song_url, String image, String like_status, String totle_like, String duration, String artists_name, String nowPlaying) {
        this.song_id = song_id;
        this.song_name = song_name;
        this.song_url = song_url;
        this.image = image;
        this.like_status = like_status;
        this.totle_like = totle_like;
        this.duration = duration;
        this.artists_name = artists_name;
        this.nowPlaying = nowPlaying;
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
