/*
 * One event, read from JSON only by Gson and never changed. The date, time and both coordinates
 * stay the text the JSON carries, so a caller that needs numbers must parse longitude and latitude
 * itself.
 */
package com.vellarel.Model;

public class GsonGetEvents2 {
    private String s_date;
    private String title;
    private String description;
    private String image;
    private String time;
    private String address;
    private String longitude;
    private String latitude;

    public String getS_date() {
        return s_date;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }

    public String getAddress() {
        return address;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
