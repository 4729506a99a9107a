/*
 * A slider item: an image with an optional title and id.
 */
package com.vellarel.Model;

public class MoreSlider {
    private String image;
    private String title;
    private String id;

    /**
     * title and id stay null with this constructor.
     */
    public MoreSlider(String image) {
        this.image = image;
    }

    public MoreSlider(String image, String title, String id) {
        this.image = image;
        this.title = title;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
