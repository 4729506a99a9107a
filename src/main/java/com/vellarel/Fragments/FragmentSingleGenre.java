/*
 * Shows one genre's songs in a list and lets the user switch between all tracks and a two-column
 * grid of the genre's albums. The genre id and title come from the fragment arguments. The cover
 * image, header bar and off-radio view are passed in through the constructor. When the view is
 * created, an AsyncTask loads the songs once. The two buttons then reload tracks or albums through
 * RestClient callbacks, which swap the layout manager and adapter on the same RecyclerView. The
 * song list field is shared by the loaders and by onLoadSong, which flags the playing song.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vellarel.Adapter.AdapterDjOfTheMonthAllAlbum;
import com.vellarel.Adapter.AdapterSingleGenreSong;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSingleGenre extends Fragment{
    private Context context;
    private View rootView;
    private RecyclerView rv_playlist;
    private Toolbar toolbar;
    private String title;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;
    /**
     * id holds the genre id read from the "id" argument, and every request sends it as genres_id.
     */
    private  String id,GenreId;
    private DrawerLayout drawerLayout;
    private TextView tv_single_album;
    private DisplayImageOptions options;
    private CircleImageView img_dj;
    private String image,genere_name;
    private LinearLayout ll_header;
    RestClient restClient;
    Button all_tacks, all_albums;
    RelativeLayout rl_fragments_header;
    /**
     * Songs currently shown: getdata fills this list in place, getalltrack replaces it with a
     * parsed list, and onLoadSong rewrites its now-playing flags.
     */
    ArrayList<GsonGenreWiseSong2> gsonGenreWiseSong2ArrayList = new ArrayList<>();
    ArrayList<GsonDJMixesAllAlbumData> gsonGenresAllAbums2ArrayList = new ArrayList<>();
    private Bundle args;
    private ArrayList<PojoEventsDj> pojoEventsDjArrayList = new ArrayList<>();
    private boolean isOuter = false;
    FragmentManager fm;
    private  ImageView offradio;
    /**
     * The context, header bar, cover image URL and off-radio view are kept until the view exists;
     * the genre id and title must still arrive through setArguments before onCreateView runs.
     */
    public FragmentSingleGenre(Context context, RelativeLayout rl_fragments_header, String image, ImageView offradio) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.image = image;
        this.offradio = offradio;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_single_genre, container, false);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        img_dj  = rootView.findViewById(R.id.img_dj);
        // getArguments must be non-null and carry "id" and "genere_name"; the title is shown both
        // in the shared header and in tv_single_album.
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        title = bundle.getString("genere_name");
        Log.d("mylog","image"+image);
        TextView header_title = rl_fragments_header.findViewById(R.id.name_fragment);
        header_title.setVisibility(View.VISIBLE);
        header_title.setSelected(true);
        header_title.setText(title);
        ImageView imageView = rl_fragments_header.findViewById(R.id.logo);
        imageView.setVisibility(View.VISIBLE);
        // init must run before listner, because the listeners are attached to the buttons that
        // init looks up.
        init();
        listner();

        return rootView;
    }
    private void init(){



        // One placeholder image is used for loading, for an empty URI and for failure. Images are
        // cached in memory and on disk, and RGB_565 uses two bytes per pixel instead of four, at
        // the cost of transparency.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.tor_placeholder)
                .showImageForEmptyUri(R.drawable.tor_placeholder)
                .showImageOnFail(R.drawable.tor_placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        all_tacks = rootView.findViewById(R.id.btn_all_tracks);
        all_albums = rootView.findViewById(R.id.btn_all_albums);
        rv_playlist = (RecyclerView)rootView.findViewById(R.id.rv_in_genre_fragment);
        rv_playlist.setHasFixedSize(true);
        ((SimpleItemAnimator) rv_playlist.getItemAnimator()).setSupportsChangeAnimations(false);
        tv_single_album = rootView.findViewById(R.id.tv_single_album);
        tv_single_album.setText(title);
        ImageLoader.getInstance().displayImage(image, img_dj, options);


        // Tracks start in a vertical list; getAllAlbums later switches the same view to a grid.
        rv_playlist.setLayoutManager(new LinearLayoutManager(context));
        // With no connection only a toast is shown, and the list stays empty until a button is
        // pressed.
        if (CheckNetwork.isInternetAvailable(context)) {
            getdata();
        }else{
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }


    // Marks the song with the given URL as now playing and rebinds the list
    public void onLoadSong(String songUrl) {
        Utils.getInstance().d("url" + songUrl);
        // Each song's URL is compared with songUrl: the match gets "1" and every other song gets
        // "0". With three songs whose second URL equals songUrl, the flags become "0","1","0"; a
        // songUrl that matches none clears them all. A song with a null URL throws here.
        for (GsonGenreWiseSong2 data : gsonGenreWiseSong2ArrayList) {
            if (data.getSong_url().equals(songUrl)) {
                data.setNowPlaying("1");
            } else {
                data.setNowPlaying("0");

            }

            // A fresh adapter over the same list is bound, so every row redraws with its new flag.
            AdapterSingleGenreSong adapter = new AdapterSingleGenreSong(context, gsonGenreWiseSong2ArrayList,fm,ll_header,offradio);
            rv_playlist.setAdapter(adapter);
        }
    }

    private void getdata() {
        // The playing song is read once, before the request, so rows are marked against the song
        // that was playing when loading began.
        final PojoSongForPlayer pojoSongForPlayer = MediaController.getInstance().getPlayingSongDetail();

        // The task is kept in task so onDestroyView can end it together with the dialog.
        task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Back can dismiss the dialog, but a touch outside it cannot.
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
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("genres_id", id);
                    // u_id is the stored user_id, or an empty string when none is stored.
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    // Any failure while building or posting the request leaves response null.
                    response = WebInterface.getInstance().doPostRequest("http://musicapp.example/api/songsbygenres", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return response;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The dialog is dismissed before parsing, so it closes even when parsing fails.
                mProgressDialog.dismiss();

                try {

                    // A null or malformed response throws here and is swallowed by the catch
                    // below, so the list stays as it was.
                    JSONObject jsonObject = new JSONObject(s);

                    // Only status "1" rebuilds the list; any other status leaves the screen
                    // unchanged.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        // A view made again by Back reloads the list from the start.
                        gsonGenreWiseSong2ArrayList.clear();
                        Log.d("mytag", "RESPONSE:GENERE" + s);

                        for (int i = 0; i < dataArray.length(); i++) {
                            // Every field is read with getString, so a song missing any of them
                            // throws and stops the loop. Songs parsed up to that point stay in the
                            // list, but no new adapter is bound.
                            JSONObject jsonObject1 = dataArray.getJSONObject(i);
                            String song_id = jsonObject1.getString("song_id");
                            String like_status = jsonObject1.getString("like_status");
                            String song_time = jsonObject1.getString("song_time");
                            String total_likes = jsonObject1.getString("total_likes");
                            String song_name = jsonObject1.getString("song_name");
                            String song_url = jsonObject1.getString("song_url");
                            String image = jsonObject1.getString("image");
                            String genres_id = jsonObject1.getString("genres_id");
                           String album_id = jsonObject1.getString("album_id");
                            String artist_name = jsonObject1.getString("artist_name");
                           String is_playing="0";


                            // is_playing is "1" only when a song was playing and its URL equals
                            // this song's. For example, player URL X with song_url X gives "1",
                            // while song_url Y gives "0".
                            if (pojoSongForPlayer != null) {
                                if (pojoSongForPlayer.getS_url().equals(song_url)) {
                                    is_playing = "1";
                                }
                            }
                            Log.d("mylog", "loginfragment" + is_playing);

                            // The constructor takes song_time after album_id, not in the order the
                            // fields are read, so the arguments must follow the constructor's
                            // order.
                            gsonGenreWiseSong2ArrayList.add(new GsonGenreWiseSong2(song_id,like_status,total_likes,song_name,song_url,image,genres_id,album_id,song_time,artist_name,is_playing));
                        }
                        AdapterSingleGenreSong adapter = new AdapterSingleGenreSong(context, gsonGenreWiseSong2ArrayList,fm,ll_header,offradio);
                        rv_playlist.setAdapter(adapter);

                    }
                } catch (Exception ignored) {

                }
            }
        }.execute();
    }
    /**
     * Both buttons check connectivity on each tap, and show a toast instead of loading when
     * offline.
     */
    private  void listner(){
        all_tacks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isInternetAvailable (context)) {
                    getalltrack ();


                } else {
                    Toast.makeText (context, "No Internet Connection", Toast.LENGTH_SHORT).show ();
                }
            }
        });

        all_albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isInternetAvailable (context)) {
                    getAllAlbums();
                } else {
                    Toast.makeText (context, "No Internet Connection", Toast.LENGTH_SHORT).show ();
                }
            }
        });

    }
    /**
     * Reloads the genre's tracks with the same request body and endpoint as getdata, but through
     * RestClient and Gson.
     */
    private void getalltrack(){
        mProgressDialog = new ProgressDialog (context);
        mProgressDialog.setMessage ("Loading");
        mProgressDialog.setCanceledOnTouchOutside (false);
        mProgressDialog.setIndeterminate (true);
        mProgressDialog.setCancelable (true);
        mProgressDialog.show ();

        restClient = RestClient.getInstance();
        // The callback is set before the request is posted; every outcome dismisses the dialog,
        // but only onSuccess changes the list.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {


                GsonGenreWiseSong1 gsonGenreWiseSong1 = new Gson().fromJson(response, GsonGenreWiseSong1.class);
                // The list field is replaced, not filled, so adapters bound earlier keep the old
                // list while onLoadSong works on this new one.
                gsonGenreWiseSong2ArrayList = gsonGenreWiseSong1.getData();
                Utils.getInstance().d("" + gsonGenreWiseSong2ArrayList.size());

                rv_playlist = (RecyclerView) rootView.findViewById(R.id.rv_in_genre_fragment);
                // The vertical layout is set again because getAllAlbums may have left a grid in
                // place.
                rv_playlist.setLayoutManager(new LinearLayoutManager(context));
                AdapterSingleGenreSong adapter = new AdapterSingleGenreSong(context,gsonGenreWiseSong2ArrayList,fm,ll_header,offradio);
                rv_playlist.setAdapter(adapter);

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

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("genres_id", id);
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" + jsonObject.toString());

            restClient.doPostRequest(context, "http://musicapp.example/api/songsbygenres", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the genre's albums and shows them two per row in the same RecyclerView that holds the
     * tracks.
     */
    private void getAllAlbums(){
        mProgressDialog = new ProgressDialog (context);
        mProgressDialog.setMessage ("Loading");
        mProgressDialog.setCanceledOnTouchOutside (false);
        mProgressDialog.setIndeterminate (true);
        mProgressDialog.setCancelable (true);
        mProgressDialog.show ();

        restClient = RestClient.getInstance();
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {


                GsonGenresAllAbums1 gsonGenreWiseSong1 = new Gson().fromJson(response, GsonGenresAllAbums1.class);
                // Album data goes into its own field, so the song list and its now-playing flags
                // stay as they were.
                gsonGenresAllAbums2ArrayList = gsonGenreWiseSong1.getData();
                Utils.getInstance().d("" + gsonGenresAllAbums2ArrayList.size());

                rv_playlist = (RecyclerView) rootView.findViewById(R.id.rv_in_genre_fragment);
                rv_playlist.setLayoutManager(new GridLayoutManager(context,2));
                // Along with the albums, the adapter receives the RecyclerView itself and the
                // genre id.
                AdapterDjOfTheMonthAllAlbum adapter = new AdapterDjOfTheMonthAllAlbum(context,gsonGenresAllAbums2ArrayList,fm, rv_playlist,id);
                rv_playlist.setAdapter(adapter);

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

        // Only genres_id is sent here, with no user id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("genres_id", id);
            Utils.getInstance().d("mytag" + jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The post is sent whether or not building the body succeeded.
        restClient.doPostRequest(context,  "http://musicapp.example/api/Genres/demo", jsonObject.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands Utils.endLoad the load task and the last dialog shown; by then mProgressDialog may
        // belong to a button load rather than to the task.
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
