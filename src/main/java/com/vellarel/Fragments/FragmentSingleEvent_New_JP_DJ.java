/*
 * Takes all event fields as strings at construction and tags the header outer or inner. It then
 * fills the layout: the image through Utils.loadGlide, the title, a reformatted date joined to the
 * time, and the description. The map button builds a geo URI from latitude and longitude and hands
 * it to whichever app handles ACTION_VIEW.
 */
package com.vellarel.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellarel.CustomView.CustomHeader;
import com.vellarel.R;
import com.vellarel.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** One event: image, title, date and time, description, and its place opened as a map location. */
public class FragmentSingleEvent_New_JP_DJ extends Fragment {

    private Context context;
    private RelativeLayout rl_fragments_header;
    private boolean isOuter;
    /**
     * Raw strings from the caller; date must be in yyyy-MM-dd form to be reformatted below.
     */
    private String date, time, title, desc, image, latitude, longitude;

    public FragmentSingleEvent_New_JP_DJ(Context context, RelativeLayout rl_fragments_header, boolean isOuter, String date, String time, String title, String desc, String image, String latitude, String longitude) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.isOuter = isOuter;
        this.date = date;
        this.time = time;
        this.title = title;
        this.desc = desc;
        this.image = image;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_single_event, container, false);
        if (isOuter) {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        } else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        }
        Utils.getInstance().loadGlide(context, (ImageView) rootView.findViewById(R.id.iv_event), image);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
        // Starts as the raw date, so if parsing fails the date is shown as received and the screen
        // still opens.
        String shownDate = date;
        try {
            // Turns a yyyy-MM-dd string into a three-letter month, a two-digit day, a comma and a
            // four-digit year, with no space after the comma. Locale.ENGLISH keeps the month names
            // in English on any device.
            shownDate = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH).format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) rootView.findViewById(R.id.tv_date)).setText(shownDate + " at " + time);
        ((TextView) rootView.findViewById(R.id.tv_description)).setText(desc);
        rootView.findViewById(R.id.btn_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same lat,lng pair is used both as the URI location and as the q query. For
                // example, latitude 12.5 and longitude 77.6 give geo:12.5,77.6?q=12.5,77.6, which
                // asks the map app to show that point as its query.
                String place = latitude + "," + longitude;
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place + "?q=" + place)));
            }
        });
        return rootView;
    }
}
