/*
 * One playlist with its id, name and total_count, all text fixed at construction; the name getter
 * is spelled getname, in lower case.
 */
package com.vellarel.Model;

public class GsonPlaylistData {
    private String playlist_id;
    private String name;
    private String total_count;

    public GsonPlaylistData(String playlist_id, String name, String total_count) {
        this.playlist_id = playlist_id;
        this.name = name;
        this.total_count = total_count;
    }

    public String getname() {
        return name;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public String getTotal_count() {
        return total_count;
    }
}
