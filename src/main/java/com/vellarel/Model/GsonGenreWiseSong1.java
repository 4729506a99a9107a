/*
 * Gson wrapper for a song list reply; data is null when the reply lacks it.
 */
package com.vellarel.Model;

import java.util.ArrayList;

/** A list of songs. */
public class GsonGenreWiseSong1 {
    private String status;
    private String msg;
    private ArrayList<GsonGenreWiseSong2> data;

    public ArrayList<GsonGenreWiseSong2> getData() {
        return data;
    }
}
