/*
 * Binds each MoreSlider sponsor into a row_featuring_djs row and wires the row to open
 * FragmentSingleSponsor. The FragmentManager and header given at construction are passed on to
 * each screen it opens, so the sponsor page works with the same shared header. Each tap replaces
 * the container R.id.fragment and records the transaction on the back stack under "sponsor", so
 * going back returns to this list.
 */
package com.vellarel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Fragments.FragmentSingleSponsor;
import com.vellarel.Model.MoreSlider;
import com.vellarel.R;
import com.vellarel.utility.Utils;

import java.util.ArrayList;

/** The sponsors, logo and name; a tap opens that sponsor. */
public class AdapterSponsor extends RecyclerView.Adapter<AdapterSponsor.ViewHolder> {

    private ArrayList<MoreSlider> arrayList;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * The shared header, handed to each FragmentSingleSponsor; this adapter never changes it.
     */
    private RelativeLayout rl_fragments_header;

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_main;
        ImageView iv_icon;
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            rl_main = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            // Sponsor rows don't use the shared layout's arrow/count block, so it is hidden once
            // per holder.
            itemView.findViewById(R.id.ll_arrow_count).setVisibility(View.GONE);
        }
    }

    public AdapterSponsor(ArrayList<MoreSlider> arrayList, Context context, FragmentManager fragmentManager, RelativeLayout rl_fragments_header) {
        this.arrayList = arrayList;
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featuring_djs, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below can capture this position's entry. A recycled row gets
        // a new listener that replaces the old one, so a tap always opens the sponsor the row
        // currently shows.
        final MoreSlider bean = arrayList.get(position);
        holder.tv_title.setText(bean.getTitle());
        Utils.getInstance().loadGlide(context, holder.iv_icon, bean.getImage());
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false along with the bound entry's id and title. commit is asynchronous,
                // so the swap happens on a later main-thread pass.
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment, new FragmentSingleSponsor(context, rl_fragments_header, false, bean.getId(), bean.getTitle()), "sponsor")
                        .addToBackStack("sponsor").commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
