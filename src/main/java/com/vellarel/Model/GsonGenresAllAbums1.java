/*
 * Gson wrapper for an album list reply, each item a GsonDJMixesAllAlbumData.
 */
package com.vellarel.Model;

import java.util.ArrayList;

/** A list of albums. */
public class GsonGenresAllAbums1 {
    private String status;
    private String msg;
    private ArrayList<GsonDJMixesAllAlbumData> data;

    public ArrayList<GsonDJMixesAllAlbumData> getData() {
        return data;
    }
}
