/*
 * Binds a list of GsonComment2 entries to row_comment rows, showing each comment's text and its
 * user id in two TextViews.
 */
package com.vellarel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Model.GsonComment2;
import com.vellarel.R;

import java.util.ArrayList;

public class AdapterCommentList extends RecyclerView.Adapter<AdapterCommentList.ViewHolder>{

    private ArrayList<GsonComment2> arrayList;

    private Context mContext;

    /**
     * Keeps the caller's list by reference, so items added through addItem are also visible to
     * whoever passed the list in.
     */
    public AdapterCommentList(ArrayList<GsonComment2> arrayList , Context mContext) {

        this.arrayList = arrayList;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GsonComment2 bean = arrayList.get(position);
        holder.tv_comment.setText(bean.getComment());
        // The user id, not a name, is what the user-name view displays.
        holder.tv_user_name.setText(bean.getUser_id());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void addItem(GsonComment2 dataObject) {
        arrayList.add(dataObject);
        // Rebinds every visible row rather than only the appended one, so each addition costs a
        // full refresh.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per inflated row and reused by each later bind.
         */
        public TextView tv_user_name, tv_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_user_name = (TextView)itemView.findViewById(R.id.tv_user_name);
            tv_comment = (TextView)itemView.findViewById(R.id.tv_comment);
        }
    }
}
