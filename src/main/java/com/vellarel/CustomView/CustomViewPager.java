/*
 * A plain ViewPager subclass that adds no behaviour; its two constructors let it be built in code
 * or inflated from a layout with attributes.
 */
package com.vellarel.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The home screen's slider pager. */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
