/*
 * Shows a scrollable list of tracks for the signed-in user, with a tab that switches the same list
 * over to albums. Creating the view shows the shared header and bottom player, starts the track
 * load and then finds the list and tab views. Each load runs an AsyncTask held in task and shows a
 * ProgressDialog held in mProgressDialog, then parses the JSON reply into model rows and sets a
 * new adapter on rv_playlist. Both tabs reload on every tap, and onLoadSong later re-flags the
 * loaded tracks when playback moves to another url. Destroying the view hands the latest task and
 * dialog to Utils to be ended.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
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

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vellarel.Adapter.Adapter_Latest_Album;
import com.vellarel.Adapter.Adapter_Single;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Manager.MediaController;
import com.vellarel.Model.GsonDJMixesAllAlbumData;
import com.vellarel.Model.GsonGenreWiseSong1;
import com.vellarel.Model.GsonGenreWiseSong2;
import com.vellarel.Model.GsonGenresAllAbums1;
import com.vellarel.Model.PojoEventsDj;
import com.vellarel.Model.PojoSongForPlayer;
import com.vellarel.R;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the header, radio icon and bottom player views of the hosting screen from its constructor,
 * and toggles and reuses them instead of owning its own.
 */
public class Single_Genere extends Fragment {
    private View rootView;
    private String title;
    private TextView btn_all_tracks;
    private LinearLayout lin_track, lin_album;
    /**
     * Album rows, replaced with a new list at the start of each album load.
     */
    ArrayList<GsonDJMixesAllAlbumData> gsonGenresAllAbums2ArrayList;
    /**
     * Track rows, replaced at the start of each track load; onLoadSong walks this list, so it must
     * run after onCreateView has started a load.
     */
    ArrayList<GsonGenreWiseSong2> gsonGenreWiseSong2ArrayList;
    private RecyclerView rv_playlist;
    FragmentManager fm;
    private Bundle args;
    private TextView tv_all_tacks, tv_all_albums, all_tacks, all_albums;
    private LinearLayout ll_header, whole_lin_track, whole_lin_album;
    private View view1, view2;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    /**
     * Overwritten for each album row, so after a load it holds the image of the last row parsed.
     */
    String album_image;
    /**
     * Each load replaces this with a new dialog, so only the most recent one is reachable for
     * dismissal in onDestroyView.
     */
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;
    private String id;
    private String genere_name, GenreId;
    private TextView tv_single_album;
    private Context context;
    private ArrayList<PojoEventsDj> pojoEventsDjArrayList = new ArrayList<>();
    private boolean isOuter = false;
    private ImageView offradio;
    RestClient restClient;
    RelativeLayout rl_fragments_header;
    RelativeLayout rl_fragments_bottom_player;

