/*
 * Binds each GsonInboxPojo into a row_comment row, reusing that layout's two text views: the one
 * named tv_user_name carries the creation timestamp and tv_comment carries the message text. The
 * list is kept by reference and read on every bind and every count.
 */
package com.vellarel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Model.GsonInboxPojo;
import com.vellarel.R;

import java.util.ArrayList;

/** The notifications: each row shows its date and message. */
public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.ViewHolder> {

    /**
     * The source of every row; its size is the item count, so an empty list shows no rows.
     */
    private ArrayList<GsonInboxPojo> arrayList;

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_user_name, tv_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }

    public InboxAdapter(Context context, ArrayList<GsonInboxPojo> arrayList, FragmentManager fragmentManager, LinearLayout ll_header, Toolbar toolbar, DrawerLayout drawerLayout) {
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GsonInboxPojo bean = arrayList.get(position);
        // The timestamp string is shown exactly as received, with no date formatting.
        holder.tv_user_name.setText(bean.getCreated_at());
        holder.tv_comment.setText(bean.getMessage());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
