/*
 * Lists the user's playlists with name and track count, opens a playlist's songs on a row tap and
 * deletes a playlist on the server after a confirm dialog. A delete tap shows a YES/NO
 * AlertDialog; YES calls deletePlaylist, whose AsyncTask shows a progress dialog, posts the
 * playlist id as JSON on a background thread and, back on the main thread, removes the row through
 * removeItem only when the response status is "1". Row taps go through pushInnerFragment, which
 * hands name and id to FragmentMyPlaylistSong in a Bundle.
 */
package com.vellarel.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Fragments.FragmentMyPlaylistSong;
import com.vellarel.Model.GsonPlaylistData;
import com.vellarel.R;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class AdapterMyPlaylist extends RecyclerView.Adapter<AdapterMyPlaylist.ViewHolder> {

    private Context context;
    private ArrayList<GsonPlaylistData> arrayList;
    private FragmentManager fragmentManager;
    private ImageView offradio, menu;
    private RelativeLayout rl_fragments_header;
    private ProgressDialog mProgressDialog;
    private ProgressDialog mProgressDialog1;

    /**
     * Ignores a null list or an index outside 0..size-1, so a late server reply with a stale
     * position cannot throw. notifyDataSetChanged rebinds every visible row, which renews the
     * positions captured by the delete listeners; for example, deleting row 1 of 3 makes the old
     * row 2 rebind as row 1.
     */
    public void removeItem(int position) {
        if (arrayList == null || position < 0 || position >= arrayList.size())
            return;

        arrayList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static because it reads the adapter's context to tint the delete icon with
     * colorAccent.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_title, tv_count;
        ImageView iv_delete;
        RelativeLayout rl_main;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            rl_main = (RelativeLayout) view.findViewById(R.id.rl_main);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            iv_delete.setColorFilter(context.getResources().getColor(R.color.colorAccent));
        }
    }

    public AdapterMyPlaylist(Context context, ArrayList<GsonPlaylistData> arrayList, FragmentManager fragmentManager,
                             RelativeLayout rl_fragments_header, ImageView menu, ImageView offradio) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.menu = menu;
        this.offradio = offradio;
    }

    @Override
    public AdapterMyPlaylist.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_playlist, parent, false);
        return new AdapterMyPlaylist.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdapterMyPlaylist.ViewHolder holder, final int position) {
        // name and id are final so both listeners created below keep this row's playlist.
        GsonPlaylistData bean = arrayList.get(position);
        final String name = bean.getname();
        final String id = bean.getPlaylist_id();
        String total_count = bean.getTotal_count();

        holder.tv_title.setText(name);
        holder.tv_count.setText(total_count);

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setTitle("");
                alertDialog.setMessage("Are you sure want to delete?");
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Passes the bind-time position and the playlist id; the row is only
                        // removed later if the server reports success.
                        deletePlaylist(position,id);
                    }
                });
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });

        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushInnerFragment(new FragmentMyPlaylistSong(context, rl_fragments_header, menu, offradio), "playlist", true, name, id);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The tag playlist names both the fragment and its back stack entry; name and id are the keys
     * under which the opened fragment receives the playlist.
     */
    private void pushInnerFragment(Fragment fragment, String tag, boolean addToStack,
                                   String name, String id) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment, fragment, tag);
        if (addToStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }


    /*Delete Playlist*/
    private void deletePlaylist(final int pos, final String playListId) {
        // Each call builds a new task because an AsyncTask instance can only be executed once.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Created on the main thread in onPreExecute; it can be cancelled with Back but
                // not by touching outside, and cancelling only hides the dialog while the request
                // keeps running.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                // response stays null if building the JSON or the POST throws; both exceptions are
                // only printed, so the failure reaches onPostExecute as a null result.
                String response = null;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("playlist_id", playListId);
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest(
                            "https://backend.example/radioapp/api/playlist/removePlaylist", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Geners Response:: " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Dismissed before parsing so the dialog closes whatever the reply holds.
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:" + "FragmentGenresDJ" + "\t " + result);

                try {
                    // Expects an object with string fields status and msg: status 1 removes the
                    // row at the bind-time position, any other status leaves the list as is, and
                    // msg is toasted in both cases. A result that does not parse or lacks a key
                    // ends in the catch with no toast and no removal.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equals("1")) {
                        removeItem(pos);
                    }
                    Utils.getInstance().toast(context, jsonObject.getString("msg"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }

}
