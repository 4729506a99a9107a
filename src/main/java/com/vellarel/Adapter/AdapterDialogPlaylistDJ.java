/*
 * Lists playlists inside a dialog and adds a song to the one the user taps. A tap dismisses the
 * dialog passed to the constructor and shows a progress dialog. It then builds a JSON body from
 * the user id in Prefs plus the row's song id and playlist id, and posts it on a background thread
 * through WebInterface. When the post returns, the progress dialog closes and the server's "msg"
 * is shown as a toast.
 */
package com.vellarel.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Model.PojoAddToPlaylist;
import com.vellarel.R;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class AdapterDialogPlaylistDJ extends RecyclerView.Adapter<AdapterDialogPlaylistDJ.ViewHolder>{

    private ArrayList<PojoAddToPlaylist> arrayList;

    private Context mContext;
    /**
     * Overwritten by every bind, so it holds only the most recently bound row; the click path
     * reads the list directly instead.
     */
    private PojoAddToPlaylist bean;
    /**
     * The playlist-picker dialog, dismissed as soon as a request starts.
     */
    private AppCompatDialog dialog3;
    ProgressDialog mProgressDialog;

    public AdapterDialogPlaylistDJ(ArrayList<PojoAddToPlaylist> arrayList , Context mContext, AppCompatDialog dialog2) {

        this.arrayList = arrayList;
        this.mContext = mContext;
        this.dialog3 = dialog2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dialog_playlist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bean = arrayList.get(position);
        holder.tv_playlist_name_dialog.setText(bean.getPlaylist_name());

        holder.tv_playlist_name_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the list at the position captured when this row was bound.
                addSongToPlaylist(arrayList.get(position));

            }
        });

    }

    /**
     * The parameter shadows the bean field, so the request uses the tapped row's ids.
     */
    private void addSongToPlaylist(final PojoAddToPlaylist bean) {
        AsyncTask<Void, Void, String> mAsyncTaskL = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the main thread before the request, so the picker disappears before the
                // progress dialog appears.
                dialog3.dismiss();
                mProgressDialog = new ProgressDialog(mContext);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);

                mProgressDialog.setIndeterminate(true);

                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(mContext,"user_id",""));
                    jsonObject.put("song_id", bean.getS_id());
                    jsonObject.put("playlist_id", bean.getPlaylist_id());

                    Utils.getInstance().d("mytag"+jsonObject.toString());
                    // Blocking post, run here because doInBackground executes on a worker thread;
                    // its string reply is handed to onPostExecute.
                    return WebInterface.getInstance().doPostRequest("https://api.example/musicapp/api/playlist/add",jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached only when building the body or the post throws; onPostExecute then
                // receives null.
                return null;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t "+response);

                try {
                    // A null or non-JSON response throws here and is caught below, so the progress
                    // dialog closes with no toast.
                    JSONObject jsonObject = new JSONObject(response);
                    // Status "1" means success. Both branches toast the server's "msg".
                    if (jsonObject.getString("status").equals("1")) {
                        mProgressDialog.dismiss();
                        Utils.getInstance().toast(mContext , jsonObject.getString("msg"));
                    }
                    else {
                        Utils.getInstance().toast(mContext , jsonObject.getString("msg"));
                        Utils.getInstance().d("failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Each tap starts a new task, and that task puts its own dialog in mProgressDialog.
        mAsyncTaskL.execute();
    }




    @Override
    public int getItemCount() {
        return arrayList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_playlist_name_dialog;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_playlist_name_dialog = (TextView)itemView.findViewById(R.id.tv_playlist_name_dialog);
        }
    }
}
