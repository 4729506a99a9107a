/*
 * Shows the signed-in user's favourite songs and marks the one the player is playing now.
 * onCreateView sets up the shared header and bottom player, and looks up the menu and offradio
 * views from the activity when no constructor supplied them. getHitSingleData first takes the
 * player's current song, then POSTs the stored user id on a background thread. For each song in
 * the reply it compares the song URL with the playing song's URL to set the now-playing mark.
 * onLoadSong later repeats that marking for a newly loaded URL over the same list. The running
 * task and its dialog are ended with the view in onDestroyView.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vellarel.Adapter.AdapterMyFav;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Manager.MediaController;
import com.vellarel.Model.GsonFavDjsSongs2;
import com.vellarel.Model.PojoSongForPlayer;
import com.vellarel.R;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentMyFav extends Fragment {

    private View rootView;
    private RecyclerView rv_featured_djs_song;
    private TextView tv_all_track;
    private String title;
    private String id;
    private String fav_id;
    /**
     * The single list shared by the adapter and onLoadSong. A load clears and refills it in place
     * instead of replacing it, so the adapter and onLoadSong always see the same object.
     */
    ArrayList<GsonFavDjsSongs2> gsonPlaylistSongs2s = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;

    private Context context;
    private RelativeLayout r1_player, r1_fragments;
    private AdapterMyFav adapter;
    private RelativeLayout rl_fragments_header;
    private boolean isOuter;
    RelativeLayout rl_fragments_bottom_player;
    private ImageView menu;
    private ImageView offradio;

    /**
     * The only constructor that supplies menu and offradio; with the others, onCreateView finds
     * them in the activity.
     */
    public FragmentMyFav(Context context, RelativeLayout rl_fragments_header, boolean isOuter,
                         ImageView menu, ImageView offradio,RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.isOuter = isOuter;
        this.menu = menu;
        this.offradio = offradio;
        this.rl_fragments_bottom_player=rl_fragments_bottom_player;
    }

    /**
     * menu and offradio stay null here, so onCreateView will look them up.
     */
    public FragmentMyFav(Context context, RelativeLayout rl_fragments_header, boolean isOuter,RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.isOuter = isOuter;
        this.rl_fragments_bottom_player=rl_fragments_bottom_player;
    }

    /**
     * isOuter keeps its default false, so the header is styled as an inner fragment.
     */
    public FragmentMyFav(Context context, RelativeLayout rl_fragments_header,RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.rl_fragments_bottom_player=rl_fragments_bottom_player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_fav, container, false);
        rl_fragments_header.setVisibility(View.VISIBLE);
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);
        TextView tv_body_header = (TextView) rl_fragments_header.findViewById(R.id.name_fragment);
        // Found in this fragment's layout. It is passed to every AdapterMyFav and shows the track
        // count after a load.
        tv_all_track = (TextView) rootView.findViewById(R.id.tv_name);
        tv_body_header.setVisibility(View.VISIBLE);
        tv_body_header.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/font.ttf"));
        tv_body_header.setText("My Favorites");
        ImageView logo = (ImageView) rl_fragments_header.findViewById(R.id.logo);
        // Unlike the other screens here, this one also sets the logo image, not just its
        // visibility.
        logo.setImageResource(R.drawable.membo_logo_menu_header);
        logo.setVisibility(View.VISIBLE);
        if (isOuter) {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        } else {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        }
        // The rows turn the on-air marks off when a song stops the radio.
        if (menu == null) {
            // Both views are looked up whenever menu is null, so an offradio passed without a menu
            // is replaced by the activity's view.
            menu = getActivity().findViewById(R.id.btn_menu);
            offradio = getActivity().findViewById(R.id.offradio);
        }
        init();
        return rootView;
    }

    private void init() {
        rv_featured_djs_song = (RecyclerView) rootView.findViewById(R.id.rv_featured_djs_song);
        rv_featured_djs_song.setHasFixedSize(true);
        ((SimpleItemAnimator) rv_featured_djs_song.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_featured_djs_song.setLayoutManager(new LinearLayoutManager(context));
        // The load starts with no connection check; a failed request ends in the silent catch in
        // onPostExecute.
        getHitSingleData();
    }

    /**
     * Sets nowPlaying to "1" on entries whose URL equals url and "0" on the rest, then sets a new
     * AdapterMyFav on the list. For example, with URLs a, b, c and url b, the marks become 0, 1,
     * 0. With an empty list nothing changes, because the adapter is built inside the loop.
     */
    public void onLoadSong(String url) {
        Utils.getInstance().d("url" + url);
        for (GsonFavDjsSongs2 data : gsonPlaylistSongs2s) {
            if (data.getUrl().equals(url)) {
                data.setNowPlaying("1");
            } else {
                data.setNowPlaying("0");
            }
            adapter = new AdapterMyFav(context, gsonPlaylistSongs2s, getFragmentManager(), menu, offradio, tv_all_track);
            rv_featured_djs_song.setAdapter(adapter);
        }
    }

    private void getHitSingleData() {

        // Taken on the main thread before the request, so the marks show what was playing when the
        // load began. It is null when nothing is playing.
        PojoSongForPlayer item = MediaController.getInstance().getPlayingSongDetail();

        task = new AsyncTask<Void, Void, String>() {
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
                // Stays null if building the body or the POST throws; the exception is only
                // printed.
                String response = null;

                try {
                    JSONObject jsonObject = new JSONObject();
                    // Falls back to an empty string when no user_id is stored, and that value is
                    // still sent.
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest("http://musicapp.example/api/favs/getsongs", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("mytag", "Favorites Response : " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // Dismissed first, so the dialog closes even when parsing fails.
                mProgressDialog.dismiss();
                try {
                    JSONObject mainobject = new JSONObject(response);
                    String status = mainobject.getString("status");
                    // Only status "1" changes anything. Any other status leaves the list, the
                    // adapter and the track count as they were.
                    if (status.equals("1")) {
                        JSONArray jsonArray = mainobject.getJSONArray("data");
                        // A view made again by Back reloads the list from the start.
                        gsonPlaylistSongs2s.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String song_id = jsonObject.getString("song_id");
                            String like_status = jsonObject.getString("like_status");
                            String song_time = jsonObject.getString("song_time");
                            String totalLike = jsonObject.getString("total_likes");
                            String song_name = jsonObject.getString("song_name");
                            String song_url = jsonObject.getString("song_url");
                            String url = jsonObject.getString("image");
                            String artist_name = jsonObject.getString("artist_name");
                            String fav_id = jsonObject.getString("fav_id");
                            Log.i("mytag", "Arryyyyyyy" + song_url);
                            // Mark the song that the player is currently playing
                            String isPlaying = "0";
                            // With no playing song, every entry keeps "0".
                            if(item!=null)
                            {
                                // An exact string match of the URLs. One character of difference,
                                // such as a trailing slash, leaves the song unmarked.
                                if(item.getS_url().equals(song_url))
                                {
                                    isPlaying="1";
                                }
                            }
                            // The playing mark and fav_id come last in the constructor; fav_id
                            // here is this loop's local, not the field.
                            gsonPlaylistSongs2s.add(new GsonFavDjsSongs2(song_id, song_name, song_url, url, like_status, totalLike, song_time, artist_name,isPlaying,fav_id));
                        }
                        Log.i("mytag", "Song_Url _vhmcgnhzxcvbn mdfghj" + gsonPlaylistSongs2s);
                        adapter = new AdapterMyFav(context, gsonPlaylistSongs2s, getFragmentManager(), menu, offradio, tv_all_track);
                        rv_featured_djs_song.setAdapter(adapter);
                        // The count comes from the rebuilt list; for example, 12 entries in "data"
                        // show "12 Tracks".
                        tv_all_track.setText(gsonPlaylistSongs2s.size() + " Tracks");
                    }
                } catch (Exception e) {

                }
            }
        }.execute();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the favourites load and its dialog together with the view.
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
