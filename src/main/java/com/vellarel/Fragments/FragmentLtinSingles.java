/*
 * Shows a list of single tracks, Latin or English depending on isLatin, and lets the user switch
 * between a track list and an album list inside one RecyclerView. onCreateView reveals the shared
 * header and bottom-player views passed to the constructor and sets the title. init then starts
 * the first load, and listner wires up the two tabs. Each load runs as an AsyncTask that shows a
 * blocking progress dialog, posts JSON, parses the reply by hand and attaches a fresh adapter.
 * onLoadSong lets the player update which row is flagged as playing.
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
import com.vellarel.utility.CheckNetwork;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLtinSingles extends Fragment {
    RestClient restClient;
    private View rootView, view1, view2;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private LinearLayout lin_track, lin_album;
    private String GenreId;
    private TextView tv_single_album;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;
    private RecyclerView rv_playlist;
    /**
     * The track rows shared by getdata1, getAlltrack1, onLoadSong and the RestClient loaders;
     * every load replaces it with a new list before filling it.
     */
    ArrayList<GsonGenreWiseSong2> gsonGenreWiseSong2ArrayList;
    private LinearLayout ll_header, btn_lin_layout;
    private String id;
    FragmentManager fm;
    /**
     * The album rows for the album tab, recreated at the start of each getAllAbm call.
     */
    ArrayList<GsonDJMixesAllAlbumData> gsonGenresAllAbums2ArrayList = new ArrayList<>();
    private ArrayList<PojoEventsDj> pojoEventsDjArrayList = new ArrayList<>();
    private String title;
    private boolean isOuter = false;
    /**
     * Fixed for the fragment's life; it picks both the header title and the endpoint for the first
     * load.
     */
    private boolean isLatin = true;
    private Bundle args;
    private String genere_name;
    TextView all_tacks, all_albums;
    /**
     * Kept from the constructor and used for dialogs, toasts, the font asset and preference reads
     * instead of the fragment's own context.
     */
    private Context context;
    RelativeLayout rl_fragments_header;
    private ImageView offradio;
    RelativeLayout rl_fragments_bottom_player;

    /**
     * The three views belong to the hosting screen; this fragment only changes their visibility
     * and contents.
     */
    public FragmentLtinSingles(Context context, RelativeLayout rl_fragments_header, ImageView offradio, final boolean isLatin, RelativeLayout rl_fragments_bottom_player) {
        this.isLatin = isLatin;
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.offradio = offradio;
        this.rl_fragments_bottom_player = rl_fragments_bottom_player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing attachToRoot false leaves attaching the view to the fragment manager.
        rootView = inflater.inflate(R.layout.latin_single_genere, container, false);

        // Both shared bars are made visible every time the view is created, because this screen
        // uses the header title and the bottom player.
        rl_fragments_header.setVisibility(View.VISIBLE);
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);

        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        TextView name_fragment = rl_fragments_header.findViewById(R.id.name_fragment);
        // createFromAsset reads the font file on each view creation and throws at runtime if the
        // asset cannot be found.
        Typeface Robotofont = Typeface.createFromAsset(context.getAssets(), "font/font.ttf");
        name_fragment.setTypeface(Robotofont);
        name_fragment.setVisibility(View.VISIBLE);
        // The same header view shows "Latin Singles" or "English Singles" depending on the
        // constructor flag.
        if (isLatin) {
            name_fragment.setText("Latin Singles");
        } else {
            name_fragment.setText("English Singles");
        }

        ImageView logo = rl_fragments_header.findViewById(R.id.logo);
        logo.setVisibility(View.VISIBLE);


        btn_lin_layout = rootView.findViewById(R.id.btn_lin_layout);
        btn_lin_layout.setVisibility(View.GONE);
        lin_track = (LinearLayout) rootView.findViewById(R.id.lin_track);
        lin_album = (LinearLayout) rootView.findViewById(R.id.lin_album);
        //set layout background
        lin_album.setBackgroundColor(getResources().getColor(R.color.bglightGray));

        // init must run before listner because the click handlers use all_albums, which init looks
        // up. The first load starts inside init before rv_playlist is found. That works because
        // onPostExecute is delivered on the main thread only after this method has returned.
        init();
        listner();

        return rootView;

    }

    private void init() {

        // With no connection only a toast appears and the list stays empty until a tab is tapped.
        if (CheckNetwork.isInternetAvailable(context)) {
            getdata1();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        all_tacks = rootView.findViewById(R.id.btn_all_tracks);
        all_albums = rootView.findViewById(R.id.btn_all_albums);

        rv_playlist = (RecyclerView) rootView.findViewById(R.id.rv_in_genre_fragment);
        // Tells the RecyclerView that its own size does not depend on adapter contents, so
        // changing the adapter does not resize it.
        rv_playlist.setHasFixedSize(true);
        ((SimpleItemAnimator) rv_playlist.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_playlist.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Call this only after a load has started, since gsonGenreWiseSong2ArrayList stays null until
     * getdata1 or getAlltrack1 creates it.
     */
    public void onLoadSong(String songUrl) {
        Utils.getInstance().d("url" + songUrl);
        // The match is exact string equality, so every row whose song_url equals songUrl gets "1"
        // and all other rows get "0".
        for (GsonGenreWiseSong2 gmonSong : gsonGenreWiseSong2ArrayList) {
            if (gmonSong.getSong_url().equals(songUrl)) {
                gmonSong.setNowPlaying("1");
            } else {
                gmonSong.setNowPlaying("0");
            }
            // A new adapter is built and attached on each pass of the loop, so the one left on
            // screen is the one made after the last row. An empty list attaches none.
            Adapter_Single adapter_next = new Adapter_Single(context, gsonGenreWiseSong2ArrayList, fm, ll_header, offradio);
            rv_playlist.setAdapter(adapter_next);
        }
    }

    private void getdata1() {

        // A new list is created before the request. onLoadSong and later adapters see only this
        // load's rows, while the adapter already attached keeps its reference to the previous list
        // until it is replaced.
        gsonGenreWiseSong2ArrayList = new ArrayList<>();
        // The playing song is read once, here on the main thread, so a song change during the
        // request is not reflected in the isPlaying flags.
        final PojoSongForPlayer pojoSongForPlayer = MediaController.getInstance().getPlayingSongDetail();
        // The task is also stored in task so onDestroyView can end it. A later load overwrites
        // that field, so only the newest task is tracked.
        AsyncTask<Void, Void, String> vv = task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                // Back can dismiss the dialog but a touch outside cannot; dismissing it does not
                // stop the request.
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String response = null;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    // The body is a single u_id field taken from preferences, with an empty string
                    // when no user id is stored, for example {"u_id":"42"}.
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    Utils.getInstance().d("mytag" + jsonObject.toString());

                    // The reply from either endpoint is read with the same field names below.
                    if (isLatin) {
                        response = WebInterface.getInstance()
                                .doPostRequest("http://mobileapps.example/musicapp/api/latin", jsonObject
                                        .toString());
                    } else {
                        response = WebInterface.getInstance()
                                .doPostRequest("http://mobileapps.example/musicapp/api/english", jsonObject
                                        .toString());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is closed before parsing, so it goes away whether or not the reply is
                // valid.
                mProgressDialog.dismiss();
                try {
                    // A null or malformed reply throws here and is swallowed by the empty catch,
                    // leaving the previous adapter on screen.
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Only status "1" fills the list; any other status leaves the screen as it
                    // was.
                    if (status.equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            // getString throws when a key is missing, which ends the whole loop
                            // through the catch: rows already added stay in the list but no
                            // adapter is attached.
                            String song_id = itemObject.getString("song_id");
                            String song_time = itemObject.getString("song_time");
                            String like_status = itemObject.getString("like_status");
                            String total_likes = itemObject.getString("total_likes");
                            String song_name = itemObject.getString("song_name");
                            String song_url = itemObject.getString("song_url");
                            String image = itemObject.getString("image");
                            String genres_id = itemObject.getString("genres_id");
                            String album_id = itemObject.getString("album_id");
                            String artist_name = itemObject.getString("artist_name");


                            // A row gets "1" only when a song was playing at load time and its
                            // s_url equals this row's song_url; otherwise it gets "0".
                            String isPlaying = "0";
                            if (pojoSongForPlayer != null && pojoSongForPlayer.getS_url().equals(song_url)) {
                                isPlaying = "1";
                            }
                            Log.d("mylog", "loginfragment" + isPlaying);
                            // This reply names its fields total_likes and artist_name.
                            // getAlltrack1 reads totle_like and artists_name into the same
                            // constructor positions.
                            gsonGenreWiseSong2ArrayList.add(new GsonGenreWiseSong2(song_id, like_status, total_likes, song_name,
                                    song_url, image, genres_id, album_id, song_time, artist_name, isPlaying));
                        }

                        // A fresh adapter replaces the old one, and the RecyclerView then discards
                        // its old item views and binds from the first row.
                        Adapter_Single adapter_next = new Adapter_Single(context, gsonGenreWiseSong2ArrayList, fm, ll_header, offradio);
                        adapter_next.notifyDataSetChanged();
                        rv_playlist.setAdapter(adapter_next);


                    }

                } catch (Exception e) {

                }
            }
        };
        vv.execute();


    }

    /**
     * Fetches the all-mixes list through the shared RestClient callback instead of an AsyncTask;
     * on success it swaps the list and attaches a new adapter.
     */
    private void getdata() {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        restClient = RestClient.getInstance();
        // RestClient is taken as a single instance with one listener, so this call replaces any
        // callback another loader set before it.
        restClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // Unlike getdata1, the rows are taken as Gson builds them, with no comparison
                // against the playing song.
                GsonGenreWiseSong1 gsonGenreWiseSong1 = gson.fromJson(response, GsonGenreWiseSong1.class);
                gsonGenreWiseSong2ArrayList = gsonGenreWiseSong1.getData();
                Utils.getInstance().d("" + gsonGenreWiseSong2ArrayList.size());

                // The RecyclerView is looked up again and given a new layout manager, which starts
                // the list from the top.
                rv_playlist = (RecyclerView) rootView.findViewById(R.id.rv_in_genre_fragment);
                rv_playlist.setLayoutManager(new LinearLayoutManager(context));

                Adapter_Single adapter_next = new Adapter_Single(context, gsonGenreWiseSong2ArrayList, fm, ll_header, offradio);
                rv_playlist.setAdapter(adapter_next);

                mProgressDialog.dismiss();
            }

            // Both failure paths only close the dialog and keep the current list.
            @Override
            public void onFail(String response) {

                mProgressDialog.dismiss();
            }

            @Override
            public void onNetworkError(String response) {

                mProgressDialog.dismiss();
            }
        });

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" + jsonObject.toString());

            restClient.doPostRequest(context, "http://mobileapps.example/musicapp/api/Genres/all_mixes", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tab turns itself white and the other grey, then reloads the list for that tab. Only
     * all_albums has its text color changed, in both handlers.
     */
    private void listner() {
        lin_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lin_album.setBackgroundColor(getResources().getColor(R.color.bglightGray));
                lin_track.setBackgroundColor(getResources().getColor(R.color.white));
                all_albums.setTextColor(getResources().getColor(R.color.white));

                if (CheckNetwork.isInternetAvailable(context)) {
                    // The track tab always loads from the all-mixes endpoint, whatever value
                    // isLatin has.
                    getAlltrack1();
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
        lin_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_album.setBackgroundColor(getResources().getColor(R.color.white));
                lin_track.setBackgroundColor(getResources().getColor(R.color.bglightGray));
                all_albums.setTextColor(getResources().getColor(R.color.bglightGray));

                if (CheckNetwork.isInternetAvailable(context)) {
                    // The album tab posts to the English albums endpoint, whatever value isLatin
                    // has.
                    getAllAbm();
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }


            }
        });


    }

    /**
     * Follows the same flow as getdata1, but against the all-mixes endpoint, whose rows use
     * different key names.
     */
    private void getAlltrack1() {
        gsonGenreWiseSong2ArrayList = new ArrayList<>();
        final PojoSongForPlayer pojoSongForPlayer = MediaController.getInstance().getPlayingSongDetail();
        AsyncTask<Void, Void, String> vv = task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String response = null;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance()
                            .doPostRequest("http://mobileapps.example/musicapp/api/Genres/all_mixes", jsonObject
                                    .toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mProgressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            String song_id = itemObject.getString("song_id");
                            String like_status = itemObject.getString("like_status");
                            String song_name = itemObject.getString("song_name");
                            String song_url = itemObject.getString("song_url");
                            String image = itemObject.getString("image");
                            String genres_id = itemObject.getString("genres_id");
                            String album_id = itemObject.getString("album_id");
                            String song_time = itemObject.getString("song_time");
                            // This endpoint spells its keys artists_name and totle_like; a reply
                            // using the other spelling throws at the first row.
                            String artists_name = itemObject.getString("artists_name");
                            String totle_like = itemObject.getString("totle_like");

                            String isPlaying = "0";
                            if (pojoSongForPlayer != null && pojoSongForPlayer.getS_url().equals(song_url)) {
                                isPlaying = "1";
                            }
                            Log.d("mylog", "loginfragment" + isPlaying);

                            gsonGenreWiseSong2ArrayList.add(new GsonGenreWiseSong2(song_id, like_status, totle_like, song_name,
                                    song_url, image, genres_id, album_id, song_time, artists_name, isPlaying));
                        }
                        Adapter_Single adapter_next = new Adapter_Single(context, gsonGenreWiseSong2ArrayList, fm, ll_header, offradio);
                        // Setting a new adapter binds every visible row from scratch, so no
                        // separate notify call is made here.
                        rv_playlist.setAdapter(adapter_next);

                    }

                } catch (Exception e) {

                }
            }
        };
        vv.execute();


    }

    /**
     * Uses the same RestClient flow and endpoint as getdata, with a callback that replaces the
     * list and attaches a new adapter.
     */
    private void getalltrack() {


        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        restClient = RestClient.getInstance();
        restClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                GsonGenreWiseSong1 gsonGenreWiseSong1 = gson.fromJson(response, GsonGenreWiseSong1.class);
                gsonGenreWiseSong2ArrayList = gsonGenreWiseSong1.getData();
                Utils.getInstance().d("" + gsonGenreWiseSong2ArrayList.size());

                rv_playlist = (RecyclerView) rootView.findViewById(R.id.rv_in_genre_fragment);
                rv_playlist.setLayoutManager(new LinearLayoutManager(context));

                Adapter_Single adapter_next = new Adapter_Single(context, gsonGenreWiseSong2ArrayList, fm, ll_header, offradio);
                rv_playlist.setAdapter(adapter_next);

                mProgressDialog.dismiss();
            }

            @Override
            public void onFail(String response) {

                mProgressDialog.dismiss();
            }

            @Override
            public void onNetworkError(String response) {

                mProgressDialog.dismiss();
            }
        });

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" + jsonObject.toString());

            restClient.doPostRequest(context, "http://mobileapps.example/musicapp/api/Genres/all_mixes", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Written once for every parsed album, so after the loop it holds the last entry's image. That
     * single value is what the album adapter receives.
     */
    String album_image;

    private void getAllAbm() {

        // A new album list per load keeps the rows from earlier taps from piling up.
        gsonGenresAllAbums2ArrayList = new ArrayList<>();
        AsyncTask<Void, Void, String> vv = task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String response = null;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    // The body here is an empty JSON object with no user id, so every user gets
                    // the same album list.
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance()
                            .doPostRequest("http://mobileapps.example/musicapp/api/english/albums", jsonObject
                                    .toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mProgressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            // Album ids come from an upper-case "ID" key, unlike the lower-case
                            // keys of the track replies.
                            String id = itemObject.getString("ID");
                            String album_name = itemObject.getString("album_name");
                            album_image = itemObject.getString("album_image");

                            // Each album keeps only its id and name; the per-album image is not
                            // stored in the row.
                            gsonGenresAllAbums2ArrayList.add(new GsonDJMixesAllAlbumData(id, album_name));
                        }

                        // Besides the rows, the adapter receives the RecyclerView itself, fm, the
                        // fragment's id field, the last album_image and offradio.
                        Adapter_Latest_Album adapter_next = new Adapter_Latest_Album(context, gsonGenresAllAbums2ArrayList, fm, rv_playlist, FragmentLtinSingles.this.id, album_image, offradio);
                        rv_playlist.setAdapter(adapter_next);


                    }

                    // Status "0" detaches the adapter and blanks the list. Statuses other than "0"
                    // and "1" leave the previous content visible.
                    if (status.equals("0")) {
                        rv_playlist.setAdapter(null);
                    }


                } catch (Exception e) {

                }
            }
        };
        vv.execute();


    }

    /**
     * Posts a genres_id body through RestClient; on success it stores the parsed albums in
     * gsonGenresAllAbums2ArrayList and resets the layout manager, leaving the attached adapter
     * unchanged.
     */
    private void getAllAlbums() {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        restClient = RestClient.getInstance();
        restClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                GsonGenresAllAbums1 gsonGenresAllAbums1 = gson.fromJson(response, GsonGenresAllAbums1.class);
                gsonGenresAllAbums2ArrayList = gsonGenresAllAbums1.getData();
                Utils.getInstance().d("" + gsonGenresAllAbums2ArrayList.size());

                rv_playlist = (RecyclerView) rootView.findViewById(R.id.rv_in_genre_fragment);
                rv_playlist.setLayoutManager(new LinearLayoutManager(context));

                mProgressDialog.dismiss();
            }

            @Override
            public void onFail(String response) {

                mProgressDialog.dismiss();
            }

            @Override
            public void onNetworkError(String response) {

                mProgressDialog.dismiss();
            }
        });

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // org.json removes a key whose value is put as null, so the body is {} while id is
            // unset.
            jsonObject.put("genres_id", id);
            Utils.getInstance().d("mytag" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        restClient.doPostRequest(context, "http://mobileapps.example/musicapp/api/Genres/demo", jsonObject.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the most recently started task and the dialog the field holds now are passed on;
        // earlier tasks started by this fragment are not tracked.
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
