/*
 * Shows the songs of one playlist, whose id and name the caller puts in the fragment's arguments
 * bundle. onCreateView reads those arguments and init sets up the list. If the network check
 * passes, getPlaylistSong1 posts the playlist id on a background task and turns the JSON reply
 * into GsonPlaylistSongs2 rows. Each row's now-playing flag comes from comparing its song URL with
 * the song MediaController reports as playing, and onLoadSong recomputes those flags for a new
 * URL. The header, menu and on-air views given to the constructor are passed to every
 * AdapterPlaylistSingleSong built here.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vellarel.Adapter.AdapterPlaylistSingleSong;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Manager.MediaController;
import com.vellarel.Model.GsonPlaylistSongs2;
import com.vellarel.Model.PojoSongForPlayer;
import com.vellarel.R;
import com.vellarel.utility.CheckNetwork;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentMyPlaylistSong extends Fragment {
    private View rootView;
    private String title;
    private String id;
    private TextView tv_title, tvname;
    private CircleImageView circleImageView;
    private RecyclerView rv_featured_djs_song;
    private AdapterPlaylistSingleSong adapter;
    /**
     * Replaced by a new list on every load, so onLoadSong only ever sees the rows of the latest
     * reply.
     */
    private ArrayList<GsonPlaylistSongs2> gsonPlaylistSongs2s = new ArrayList<>();
    private Context context;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;
    private RelativeLayout rl_fragments_header;
    private ImageView menu, offradio;

    public FragmentMyPlaylistSong(Context context, RelativeLayout rl_fragments_header, ImageView menu, ImageView offradio) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.menu = menu;
        this.offradio = offradio;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_featured_djs_song, container, false);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        Bundle bundle = this.getArguments();
        // Precondition: the caller must set an arguments bundle holding "id" and "name". Without
        // one, getArguments returns null and this line throws before the view is returned.
        id = bundle.getString("id");
        title = bundle.getString("name");
        // The rows turn the on-air mark off when a song stops the radio.
        if (offradio == null)
            offradio = getActivity().findViewById(R.id.offradio);
        init();
        return rootView;
    }

    private void init() {
        tv_title = rootView.findViewById(R.id.tv_title);
        tvname = rootView.findViewById(R.id.tv_name);
        tv_title.setText(title);

        rv_featured_djs_song = rootView.findViewById(R.id.rv_featured_djs_song);
        rv_featured_djs_song.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = rv_featured_djs_song.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        rv_featured_djs_song.setLayoutManager(new LinearLayoutManager(context));
        circleImageView = rootView.findViewById(R.id.img_dj);
        circleImageView.setImageResource(R.drawable.membo_logo_menu_header);
        // With no connection, only a toast is shown. The list stays empty and the track count text
        // is never set.
        if (CheckNetwork.isInternetAvailable(context)) {
            getPlaylistSong1();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks the row whose song_url exactly equals url with "1" and every other row with "0", then
     * rebinds the list through a new adapter. Example: rows with URLs a, b, c and url b end with
     * flags 0, 1, 0. A url matching no row leaves every flag at "0".
     */
    public void onLoadSong(String url) {
        Utils.getInstance().d("url" + url);
        for (GsonPlaylistSongs2 gsonPlaylistSongs2 : gsonPlaylistSongs2s) {
            if (gsonPlaylistSongs2.getSong_url().equals(url)) {
                gsonPlaylistSongs2.setNowPlaying("1");
            } else {
                gsonPlaylistSongs2.setNowPlaying("0");
            }
            adapter = new AdapterPlaylistSingleSong(context, gsonPlaylistSongs2s, getFragmentManager(), id, tvname, menu, offradio);
            rv_featured_djs_song.setAdapter(adapter);
        }
    }

    private void getPlaylistSong1() {
        // Read once, before the request starts, so the flags reflect what was playing when loading
        // began.
        PojoSongForPlayer playingSong = MediaController.getInstance().getPlayingSongDetail();
        gsonPlaylistSongs2s = new ArrayList<>();
        // Also stored in task so onDestroyView can end this load along with its dialog.
        AsyncTask<Void, Void, String> mytask = task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                // Back dismisses the dialog, but a touch outside it does not. Dismissing it does
                // not stop the request.
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Stays null when the request throws. The parse in onPostExecute then fails inside
                // its try, and the list is left empty.
                String response = null;
                JSONObject object = new JSONObject();
                try {
                    object.put("playlist_id", id);
                    Utils.getInstance().d("mytag" + object.toString());
                    response = WebInterface.getInstance().doPostRequest("http://music-api.example/radioapp/api/playlist/getsongs", object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mProgressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.getString("status");
                    // Only status "1" fills the list. Any other status leaves the rows empty and
                    // the count text unchanged.
                    if (status.equals("1")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        GsonPlaylistSongs2 gsonPlaylistSongs2;
                        // getString throws on a missing key, which jumps to the catch. Rows parsed
                        // before that entry stay in the list, but the adapter and count are never
                        // set.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String song_id = jsonObject.getString("song_id");
                            String like_status = jsonObject.getString("like_status");
                            String song_time = jsonObject.getString("song_time");
                            String total_likes = jsonObject.getString("total_likes");
                            String song_name = jsonObject.getString("song_name");
                            String song_url = jsonObject.getString("song_url");
                            String image = jsonObject.getString("image");
                            String artist_name = jsonObject.getString("artist_name");
                            String sip_id = jsonObject.getString("sip_id");
                            String nowPlaying = "0";
                            // playingSong is null when the player has nothing loaded, so every row
                            // then starts at "0".
                            if (playingSong != null && playingSong.getS_url().equals(song_url)) {
                                nowPlaying = "1";
                            }
                            gsonPlaylistSongs2 = new GsonPlaylistSongs2(song_id, song_name, song_url, image, like_status, total_likes, song_time, artist_name, nowPlaying, sip_id);
                            gsonPlaylistSongs2s.add(gsonPlaylistSongs2);
                        }
                        adapter = new AdapterPlaylistSingleSong(context, gsonPlaylistSongs2s, getFragmentManager(), id, tvname, menu, offradio);
                        rv_featured_djs_song.setAdapter(adapter);
                        // Counts every parsed row. For example, a data array of 12 entries shows
                        // "12 Tracks", and an empty array shows "0 Tracks".
                        tvname.setText(gsonPlaylistSongs2s.size() + " Tracks");
                    }
                } catch (Exception e) {

                }
            }
        };
        mytask.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
