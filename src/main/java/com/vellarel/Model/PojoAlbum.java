/*
 * One genre entry, holding genres_id, genres_name, genres_count and an image as text, all fixed at
 * construction and read back through getters.
 */
package com.vellarel.Model;

public class PojoAlbum {
    private String genres_id;
    private String genres_name;
    private String genres_count;
    private String image;

    public PojoAlbum(String genres_id, String genres_name, String genres_count, String image) {
        this.genres_id = genres_id;
        this.genres_name = genres_name;
        this.genres_count = genres_count;
        this.image = image;
    }

    public String getGenres_id() {
        return genres_id;
    }

    public String getGenres_name() {
        return genres_name;
    }

    public String getImage() {
        return image;
    }
}
