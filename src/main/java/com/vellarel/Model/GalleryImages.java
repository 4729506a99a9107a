/*
 * Holds one gallery image text, fixed at construction.
 */
package com.vellarel.Model;

public class GalleryImages {
    private String image;

    public GalleryImages(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
