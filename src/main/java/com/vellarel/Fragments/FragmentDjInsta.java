/*
 * Reuses FragmentSingleVideoscreen, passing a fixed "Instagram" title along with the given url and
 * isOuter flag.
 */
package com.vellarel.Fragments;

import android.content.Context;
import android.widget.RelativeLayout;

/** A featured DJ's own Instagram page. */
public class FragmentDjInsta extends FragmentSingleVideoscreen {

    public FragmentDjInsta(Context context, RelativeLayout rl_fragments_header, boolean isOuter, String url) {
        super(context, rl_fragments_header, isOuter, "Instagram", url);
    }
}
