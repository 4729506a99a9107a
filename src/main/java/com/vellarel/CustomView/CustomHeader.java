/*
 * Both methods only set a string tag on the given header view and skip a null header, so the last
 * screen to call one of them decides how back is handled.
 */
package com.vellarel.CustomView;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Marks the shared header with the tag that HomeActivity.onBackPressed reads: "Outer" goes back
 * to the player, "Inner" pops the fragment back stack.
 */
public class CustomHeader {

    public static void setInnerFragment(Activity activity, RelativeLayout header) {
        if (header != null)
            header.setTag("Inner");
    }

    public static void setOuterFragment(Activity activity, RelativeLayout header) {
        if (header != null)
            header.setTag("Outer");
    }
}
