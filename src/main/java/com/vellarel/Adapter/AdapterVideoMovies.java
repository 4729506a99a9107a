/*
 * Lists video movies with name, date and thumbnail, and on a row tap replaces the R.id.fragment
 * container with a FragmentSingleVideoscreen built from the movie's name and data link. The list
 * is shared by reference with the caller; addItem appends to it and refreshes the whole list. No
 * Bundle is used here: everything the opened fragment needs goes through its constructor.
 */
package com.vellarel.Adapter;

import android.content.Context;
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

import com.vellarel.Fragments.FragmentSingleVideoscreen;
import com.vellarel.Model.PojoVideoMovies;
import com.vellarel.R;
import com.vellarel.utility.Utils;

import java.util.ArrayList;

public class AdapterVideoMovies extends RecyclerView.Adapter<AdapterVideoMovies.ViewHolder> {

    private Context mContext;
    private ArrayList<PojoVideoMovies> arrayList;
    private FragmentManager fragmentManager;
    private RelativeLayout rl_fragment_header;


    public AdapterVideoMovies(Context mContext, ArrayList<PojoVideoMovies> arrayList, FragmentManager fragmentManager,
                              RelativeLayout rl_fragment_header) {
        this.arrayList = arrayList;
        this.mContext = mContext;
        this.fragmentManager = fragmentManager;
        this.rl_fragment_header = rl_fragment_header;
    }

    @Override
    public AdapterVideoMovies.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_movies
                , parent, false);
        return new AdapterVideoMovies.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterVideoMovies.ViewHolder holder, final int position) {
        // bean is final so the listener built below opens this row's movie.
        final PojoVideoMovies bean = arrayList.get(position);

        holder.tv_user_name.setText(bean.getName());

        String date = bean.getDate();
        Utils.getInstance().d("date : " + date);
        holder.tv_date.setText(date);
        holder.tv_user_name.setText(bean.getName());
        // The thumbnail goes through the shared Utils.loadGlide helper, the same loader the
        // sponsor slider uses.
        Utils.getInstance().loadGlide(mContext, holder.iv_user_emoji, bean.getImage());


        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The false argument and the Featuring tag are passed as is; the tag also names
                // the back stack entry, so Back returns to this list.
                pushInnerFragment(new FragmentSingleVideoscreen(mContext, rl_fragment_header, false,
                        bean.getName(), bean.getData_link()), "Featuring", true);
            }
        });
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Appends at the end and calls notifyDataSetChanged, which rebinds all visible rows, so adding
     * many items one by one pays that cost each time.
     */
    public void addItem(PojoVideoMovies bean) {
        arrayList.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Replaces rather than adds, so the list fragment leaves the container and comes back from the
     * back stack only when addToStack is true.
     */
    private void pushInnerFragment(Fragment fragment, String tag, boolean addToStack) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, tag);
        if (addToStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Each field is looked up once when the holder is created; an id missing from row_video_movies
     * leaves that field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_user_name, tv_time, tv_date, tv_comment;
        public ImageView iv_user_emoji;
        public RelativeLayout ll_main;

        public ViewHolder(View view) {
            super(view);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            iv_user_emoji = (ImageView) view.findViewById(R.id.iv_user_emoji);
            ll_main = (RelativeLayout) view.findViewById(R.id.ll_main);
        }
    }

}
