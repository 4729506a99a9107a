/*
 * Gson wrapper whose data is a featured DJ's song list; it is null when the reply has no data key.
 */
package com.vellarel.Model;

import java.util.ArrayList;

/** The songs of one featured DJ. */
public class GsonFeaturingDjSongs1 {
    private String status;
    private String msg;
    private ArrayList<GsonFeaturingDjsSongs2> data;

    public ArrayList<GsonFeaturingDjsSongs2> getData() {
        return data;
    }
}
