package com.vellarel.Model;

/**
 * Holds one drawable resource id, set after construction; it is 0 until set.
 */
public class ImageModel {
    private int image_drawable;

    public int getImage_drawable() {
        return image_drawable;
    }

    public void setImage_drawable(int image_drawable) {
        this.image_drawable = image_drawable;
    }
}
