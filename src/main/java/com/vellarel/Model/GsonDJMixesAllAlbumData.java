/*
 * One album row, either filled by Gson from JSON or built by hand from just an id and a name.
 */
package com.vellarel.Model;

import com.google.gson.annotations.SerializedName;

public class GsonDJMixesAllAlbumData {
    /**
     * Gson accepts "ID" as well as "album_id"; likewise "image" fills album_image below.
     */
    @SerializedName(value = "album_id", alternate = {"ID"})
    private String album_id;
    private String album_name;
    @SerializedName(value = "album_image", alternate = {"image"})
    private String album_image;

    public GsonDJMixesAllAlbumData() {
    }

    /**
     * album_image stays null when built this way.
     */
    public GsonDJMixesAllAlbumData(String album_id, String album_name) {
        this.album_id = album_id;
        this.album_name = album_name;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public String getAlbum_image() {
        return album_image;
    }
}
