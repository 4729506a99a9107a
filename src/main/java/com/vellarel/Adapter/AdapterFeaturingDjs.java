/*
 * Lists featured DJs with a bold name, a track count and an image, and opens a DJ songs fragment
 * when a row is tapped. Binding reads each entry's name, id, count, Instagram URL and image, logs
 * two of them, and captures them for the click. The click packs the name, id, image and Instagram
 * URL into fragment arguments. It then replaces the R.id.fragment container and adds the step to
 * the back stack under the tag "Featuring".
 */
package com.vellarel.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Fragments.FragmentFeaturedDjsSong;
import com.vellarel.Model.GsonFeaturingDjs2;
import com.vellarel.R;
import com.vellarel.utility.Utils;

import java.util.ArrayList;

public class AdapterFeaturingDjs extends RecyclerView.Adapter<AdapterFeaturingDjs.ViewHolder> {

    private Context context;
    private ArrayList<GsonFeaturingDjs2> arrayList;
    private FragmentManager fragmentManager;
    private RelativeLayout rl_fragments_header;

    public AdapterFeaturingDjs(Context context, ArrayList<GsonFeaturingDjs2> arrayList, FragmentManager fragmentManager, RelativeLayout rl_fragments_header) {
        this.context = context;

        this.rl_fragments_header = rl_fragments_header;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_featuring_djs, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final GsonFeaturingDjs2 bean = arrayList.get(position);
        final String name = bean.getName();

        Log.d("myag", "name" + name);

        final String id = bean.getId();
        final String count = bean.getCount();
        final String url = bean.getInsta_url();

        Log.d("myag", "uRLLL" + url);

        final String image = bean.getImage();

        holder.tv_title.setText(name);

        // Always appends the word " track", so a count of "3" reads "3 track" whatever the number.
        holder.tv_count.setText(count + " track");

        Utils.getInstance().loadGlide(context, holder.iv_icon, bean.getImage());


        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the image and Instagram URLs captured at bind time, so the fragment that
                // opens matches the tapped row.
                pushInnerFragment(new FragmentFeaturedDjsSong(context, rl_fragments_header), "Featuring", true, name, id, image, url);
            }
        });


    }

    @Override
    public int getItemCount() {

        return arrayList.size();


    }

    @SuppressLint("CommitTransaction")
    private void pushInnerFragment(Fragment fragment, final String TAG, boolean addToBackStack, String name, String id, String imageurl, String instaurl) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle extras = new Bundle();
        extras.putString("name", name);
        extras.putString("id", id);
        extras.putString("image", imageurl);
        extras.putString("instagram", instaurl);
        fragment.setArguments(extras);
        fragmentTransaction.replace(R.id.fragment, fragment, TAG);
        if (addToBackStack)
            fragmentTransaction.addToBackStack(TAG);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * This is an inner, non-static class, so it can use the adapter's context to load the font.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_count;
        RelativeLayout rl_main;
        ImageView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);


            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            // The bold font asset is loaded once per created holder, not once per bind.
            // Typeface.BOLD is requested on top of it, and Android draws a synthetic bold if the
            // face has no bold variant.
            Typeface face = Typeface.createFromAsset(context.getAssets(), "font/boldfonts.ttf");
            tv_title.setTypeface(face, Typeface.BOLD);

            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            rl_main = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);


        }
    }
}
