/*
 * Shows one featured DJ's page: the DJ's picture and name from the fragment arguments, and a list
 * of that DJ's songs fetched from the server. onCreateView reads the arguments and fills the
 * shared header. init then sets up the picture, the list and the Instagram icon, and starts the
 * background load. The load posts the stored user id and the DJ id, builds one song model per
 * returned item, and flags the item whose URL matches the song the player held when the load
 * began. It then hands the list to a new adapter. onLoadSong later moves that flag by URL over the
 * same list, and onDestroyView ends the load together with the view.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vellarel.Adapter.AdapterFeaturingDjsSongs;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Manager.MediaController;
import com.vellarel.Model.GsonDJMixesAllAlbumData;
import com.vellarel.Model.GsonFeaturingDjSongs1;
import com.vellarel.Model.GsonFeaturingDjsSongs2;
import com.vellarel.Model.PojoSongForPlayer;
import com.vellarel.R;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFeaturedDjsSong extends Fragment {

    private View rootView;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;
    private RecyclerView rv_featured_djs_song;
    private AdapterFeaturingDjsSongs adapter;
    private ImageView img_dj, insta;
    private TextView tv_title;
    /**
     * Given at construction and used for the dialog, image loading, preferences and the adapter,
     * in place of the attached activity.
     */
    private Context context;
    private RelativeLayout rl_fragments_header;
    /**
     * Filled in onCreateView from the argument keys "id", "name", "image" and "instagram"; url
     * holds the Instagram value and is passed on to FragmentDjInsta.
     */
    private String id, title, image, url;
    private DisplayImageOptions options;
    /** Where this screen's songs come from. */
    String songsUrl = "http://backend.example/app/api/Feature/select_dj";

    /**
     * Takes the context and the shared header layout up front; this screen edits the header and
     * hands it on to the Instagram screen.
     */
    public FragmentFeaturedDjsSong(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_featured_djs_song, container, false);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        Bundle bundle = getArguments();
        // getArguments must return a bundle before the view is made, or this first getString
        // throws; a missing key gives null, and a null title shows an empty header.
        id = bundle.getString("id");
        title = bundle.getString("name");
        image = bundle.getString("image");
        url = bundle.getString("instagram");

        Log.d("myURL", "uRL" +url);

        // This local tv_title is the header's title view, not the field of the same name that init
        // sets to the view inside this layout.
        TextView tv_title = (TextView) rl_fragments_header.findViewById(R.id.name_fragment);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        ImageView img_logo = (ImageView) rl_fragments_header.findViewById(R.id.logo);
        // The logo is hidden here, while both gallery screens make it visible.
        img_logo.setVisibility(View.GONE);
        init();
        return rootView;

    }

    private void init() {
        // One placeholder covers loading, an empty URI and a failed load; images are cached in
        // memory and on disk, and RGB_565 stores two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.tor_placeholder)
                .showImageForEmptyUri(R.drawable.tor_placeholder)
                .showImageOnFail(R.drawable.tor_placeholder).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        insta = (ImageView) rootView.findViewById(R.id.insta);

        img_dj = (ImageView) rootView.findViewById(R.id.img_dj);
        ImageLoader.getInstance().displayImage(image, img_dj, options);
        Utils.getInstance().loadGlide(context, img_dj, image);

        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_title.setText(title);

        rv_featured_djs_song = (RecyclerView) rootView.findViewById(R.id.rv_featured_djs_song);
        // The list's own size is fixed, so adding or removing rows does not re-measure the
        // RecyclerView.
        rv_featured_djs_song.setHasFixedSize(true);
        ((SimpleItemAnimator) rv_featured_djs_song.getItemAnimator()).setSupportsChangeAnimations(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        rv_featured_djs_song.setLayoutManager(mLayoutManager);
        // Starts the load only after the list has its layout manager; the adapter is attached
        // later, when the response arrives.
        getFeaturedDjsSongs1();


        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passing true puts this swap on the back stack, so Back returns to this DJ page;
                // the Instagram value read from the arguments is handed on unchanged.
                pushInnerFragment(new FragmentDjInsta(context, rl_fragments_header, false,url),"Support",true);
            }
        });

    }


    /**
     * Replaces whatever the R.id.fragment container holds with the given fragment, tagged with
     * fragment_name. The third flag decides only whether the swap goes on the back stack under
     * that same name; with false, Back cannot return to this screen.
     */
    private void pushInnerFragment(Fragment fragment, String fragment_name, boolean replace) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment, fragment, fragment_name);
        if (replace) {
            fragmentTransaction.addToBackStack(fragment_name);
        }
        fragmentTransaction.commit();
    }

    /**
     * The shared song list: the background load fills it, onLoadSong scans it, and the adapter is
     * built on this same list.
     */
    ArrayList<GsonFeaturingDjsSongs2> gsonPlaylistSongs2s = new ArrayList<>();
    ArrayList<GsonDJMixesAllAlbumData> gsonGenresAllAbums2ArrayList = new ArrayList<>();

    /**
     * Registers the callback on RestClient before sending, then posts the same user id and DJ id
     * body as the background load. Each of the three outcomes dismisses the dialog, and a network
     * error also shows its message as a toast.
     */
    private void getFeaturedDjsSongs() {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
        RestClient restClient = RestClient.getInstance();
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                GsonFeaturingDjSongs1 gsonPlaylist_Songs1 = new Gson().fromJson(response, GsonFeaturingDjSongs1.class);
                gsonPlaylist_Songs1.getData();
                rv_featured_djs_song.setAdapter(adapter);
                mProgressDialog.dismiss();
            }

            @Override
            public void onFail(String message) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onNetworkError(String message) {
                Utils.getInstance().toast(context, message);
                mProgressDialog.dismiss();
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {

            // The user id is read from preferences under "user_id", with an empty string when none
            // is stored.
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            jsonObject.put("id", id);
            Utils.getInstance().d("mytag" + jsonObject.toString());
            restClient.doPostRequest(context, "http://backend.example/app/api/Feature/select_dj", jsonObject.toString());

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

  /**
   * Marks as playing the song whose URL equals the given one and clears the flag on every other
   * song. For example, with URLs a, b and c and url b, the flags become 0, 1, 0; a URL not in the
   * list clears all three. No item in the list may have a null URL, since equals is called on it.
   */
  public void onLoadSong(String url) {
      Utils.getInstance().d("url" + url);
      for (GsonFeaturingDjsSongs2 gsonFeaturingDjsSongs2 : gsonPlaylistSongs2s) {

          if (gsonFeaturingDjsSongs2.getUrl().equals(url)) {
              gsonFeaturingDjsSongs2.setNowPlaying("1");
          }else {

              gsonFeaturingDjsSongs2.setNowPlaying("0");

          }
          // Setting the adapter again makes the list drop and rebind its rows, so the new flags
          // show.
          rv_featured_djs_song.setAdapter(adapter);
      }
    }


    /**
     * Runs the song request off the main thread and builds the list back on it; the dialog opens
     * before the request and closes after it.
     */
    private void getFeaturedDjsSongs1() {
        // Read once, when the load is set up, so the flag marks the song playing at that moment;
        // when this is null, no item is flagged.
        PojoSongForPlayer song = MediaController.getInstance().getPlayingSongDetail();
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
                // Stays null if building the body or the request throws; onPostExecute then fails
                // to parse it and no list is shown.
                String response = null;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    jsonObject.put("id", id);
                    Utils.getInstance().d("mytag"+jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest(songsUrl, jsonObject.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // The dialog is closed before parsing, so it closes whatever the reply holds.
                mProgressDialog.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Any status other than "1" leaves the list as it was, with no new adapter.
                    if(status.equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // A view made again by Back reloads the list from the start.
                        gsonPlaylistSongs2s.clear();
                        for (int i=0; i<jsonArray.length(); i++){
                            JSONObject object = jsonArray.getJSONObject(i);

                            // Each item must hold every key read here; getString throws on a
                            // missing one, and the empty catch below then drops the whole result.
                            String songId = object.getString("song_id");
                            String likeStatus = object.getString("like_status");
                            String songTime = object.getString("song_time");
                            String totalLike = object.getString("totle_like");
                            String songName = object.getString("song_name");
                            String songUrl = object.getString("song_url");
                            String imageUrl = object.getString("image");
                            String genresId = object.getString("genres_id");
                            String albumId = object.getString("album_id");
                            String artistsName = object.getString("artists_name");

                            // With the player on URL u, only items whose song_url equals u get
                            // "1"; if two items share that URL, both are flagged.
                            String nowPlaying = "0";
                            if (song != null) {
                                if (song.getS_url().equals(songUrl)) {
                                    nowPlaying = "1";
                                }
                            }

                            gsonPlaylistSongs2s.add(new GsonFeaturingDjsSongs2(songId, songName,songUrl,imageUrl,
                                    likeStatus,totalLike,songTime,artistsName,albumId,nowPlaying));
                        }
                        // A new adapter is built for each load, on the shared list, with the
                        // fragment manager and the activity's offradio view.
                        adapter = new AdapterFeaturingDjsSongs(context, gsonPlaylistSongs2s, getFragmentManager(), (ImageView) getActivity().findViewById(R.id.offradio));
                        rv_featured_djs_song.setAdapter(adapter);
                    }
                } catch (Exception e){}
            }
        }.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
