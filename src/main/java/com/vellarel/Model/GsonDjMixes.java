/*
 * Gson wrapper for a reply whose data holds an album's songs; data is null when the key is absent.
 */
package com.vellarel.Model;

import java.util.ArrayList;

/** The songs of one album. */
public class GsonDjMixes {
    private String status;
    private String msg;
    private ArrayList<GsonPlaylistSongs2> data;

    public ArrayList<GsonPlaylistSongs2> getData() {
        return data;
    }
}
