/*
 * Reuses FragmentInstagram and sets only the two fields it inherits, pageTitle and prefKey, after
 * the super constructor has returned.
 */
package com.vellarel.Fragments;

import android.content.Context;
import android.widget.RelativeLayout;

/** The web, Snapchat or Vimeo page (type "1", "2" or "3") whose link FragmentSocialMedia stored. */
public class FragmentWebsite extends FragmentInstagram {

    public FragmentWebsite(Context context, RelativeLayout rl_fragments_header, boolean isOuter, String title, String type) {
        super(context, rl_fragments_header, isOuter, title);
        pageTitle = title;
        // Any type other than "2" or "3" gives "web"; a null type throws here.
        prefKey = type.equals("2") ? "snap" : type.equals("3") ? "vimeo" : "web";
    }
}
