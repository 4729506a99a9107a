/*
 * One video row holding name, date, image and data_link as text, all set once at construction and
 * read through getters.
 */
package com.vellarel.Model;

public class PojoVideoMovies {
    private String name;
    private String date;
    private String image;
    private String data_link;

    public PojoVideoMovies(String name, String date, String image, String data_link) {
        this.name = name;
        this.date = date;
        this.image = image;
        this.data_link = data_link;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getData_link() {
        return data_link;
    }
}
