/*
 * Gives a ViewPager one page per ImageModel, each showing a local drawable resource.
 * instantiateItem inflates and attaches a page and returns the view itself as the page's key.
 * destroyItem detaches that same view, and isViewFromObject matches by identity, which works only
 * because the key and the view are one object.
 */
package com.vellarel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.vellarel.Model.ImageModel;
import com.vellarel.R;

import java.util.ArrayList;

/** The home banner: one page per drawable. */
public class SlidingImage_Adapter extends PagerAdapter {

    private Context context;
    private ArrayList<ImageModel> imageModelArrayList;

    public SlidingImage_Adapter(Context context, ArrayList<ImageModel> imageModelArrayList) {
        this.context = context;
        this.imageModelArrayList = imageModelArrayList;
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_image_slider, container, false);
        ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(imageModelArrayList.get(position).getImage_drawable());
        // PagerAdapter requires instantiateItem to add the page to the container itself; the
        // inflate above passes false so the page is not attached twice.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
