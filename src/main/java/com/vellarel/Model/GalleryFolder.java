/*
 * Holds a gallery folder's image, f_id and name as text, all fixed at construction and read
 * through getters.
 */
package com.vellarel.Model;

public class GalleryFolder {
    private String image;
    private String f_id;
    private String name;

    public GalleryFolder(String image, String f_id, String name) {
        this.image = image;
        this.f_id = f_id;
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getF_id() {
        return f_id;
    }
}
