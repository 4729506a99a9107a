/*
 * Reuses FragmentInstagram with the given title as pageTitle and the fixed key "youtube" as
 * prefKey, both set after the super constructor returns.
 */
package com.vellarel.Fragments;

import android.content.Context;
import android.widget.RelativeLayout;

/** The Youtube page whose link FragmentSocialMedia stored under "youtube". */
public class FragmentYoutube extends FragmentInstagram {

    public FragmentYoutube(Context context, RelativeLayout rl_fragments_header, boolean isOuter, String title) {
        super(context, rl_fragments_header, isOuter, title);
        pageTitle = title;
        prefKey = "youtube";
    }
}
