/*
 * Lists artists by name, a count and an image, and opens that artist's songs fragment when a row
 * is tapped. Each bind reads the caller's list at the given position. A tap creates a new songs
 * fragment, passes the name and id as its arguments, and replaces the R.id.fragment container with
 * it, adding the step to the back stack.
 */
package com.vellarel.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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

import com.vellarel.Fragments.FragmentFeaturedArtistSongs;
import com.vellarel.Model.GsonFeaturingDjs2;
import com.vellarel.R;
import com.vellarel.utility.Utils;

import java.util.ArrayList;

public class AdapterFeaturedArtist extends RecyclerView.Adapter<AdapterFeaturedArtist.ViewHolder> {

    private Context context;
    private ArrayList<GsonFeaturingDjs2> arrayList;
    private FragmentManager fragmentManager;
    private RelativeLayout rl_fragments_header;

    public AdapterFeaturedArtist(Context context, ArrayList<GsonFeaturingDjs2> arrayList, FragmentManager fragmentManager,RelativeLayout rl_fragments_header) {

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

        // Name and id are captured in final locals so the click listener opens the artist that was
        // bound to this row.
        final GsonFeaturingDjs2 bean = arrayList.get(position);
        final String name = bean.getName();
        final String id = bean.getId();
        String count = bean.getCount();
        holder.tv_title.setText(name);
        // The count is shown exactly as the model returns it, with no unit or formatting.
        holder.tv_count.setText(count);
        // Image loading is handed to the shared Utils instance, using this adapter's context.
        Utils.getInstance().loadGlide(context, holder.iv_icon, bean.getImage());


        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushInnerFragment(new FragmentFeaturedArtistSongs(context,rl_fragments_header), "artistsong", true, name, id);
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @SuppressLint("CommitTransaction")
    private void pushInnerFragment(Fragment fragment, final String TAG, boolean addToBackStack, String name, String id) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle extras = new Bundle();
        extras.putString("name", name);
        extras.putString("id", id);
        fragment.setArguments(extras);
        fragmentTransaction.replace(R.id.fragment, fragment, TAG);
        if (addToBackStack)
            fragmentTransaction.addToBackStack(TAG);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Holds the row views found once per inflated layout; rl_main is the tap target for the whole
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView tv_count;
        RelativeLayout rl_main;
        ImageView iv_icon;

        public ViewHolder(View itemView) {
            super(itemView);


            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            rl_main = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);


        }
    }
}
