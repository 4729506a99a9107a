/*
 * One featured DJ, filled only by Gson: id, name, count, image and insta_url all arrive as text
 * and have no setters.
 */
package com.vellarel.Model;

public class GsonFeaturingDjs2 {
    private String id;
    private String name;
    private String count;
    private String image;
    private String insta_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getImage() {
        return image;
    }

    public String getInsta_url() {
        return insta_url;
    }
}
