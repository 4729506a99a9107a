/*
 * Inherits all of FragmentInstagram's behaviour and changes only the pageTitle and prefKey fields
 * after the parent constructor has run.
 */
package com.vellarel.Fragments;

import android.content.Context;
import android.widget.RelativeLayout;

/** The Facebook page whose link FragmentSocialMedia stored under "fb". */
public class FragmentFacebook extends FragmentInstagram {

    public FragmentFacebook(Context context, RelativeLayout rl_fragments_header, boolean isOuter, String title) {
        super(context, rl_fragments_header, isOuter, title);
        pageTitle = title;
        // Set after super, so it overwrites whatever key the parent constructor assigned.
        prefKey = "fb";
    }
}
