/*
 * Builds the FragmentFeaturedDjsSong screen but points it at a different songs url, and removes
 * one view after the parent has inflated its layout.
 */
package com.vellarel.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vellarel.R;
import com.vellarel.utility.Const;

/** The songs of one featured artist, listed as a DJ's songs are; an artist has no Instagram link. */
public class FragmentFeaturedArtistSongs extends FragmentFeaturedDjsSong {

    public FragmentFeaturedArtistSongs(Context context, RelativeLayout rl_fragments_header) {
        super(context, rl_fragments_header);
        // Overwrites whatever songsUrl the parent constructor set; it takes effect only if the
        // parent reads the field after construction.
        songsUrl = Const.GET_SONG_BY_FEATURING_ARTIST;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Works on the tree the parent just inflated and returned, so the view exists by this
        // point.
        rootView.findViewById(R.id.insta).setVisibility(View.GONE);
        return rootView;
    }
}
