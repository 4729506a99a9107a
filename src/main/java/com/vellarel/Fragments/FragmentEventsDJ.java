/*
 * A FragmentList fixed to the title "Events" and the Const.EVENTS url, which FragmentList maps to
 * AdapterEventsDJ.
 */
package com.vellarel.Fragments;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vellarel.utility.Const;

/** The events list; a row opens the event. */
public class FragmentEventsDJ extends FragmentList {

    public FragmentEventsDJ(Context context, RelativeLayout rl_fragments_header, RelativeLayout rl_fragments_bottom_player) {
        super(context, rl_fragments_header, "Events", Const.EVENTS);
    }
}
