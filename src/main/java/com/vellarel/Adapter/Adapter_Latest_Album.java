/*
 * Reuses AdapterDjOfTheMonthAllAlbum unchanged and adds only a constructor with a wider parameter
 * list.
 */
package com.vellarel.Adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Model.GsonDJMixesAllAlbumData;

import java.util.ArrayList;

/** The albums of the latest mixes and the singles; a tap lists the album's songs in rv_playlist. */
public class Adapter_Latest_Album extends AdapterDjOfTheMonthAllAlbum {

    /**
     * Forwards context, list, fragment manager, rv_playlist and id to the parent, which does all
     * the binding and tap handling.
     */
    public Adapter_Latest_Album(Context context, ArrayList<GsonDJMixesAllAlbumData> arrayList, FragmentManager fragmentManager, RecyclerView rv_playlist, String id, String album_image, ImageView offradio) {
        super(context, arrayList, fragmentManager, rv_playlist, id);
    }
}
