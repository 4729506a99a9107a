/*
 * Lists the playlists that belong to the signed-in user. onCreateView shows the shared header and
 * bottom player, styles the header as outer or inner, and init prepares the RecyclerView and
 * starts getMyPlaylist. On a background thread it POSTs the stored user id. On the main thread it
 * maps each entry of the reply's "data" array to a GsonPlaylistData with id, name and count, and
 * sets an AdapterMyPlaylist over them. The running task and its dialog are ended with the view in
 * onDestroyView.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vellarel.Adapter.AdapterMyPlaylist;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Model.GsonPlaylistData;
import com.vellarel.R;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentMyPlaylist extends Fragment {

    private View rootView;
    private RecyclerView rv_featured_djs;
    /**
     * Replaced with a new list at each load, so a reload starts from zero rows.
     */
    ArrayList<GsonPlaylistData> gsonGetPlaylist2ArrayList = new ArrayList<>();
    private boolean isOuter = false;
    private String status;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;

    private Context context;
    private RelativeLayout rl_player;
    private AdapterMyPlaylist adapter;
    private RelativeLayout rl_fragments_header;
    RelativeLayout rl_fragments_bottom_player;
    private ImageView menu;
    private ImageView offradio;
    private RelativeLayout r1_fragments;

    /**
     * isOuter stays false and menu and offradio stay null; the adapter receives those nulls as
     * they are.
     */
    public FragmentMyPlaylist(Context context, RelativeLayout rl_fragments_header,RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.rl_fragments_bottom_player=rl_fragments_bottom_player;
    }
    /**
     * The only constructor that passes menu and offradio on to the adapter.
     */
    public FragmentMyPlaylist(Context context, RelativeLayout rl_fragments_header, boolean isOuter, ImageView menu, ImageView offradio,RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.isOuter = isOuter;
        this.rl_fragments_header = rl_fragments_header;
        this.menu = menu;
        this.offradio = offradio;
        this.rl_fragments_bottom_player=rl_fragments_bottom_player;
    }

    /**
     * Stores status in addition to the header settings; menu and offradio stay null.
     */
    public FragmentMyPlaylist(Context context, RelativeLayout rl_fragments_header, boolean isOuter, String status,RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.isOuter = isOuter;
        this.rl_fragments_header = rl_fragments_header;
        this.status = status;
        this.rl_fragments_bottom_player=rl_fragments_bottom_player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_playlist, container, false);
        // The header and bottom player are shared with other screens, so both are made visible
        // again each time the view is created.
        rl_fragments_header.setVisibility(View.VISIBLE);
        TextView tv_body_header = (TextView) rl_fragments_header.findViewById(R.id.name_fragment);
        tv_body_header.setVisibility(View.VISIBLE);
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);
        tv_body_header.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/font.ttf"));
        tv_body_header.setText("My Playlist");
        ImageView logo = (ImageView) rl_fragments_header.findViewById(R.id.logo);
        logo.setVisibility(View.VISIBLE);
        if (isOuter) {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        } else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        }
        init();
        return rootView;
    }

    private void init() {
        rv_featured_djs = (RecyclerView) rootView.findViewById(R.id.rv_featured_djs);
        rv_featured_djs.setHasFixedSize(true);
        ((SimpleItemAnimator) rv_featured_djs.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_featured_djs.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no connection check; a failed request ends in the catch in onPostExecute.
        getMyPlaylist();
    }

    private void getMyPlaylist() {
        gsonGetPlaylist2ArrayList = new ArrayList<>();
        task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Stored in a field so that onPostExecute can dismiss it and onDestroyView can end
                // it.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String response = null;
                try {
                    JSONObject jsonObject = new JSONObject();
                    // Falls back to an empty string when no user_id is stored.
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    // The reply stays null if this throws; the exception is only printed.
                    response = WebInterface.getInstance().doPostRequest("http://musicapp.example/api/playlist/user", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response : " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // Dismissed before parsing, so the dialog closes on success and on failure alike.
                mProgressDialog.dismiss();
                try {
                    // No status field is checked: any reply with a "data" array is listed, and a
                    // reply without one throws into the catch.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String playlist_id = object.getString("playlist_id");
                        String name = object.getString("name");
                        // The count is kept as the server's string and is not parsed as a number.
                        String total_count = object.getString("total_count");
                        gsonGetPlaylist2ArrayList.add(new GsonPlaylistData(playlist_id, name, total_count));
                    }
                    // With the first or third constructor, menu and offradio reach the adapter as
                    // null.
                    adapter = new AdapterMyPlaylist(context, gsonGetPlaylist2ArrayList, getFragmentManager(), rl_fragments_header, menu, offradio);
                    rv_featured_djs.setAdapter(adapter);
                } catch (Exception e) {
                    // On failure no adapter is set and the user gets no message; the trace is only
                    // printed.
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the playlist load and its dialog together with the view.
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
