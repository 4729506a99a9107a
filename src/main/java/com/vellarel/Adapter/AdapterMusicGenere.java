/*
 * Lists music genres by name with a fixed music icon, and on a row tap replaces the fragment in
 * the R.id.fragment container with a FragmentSingleGenre for that genre. onBindViewHolder copies
 * each genre's id, name and image into final locals that the click listener captures.
 * pushInnerFragment passes id and name through a Bundle, while the image, header layout and
 * offradio view go through the fragment's constructor.
 */
package com.vellarel.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Fragments.FragmentSingleGenre;
import com.vellarel.Model.PojoAlbum;
import com.vellarel.R;

import java.util.ArrayList;

public class AdapterMusicGenere extends RecyclerView.Adapter<AdapterMusicGenere.ViewHolder> {
    private Context context;
    private ArrayList<PojoAlbum> arrayList;
    /**
     * Overwritten on every bind, so it only holds the most recently bound genre; click handling
     * relies on captured locals instead.
     */
    private PojoAlbum bean;
    private ImageView offradio;
    private FragmentManager fragmentManager;
    private RelativeLayout rl_fragments_header;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView genere_name, genere_title;
        public ImageView img, iv_song;
        public RelativeLayout single_row_more_list;

        public ViewHolder(View view) {
            super(view);
            genere_name = view.findViewById(R.id.genere_name);
            iv_song = view.findViewById(R.id.iv_song);
            genere_title = view.findViewById(R.id.genere_title);
            single_row_more_list = view.findViewById(R.id.single_row_more_list);
        }
    }


    public AdapterMusicGenere(Context mContext, ArrayList<PojoAlbum> arrayList, FragmentManager fragmentManager,  RelativeLayout rl_fragments_header, ImageView offradio) {
        this.context = mContext;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.rl_fragments_header = rl_fragments_header;
        this.offradio = offradio;
    }

    @Override
    public AdapterMusicGenere.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_genere_select, parent, false);
        return new AdapterMusicGenere.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterMusicGenere.ViewHolder holder, int position) {
        // The locals below are final so the listener keeps this row's values even after bean moves
        // on to another position.
        bean = arrayList.get(position);

        final String id = bean.getGenres_id();
        final String genere_name = bean.getGenres_name();
        holder.genere_name.setText(genere_name);

        final String image = bean.getImage();

        // The icon is always the music drawable; the genre image is only forwarded to the opened
        // fragment.
        holder.iv_song.setImageResource(R.drawable.music);

        holder.single_row_more_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushInnerFragment(new FragmentSingleGenre(context, rl_fragments_header, image, offradio), "Single", true, id, genere_name);
            }});
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Replaces whatever is in R.id.fragment and, when addToStack is true, records the change under
     * tag so Back returns to the genre list. The opened fragment receives the genre under the
     * Bundle keys id and genere_name.
     */
    private void pushInnerFragment(Fragment fragment, String tag, boolean addToStack
            , String id ,String name) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle mbundle = new Bundle();
        mbundle.putString("id",id);
        mbundle.putString("genere_name",name);
        fragment.setArguments(mbundle);
        transaction.replace(R.id.fragment, fragment, tag);
        if (addToStack) {
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets a tap after the activity saved its state still commit
        // instead of throwing, with the change possibly lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }


}
