/*
 * Static state shared with MediaController: setPlaylist replaces playlist and shuffledPlaylist and
 * playNext reads them. The last song is stored as Gson JSON under one Prefs key, so it survives
 * restarts.
 */
package com.vellarel.Manager;

import android.content.Context;

import com.google.gson.Gson;
import com.vellarel.Model.PojoSongForPlayer;
import com.vellarel.utility.Prefs;

import java.util.ArrayList;

/** The playing list, its shuffled copy, and the last song kept across starts. */
public class MusicPreferance {

    private static final String LAST_SONG = "last_song";
    public static PojoSongForPlayer playingSongDetail;
    public static ArrayList<PojoSongForPlayer> playlist = new ArrayList<>();
    public static ArrayList<PojoSongForPlayer> shuffledPlaylist = new ArrayList<>();

    /** null clears the saved song. */
    public static void saveLastSong(Context context, PojoSongForPlayer song) {
        // The JSON holds every field of the song, including the two public progress fields as they
        // stand at the time of saving.
        Prefs.getPrefInstance().setValue(context, LAST_SONG, song == null ? null : new Gson().toJson(song));
    }

    public static PojoSongForPlayer getLastSong(Context context) {
        String json = Prefs.getPrefInstance().getValue(context, LAST_SONG, null);
        // No saved value gives null.
        return json == null ? null : new Gson().fromJson(json, PojoSongForPlayer.class);
    }
}
