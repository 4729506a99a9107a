/*
 * Shows the music genres as a vertical list fetched from the server. onCreateView sets up the
 * shared header and bottom player that the host activity passes in, then init prepares the
 * RecyclerView and starts the load only when a connection is available. get_geners runs a GET on a
 * background thread, turns each entry of the reply's "data" array into a PojoAlbum, and hands the
 * list to an AdapterMusicGenere on the main thread. The running task and its progress dialog are
 * kept in fields so that onDestroyView can pass them to Utils.endLoad.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vellarel.Adapter.AdapterMusicGenere;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Model.PojoAlbum;
import com.vellarel.R;
import com.vellarel.utility.CheckNetwork;
import com.vellarel.utility.Utils;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.WebInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentMusicGeners extends Fragment {

    private View rootView;
    private RecyclerView rv_playlist;
    /**
     * Replaced with a new list at the start of each load, so a second load never adds to the rows
     * of an earlier one.
     */
    private ArrayList<PojoAlbum> generelist = new ArrayList<>();
    /**
     * Picks whether onCreateView styles the header with CustomHeader.setOuterFragment or
     * setInnerFragment.
     */
    private boolean isOuter = false;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;
    private Context context;
    private AdapterMusicGenere adapter;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private RelativeLayout rl_fragments_header;
    private LinearLayout ll_header;
    private ImageView offradio;

    RestClient restClient;

    RelativeLayout rl_fragments_bottom_player;
    FragmentManager fm;

    /**
     * Header, bottom player and context belong to the host activity, and onCreateView uses all
     * three, so they must be non-null before the view is created.
     */
    public FragmentMusicGeners(Context context, RelativeLayout rl_fragments_header, boolean isOuter, ImageView offradio, RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.isOuter = isOuter;
        this.rl_fragments_header = rl_fragments_header;
        this.offradio = offradio;
        this.rl_fragments_bottom_player = rl_fragments_bottom_player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_album, container, false);
        // The header and bottom player are shared with other screens, so each view creation sets
        // their visibility and title again.
        rl_fragments_header.setVisibility(View.VISIBLE);
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);
        TextView tv_body_header = (TextView) rl_fragments_header.findViewById(R.id.name_fragment);
        tv_body_header.setVisibility(View.VISIBLE);
        tv_body_header.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/font.ttf"));
        tv_body_header.setText("CATEGORIES");
        ImageView logo = (ImageView) rl_fragments_header.findViewById(R.id.logo);
        logo.setVisibility(View.VISIBLE);
        if (isOuter) {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        } else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        }
        // Must run after rootView is inflated, because init finds the RecyclerView inside it.
        init();
        return rootView;
    }

    private void init() {
        rv_playlist = (RecyclerView) rootView.findViewById(R.id.rv_album);
        rv_playlist.setHasFixedSize(true);
        ((SimpleItemAnimator) rv_playlist.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_playlist.setLayoutManager(new LinearLayoutManager(context));
        // With no connection only a toast is shown: no request is sent, no adapter is set, and
        // task and mProgressDialog stay null.
        if (CheckNetwork.isInternetAvailable(context)) {
            get_geners();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void get_geners() {
        generelist = new ArrayList<>();
        task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Created on the main thread in onPreExecute and stored in a field so that
                // onPostExecute and onDestroyView can reach it.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                // The dialog can be closed with Back but not by touching outside it.
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Stays null when doGet throws; the exception is only printed, and onPostExecute
                // receives the null.
                String response = null;
                try {
                    response = WebInterface.getInstance().doGet("http://musicapp.example/api/genres");
                    Log.i("mytag", "Response : " + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("mytag", " Final Response : " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // Dismissed before parsing, so the dialog closes whether or not the reply can be
                // read.
                mProgressDialog.dismiss();
                try {
                    JSONObject mainobject = new JSONObject(response);
                    String status = mainobject.getString("status");
                    // The status is compared as the string "1". Any other value skips the rows,
                    // but an adapter is still set, over an empty list.
                    if (status.equals("1")) {
                        JSONArray jsonArray = mainobject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optJSONObject gives null for an entry that is not an object, and the
                            // getString on the next line then throws into the catch.
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            String genres_id = jsonObject.getString("genres_id");
                            String genres_name = jsonObject.getString("genres_name");
                            String url = jsonObject.getString("image");
                            generelist.add(new PojoAlbum(genres_id, genres_name, "", url));
                        }
                    }
                    // The adapter gets the FragmentManager, the shared header and offradio in
                    // addition to the list.
                    adapter = new AdapterMusicGenere(context, generelist, getFragmentManager(), rl_fragments_header, offradio);
                    rv_playlist.setAdapter(adapter);
                } catch (Exception e) {
                    // A null reply, bad JSON or a missing key all end here. No adapter is set, so
                    // rows parsed before the failure are not shown.
                    Toast.makeText(context, "Could not load the genres", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the load together with the view. Both arguments are null when init skipped the
        // request for lack of a connection.
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
