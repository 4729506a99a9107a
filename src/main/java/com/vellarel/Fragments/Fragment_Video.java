/*
 * Sets up FragmentList with the fixed title "Videos" and the Const.VIDEO list kind; the rows and
 * their taps are FragmentList's work.
 */
package com.vellarel.Fragments;

import android.content.Context;
import android.widget.RelativeLayout;

import com.vellarel.utility.Const;

/** The videos list; a row opens the video. */
public class Fragment_Video extends FragmentList {

    public Fragment_Video(Context context, RelativeLayout rl_fragments_header, RelativeLayout rl_fragments_bottom_player) {
        super(context, rl_fragments_header, "Videos", Const.VIDEO);
    }
}