    /**
     * Stores the context and the host's views; every later method uses these instead of looking
     * them up from the activity.
     */
    public Single_Genere(Context mainActivity, RelativeLayout rl_fragments_header, ImageView offradio, RelativeLayout rl_fragments_bottom_player) {
        context = mainActivity;
        this.rl_fragments_header = rl_fragments_header;
        this.offradio = offradio;
        this.rl_fragments_bottom_player = rl_fragments_bottom_player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.single_genere, container, false);
        // The header and bottom player belong to the host, so they are made visible here in case
        // an earlier screen hid them.
        rl_fragments_header.setVisibility(View.VISIBLE);
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        TextView name_fragment = (TextView) rl_fragments_header.findViewById(R.id.name_fragment);
        name_fragment.setVisibility(View.VISIBLE);
        name_fragment.setText("Artist Album");
        ImageView logo = (ImageView) rl_fragments_header.findViewById(R.id.logo);
        logo.setVisibility(View.VISIBLE);
        // init must run first because listner attaches handlers to the tab layouts that init looks
        // up.
        init();
        listner();
        return rootView;
    }

    private void init() {
        // The load starts before rv_playlist is found, which works because onPostExecute is posted
        // to the main thread and cannot run until this method and onCreateView have returned.
        getdata1();

        whole_lin_track = (LinearLayout) rootView.findViewById(R.id.lin_track);
        whole_lin_album = (LinearLayout) rootView.findViewById(R.id.lin_album);
        tv_all_tacks = (TextView) rootView.findViewById(R.id.btn_all_tracks);
        tv_all_albums = (TextView) rootView.findViewById(R.id.btn_all_albums);
        rv_playlist = (RecyclerView) rootView.findViewById(R.id.rv_in_genre_fragment);
        rv_playlist.setHasFixedSize(true);
        ((SimpleItemAnimator) rv_playlist.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_playlist.setLayoutManager(new LinearLayoutManager(context));
    }

    // Marks the track with the given url as now playing and refreshes the list
    public void onLoadSong(String url) {
        Utils.getInstance().d("url" + url);
        // The url is matched exactly against each row, so with three rows whose second url
        // matches, the flags become "0", "1", "0".
        for (GsonGenreWiseSong2 gsonGenreWiseSong2 : gsonGenreWiseSong2ArrayList) {
            if (gsonGenreWiseSong2.getSong_url().equals(url))
                gsonGenreWiseSong2.setNowPlaying("1");
            else
                gsonGenreWiseSong2.setNowPlaying("0");

            // A fresh Adapter_Single is built over the same list, so the rows are bound again with
            // the new flags.
            Adapter_Single adapter = new Adapter_Single(context, gsonGenreWiseSong2ArrayList, fm, ll_header, offradio);
            rv_playlist.setAdapter(adapter);

        }
    }

    private void getdata1() {
        // A new list on every call keeps repeated taps on the tracks tab from appending
        // duplicates.
        gsonGenreWiseSong2ArrayList = new ArrayList<>();

        // The playing song is read once, before the request, and later decides which returned row
        // is marked as now playing.
        final PojoSongForPlayer pojoSongForPlayer = MediaController.getInstance().getPlayingSongDetail();

        task = new AsyncTask<Void, Void, String>() {

            protected void onPreExecute() {
                super.onPreExecute();

                // onPreExecute runs on the calling thread inside execute(), so the dialog is
                // already showing when init continues.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                // Back can cancel the dialog but an outside touch cannot; cancelling only closes
                // the dialog and the request keeps running.
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            protected String doInBackground(Void... params) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The stored user id is sent as u_id, with an empty string if none was saved.
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    // Any exception while posting makes the result null.
                    return WebInterface.getInstance().doPostRequest("http://musicservice.example/api/tracks", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is closed first, so it goes away on success, on a bad status and on a
                // parse failure alike.
                mProgressDialog.dismiss();
                try {
                    // A null or malformed body throws here, and the empty catch leaves the new
                    // list empty and the previous adapter on screen.
                    JSONObject jsonObject = new JSONObject(result);

                    // Only status "1" fills the list; any other status leaves the list as it was.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");


                        // getString throws on a missing key, which ends the loop early: rows added
                        // so far stay in the list but no adapter is set.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String song_id = jsonObject1.getString("song_id");
                            String song_time = jsonObject1.getString("song_time");
                            String like_status = jsonObject1.getString("like_status");
                            String total_likes = jsonObject1.getString("total_likes");
                            String song_name = jsonObject1.getString("song_name");
                            String song_url = jsonObject1.getString("song_url");
                            String image = jsonObject1.getString("image");
                            String genres_id = jsonObject1.getString("genres_id");
                            String album_id = jsonObject1.getString("album_id");
                            String artist_name = jsonObject1.getString("artist_name");
                            String IsNowPlaying = "0";

                            // The row is flagged "1" only when something is playing and its url
                            // equals this song_url; for example, a playing url equal to this row's
                            // song_url gives "1".
                            if (pojoSongForPlayer != null && pojoSongForPlayer.getS_url().equals(song_url))
                                IsNowPlaying = "1";

                            Log.d("mylog", "loginfragment" + IsNowPlaying);
                            gsonGenreWiseSong2ArrayList.add(new GsonGenreWiseSong2(song_id, like_status, total_likes, song_name, song_url, image, genres_id, album_id, song_time, artist_name, IsNowPlaying));

                        }
                        Adapter_Single adapter = new Adapter_Single(context, gsonGenreWiseSong2ArrayList, fm, ll_header, offradio);
                        adapter.notifyDataSetChanged();
                        rv_playlist.setAdapter(adapter);
                    }

                } catch (Exception e) {

                }
            }
        }.execute();


    }

    /**
     * Loads genre mixes through RestClient's callback interface rather than an AsyncTask; the
     * callback is registered before the post is sent.
     */
    private void getdata() {

        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        restClient = RestClient.getInstance();
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String result) {
                // Gson maps the whole reply, and its data list replaces the track list that
                // onLoadSong walks.
                GsonGenreWiseSong1 GsonGenreWiseSong1 = new Gson().fromJson(result, GsonGenreWiseSong1.class);
                gsonGenreWiseSong2ArrayList = GsonGenreWiseSong1.getData();
                Utils.getInstance().d("" + gsonGenreWiseSong2ArrayList.size());

                // The list view is looked up again and given a new layout manager before the
                // adapter is set.
                rv_playlist = (RecyclerView) rootView.findViewById(R.id.rv_in_genre_fragment);
                rv_playlist.setLayoutManager(new LinearLayoutManager(context));
                Adapter_Single adapter_single = new Adapter_Single(context, gsonGenreWiseSong2ArrayList, fm, ll_header, offradio);
                rv_playlist.setAdapter(adapter_single);

                mProgressDialog.dismiss();
            }

            @Override
            public void onFail(String result) {
                // A failure or network error only closes the dialog and leaves the current list
                // and adapter as they were.
                mProgressDialog.dismiss();

            }

            @Override
            public void onNetworkError(String result) {
                mProgressDialog.dismiss();

            }
        });
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" + jsonObject.toString());
            restClient.doPostRequest(context, "http://musicservice.example/api/Genres/all_mixes", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires the two tabs; each tap recolours both tabs to mark the selected one and reloads its
     * data from the server.
     */
    private void listner() {
        whole_lin_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whole_lin_track.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tv_all_tacks.setTextColor(getResources().getColor(R.color.white));
                whole_lin_album.setBackgroundColor(getResources().getColor(R.color.black1));
                tv_all_albums.setTextColor(getResources().getColor(R.color.black));
                // Reloads on every tap, even when the tracks tab is already selected.
                getdata1();
            }
        });
        whole_lin_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whole_lin_track.setBackgroundColor(getResources().getColor(R.color.black1));
                tv_all_tacks.setTextColor(getResources().getColor(R.color.white));
                whole_lin_album.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tv_all_albums.setTextColor(getResources().getColor(R.color.white));
                getAllAbm();

            }
        });
    }

    /**
     * Loads albums with a plain GET and shows them through Adapter_Latest_Album in the same
     * RecyclerView used for tracks.
     */
    private void getAllAbm() {

        gsonGenresAllAbums2ArrayList = new ArrayList<>();

        task = new AsyncTask<Void, Void, String>() {

            protected void onPreExecute() {
                super.onPreExecute();

                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            protected String doInBackground(Void... params) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    // The request has no body and sends no user id, so every user gets the same
                    // album list.
                    return WebInterface.getInstance().doGet("http://musicservice.example/api/english/albums");
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mProgressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String album_id = jsonObject1.getString("album_id");

                            String album_name = jsonObject1.getString("album_name");
                            // The image is not kept per album; only the value from the last row
                            // reaches the adapter.
                            album_image = jsonObject1.getString("image");

                            // Each album row keeps only its id and name.
                            gsonGenresAllAbums2ArrayList.add(new GsonDJMixesAllAlbumData(album_id, album_name));
                        }
                        // The RecyclerView itself, id and the last album image are passed along,
                        // so the adapter can work with the list it is shown in.
                        Adapter_Latest_Album adapter_latest_album = new Adapter_Latest_Album(context, gsonGenresAllAbums2ArrayList, fm, rv_playlist, id, album_image, offradio);
                        rv_playlist.setAdapter(adapter_latest_album);
                    }
                    // Status "0" clears the list by removing the adapter; any status other than
                    // "0" or "1" leaves the previous adapter in place.
                    if (jsonObject.getString("status").equals("0")) {
                        rv_playlist.setAdapter(null);
                    }

                } catch (Exception e) {

                }
            }
        }.execute();


    }

    /**
     * Posts genres_id to the genre endpoint through RestClient; on success it replaces the album
     * list and gives the list view a new layout manager.
     */
    private void getAllAlbums() {

        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        restClient = RestClient.getInstance();

        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String result) {
                GsonGenresAllAbums1 GsonGenresAllAbums1 = new Gson().fromJson(result, GsonGenresAllAbums1.class);
                gsonGenresAllAbums2ArrayList = GsonGenresAllAbums1.getData();
                Utils.getInstance().d("" + gsonGenresAllAbums2ArrayList.size());

                rv_playlist = (RecyclerView) rootView.findViewById(R.id.rv_in_genre_fragment);
                rv_playlist.setLayoutManager(new LinearLayoutManager(context));

                mProgressDialog.dismiss();
            }

            @Override
            public void onFail(String result) {
                mProgressDialog.dismiss();

            }

            @Override
            public void onNetworkError(String result) {
                mProgressDialog.dismiss();

            }
        });
        JSONObject jsonObject = new JSONObject();
        try {

            // JSONObject.put with a null value removes the key, so a null id sends "{}".
            jsonObject.put("genres_id", id);

            Utils.getInstance().d("mytag" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The post is outside the try, so it is sent even if building the body failed.
        restClient.doPostRequest(context, "http://musicservice.example/api/Genres/demo", jsonObject.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the most recent task and dialog are passed, because each earlier load was replaced
        // in these fields.
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
