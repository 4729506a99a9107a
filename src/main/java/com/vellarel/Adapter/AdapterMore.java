/*
 * Shows each More entry's title in a row_featuring_djs row. Other lists share that layout, so the
 * ViewHolder hides its icon and the arrow/count block and leaves only the title. No click listener
 * is set on the rows here.
 */
package com.vellarel.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Model.More;
import com.vellarel.R;

import java.util.ArrayList;

/** The rows of the list menu, one title each; FragmentMore handles the taps. */
public class AdapterMore extends RecyclerView.Adapter<AdapterMore.ViewHolder> {

    private ArrayList<More> arrayList;

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            // Hidden once when the holder is created; bind never touches these views, so they stay
            // hidden through every recycle.
            itemView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            itemView.findViewById(R.id.ll_arrow_count).setVisibility(View.GONE);
        }
    }

    public AdapterMore(ArrayList<More> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featuring_djs, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the text changes per position; the visibility set in the ViewHolder carries over to
        // each reuse.
        holder.tv_title.setText(arrayList.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
