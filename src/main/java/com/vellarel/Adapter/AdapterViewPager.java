/*
 * Pages through slider images in a ViewPager, inflating row_image_slider for each position and
 * loading its image with Glide. instantiateItem adds the page view to the container and returns
 * that same view as the page key, which isViewFromObject compares by identity and destroyItem
 * removes.
 */
package com.vellarel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.vellarel.Model.ImageSliderModel;
import com.vellarel.R;

import java.util.ArrayList;

public class AdapterViewPager extends PagerAdapter {

    //Context
    private Context context;

    //ArrayLists
    private ArrayList<ImageSliderModel> imageArraylist;
    private ArrayList<View> views = new ArrayList<View>();

    public AdapterViewPager(ArrayList<ImageSliderModel> arrayList , Context context){
        this.context = context;
        this.imageArraylist = arrayList;
    }

    @Override
    public int getCount() {
        return imageArraylist.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_image_slider,container,false);
        ImageView iv_image = (ImageView)v.findViewById(R.id.iv_image);
        Glide.with(context).load(imageArraylist.get(position).getImage()).into(iv_image);
        // The home screen hears which page was tapped.
        if (context instanceof BaseSliderView.OnSliderClickListener) {
            // Only a context that implements OnSliderClickListener gets a click callback, and it
            // is called with null rather than a slider view.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseSliderView.OnSliderClickListener) context).onSliderClick(null);
                }
            });
        }
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Looks the page up in views; when it is absent the answer is POSITION_NONE, which makes
        // ViewPager destroy and re-create that page on notifyDataSetChanged.
        int index = views.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
