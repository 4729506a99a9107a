/*
 * Holds one slider image text, fixed at construction.
 */
package com.vellarel.Model;

public class ImageSliderModel {
    private String image;

    public ImageSliderModel(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
