/*
 * Holds u_id, s_id, playlist_id and playlist_name as text, all fixed at construction; the song id
 * and the playlist's id and name have getters.
 */
package com.vellarel.Model;

public class PojoAddToPlaylist {
    private String u_id;
    private String s_id;
    private String playlist_id;
    private String playlist_name;

    public PojoAddToPlaylist(String u_id, String s_id, String playlist_id, String playlist_name) {
        this.u_id = u_id;
        this.s_id = s_id;
        this.playlist_id = playlist_id;
        this.playlist_name = playlist_name;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    public String getS_id() {
        return s_id;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }
}
