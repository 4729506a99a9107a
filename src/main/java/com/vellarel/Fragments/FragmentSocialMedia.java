/*
 * Shows a set of social network tiles, fetches their names and links from the backend, and opens a
 * matching child screen when a tile is tapped. onCreateView styles the shared header, finds the
 * tiles, and starts a GET request if the network is up; it then wires the clicks. The AsyncTask
 * shows a dialog and fetches on a background thread. On the UI thread it parses status and data,
 * keeps each name in a title_ field and stores each link in Prefs under a per-network key, which
 * is how child screens such as FragmentSoundCloud read their link. A tap before the load
 * completes, or after it fails, passes a null title to the child.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellarel.CustomView.CustomHeader;
import com.vellarel.R;
import com.vellarel.utility.Utils;
import com.vellarel.utility.CheckNetwork;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.WebInterface;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentSocialMedia extends Fragment implements View.OnClickListener {
    private Context context;
    private View rootView;
    private RelativeLayout rl_fragments_header, rel_player, rel_fragments;
    RelativeLayout rl_fragments_bottom_player;
    private RelativeLayout rl_insta, rl_fb, rl_twitter, rl_youTube, rl_snap, rl_vimeo, rl_website, rl_sound;
    private FragmentManager fm;
    private String insta, fb, twit, you, snap, vimeo, web, sound;
    private String title_website, title_insta, title_snap, title_sound_cloud, title_fb, title_twit, title_you, title_vimeo;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;


    /**
     * The full form keeps the player and container layouts as well; of these, only
     * rl_fragments_bottom_player is read in this class.
     */
    public FragmentSocialMedia(Context context, RelativeLayout rl_fragments_header, RelativeLayout rel_player, RelativeLayout rel_fragments, RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.rel_player = rel_player;
        this.rel_fragments = rel_fragments;
        this.rl_fragments_bottom_player = rl_fragments_bottom_player;
    }


    /**
     * Used by FragmentSoundCloud's menu button, so a screen built this way has only the header to
     * show.
     */
    public FragmentSocialMedia(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_social_media, container, false);
        rl_fragments_header.setVisibility(View.VISIBLE);
        // the two-argument constructor leaves the bottom player unset
        if (rl_fragments_bottom_player != null) {
            rl_fragments_bottom_player.setVisibility(View.VISIBLE);
        }
        // Always inner styling, unlike the child screens, which take an isOuter flag.
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        TextView textView = (TextView) rl_fragments_header.findViewById(R.id.name_fragment);
        textView.setVisibility(View.VISIBLE);
        Typeface font = Typeface.createFromAsset(context.getAssets(), "font/font.ttf");
        textView.setTypeface(font);
        textView.setText("Social Media");
        ImageView imageView = (ImageView) rl_fragments_header.findViewById(R.id.logo);
        imageView.setVisibility(View.VISIBLE);
        init();
        // Without a connection, the tiles are still clickable, but the titles stay null and Prefs
        // keep any links stored by an earlier load.
        if (CheckNetwork.isInternetAvailable(context)) {
            getdata();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
        // Must follow init, because the tiles are found there; if the order were swapped,
        // setOnClickListener would be called on null.
        listner();
        return rootView;
    }

    private void init() {
        rl_insta = (RelativeLayout) rootView.findViewById(R.id.rl_insta);
        rl_fb = (RelativeLayout) rootView.findViewById(R.id.rl_fb);
        rl_twitter = (RelativeLayout) rootView.findViewById(R.id.rl_twitter);
        rl_youTube = (RelativeLayout) rootView.findViewById(R.id.rl_youTube);
        rl_snap = (RelativeLayout) rootView.findViewById(R.id.rl_snap);
        rl_vimeo = (RelativeLayout) rootView.findViewById(R.id.rl_vimeo);
        rl_website = (RelativeLayout) rootView.findViewById(R.id.rl_website);
        rl_sound = (RelativeLayout) rootView.findViewById(R.id.rl_sound);
    }


    private void listner() {
        rl_insta.setOnClickListener(this);
        rl_fb.setOnClickListener(this);
        rl_twitter.setOnClickListener(this);
        rl_youTube.setOnClickListener(this);
        rl_snap.setOnClickListener(this);
        rl_vimeo.setOnClickListener(this);
        rl_website.setOnClickListener(this);
        rl_sound.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case builds a fresh child with isOuter false and pushes it onto the back stack
        // under a tag that also names the entry. The three FragmentWebsite cases differ only in
        // their title field and the last string argument.
        switch (v.getId()) {
            case R.id.rl_insta: {
                FragmentInstagram fragmentInstagram = new FragmentInstagram(context, rl_fragments_header, false, title_insta);
                pushInnerFragment(fragmentInstagram, "INSTAGRAM", true);
                break;
            }
            case R.id.rl_fb: {
                FragmentFacebook fragmentFacebook = new FragmentFacebook(context, rl_fragments_header, false, title_fb);
                pushInnerFragment(fragmentFacebook, "FACEBOOK", true);
                break;
            }
            case R.id.rl_twitter: {
                FragmentTwitter fragmentTwitter = new FragmentTwitter(context, rl_fragments_header, false, title_twit);
                pushInnerFragment(fragmentTwitter, "TWITTER", true);
                break;
            }
            case R.id.rl_youTube: {
                FragmentYoutube fragmentYoutube = new FragmentYoutube(context, rl_fragments_header, false, title_you);
                pushInnerFragment(fragmentYoutube, "YOUTUBE", true);
                break;
            }
            case R.id.rl_snap: {
                FragmentWebsite fragmentWebsite_snap = new FragmentWebsite(context, rl_fragments_header, false, title_snap, "2");
                pushInnerFragment(fragmentWebsite_snap, "SNAPCHAT", true);
                break;
            }
            case R.id.rl_vimeo: {
                FragmentWebsite fragmentWebsite_vimeo = new FragmentWebsite(context, rl_fragments_header, false, title_vimeo, "3");
                pushInnerFragment(fragmentWebsite_vimeo, "VIMEO", true);
                break;
            }
            case R.id.rl_website: {
                FragmentWebsite fragmentWebsite = new FragmentWebsite(context, rl_fragments_header, false, title_website, "1");
                pushInnerFragment(fragmentWebsite, "WEBSITE", true);
                break;
            }
            case R.id.rl_sound: {
                FragmentSoundCloud fragmentSoundCloud = new FragmentSoundCloud(context, rl_fragments_header, false, title_sound_cloud);
                pushInnerFragment(fragmentSoundCloud, "SOUND CLOUD", true);
                break;
            }
        }
    }

    @Override
    public void onDetach() {
        // Makes the shared header visible again when this fragment leaves, because the header view
        // outlives it.
        super.onDetach();
        rl_fragments_header.setVisibility(View.VISIBLE);
    }

    //push fragment
    private void pushInnerFragment(Fragment fragment, String tag, boolean addTobackstack) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.fragment, fragment, tag);
        if (addTobackstack)
            ft.addToBackStack(tag);
        ft.commit();
    }

    private void getdata() {
        task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog can be dismissed with back but not by an outside touch; dismissing it
                // sets no listener, so the request keeps running.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                String responce = null;
                try {
                    // On any exception the stack trace is printed and null is returned, which
                    // onPostExecute then has to cope with.
                    responce = WebInterface.getInstance().doGet("http://backend.example/service/api/social_links");
                    Log.i("mytag", "Response : " + responce);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.i("mytag", " Final Response : " + responce);
                return responce;
            }

            @Override
            protected void onPostExecute(String responce) {
                super.onPostExecute(responce);
                // Dismissed before parsing, so the dialog closes even when the response cannot be
                // read.
                mProgressDialog.dismiss();
                try {
                    // A null or non-JSON response throws here, and the empty catch below leaves
                    // every field and Prefs entry as it was.
                    JSONObject object = new JSONObject(responce);

                    // getString turns a number into text, so both {"status":1} and {"status":"1"}
                    // give "1" and pass the check.
                    String status = object.getString("status");
                    if (status.equals("1")) {

                        JSONArray jsonArray = object.getJSONArray("data");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            // optJSONObject returns null for an element that is not an object; the
                            // getString on the next line then throws, which ends the loop but
                            // keeps the entries already stored.
                            JSONObject jsonObject = jsonArray.optJSONObject(j);
                            String social_id = jsonObject.getString("social_id");
                            String social_name = jsonObject.getString("social_name");
                            String social_link = jsonObject.getString("social_link");
                            // The tests are separate ifs, not an else chain: an unknown social_id
                            // matches none of them and is skipped, and if an id appears twice, the
                            // later entry overwrites the earlier one in both the field and Prefs.
                            if (social_id.equals("1")) {
                                insta = social_link;
                                title_insta = social_name;
                                Prefs.getPrefInstance().setValue(context, "insta", insta);
                            }

                            if (social_id.equals("2")) {
                                fb = social_link;
                                title_fb = social_name;
                                Prefs.getPrefInstance().setValue(context, "fb", fb);
                            }
                            if (social_id.equals("3")) {
                                twit = social_link;
                                title_twit = social_name;
                                Prefs.getPrefInstance().setValue(context, "twit", twit);
                            }
                            if (social_id.equals("4")) {
                                you = social_link;
                                title_you = social_name;
                                // The Prefs key here is "youtube", not the field name "you";
                                // readers of Prefs must use the same key strings written in this
                                // loop.
                                Prefs.getPrefInstance().setValue(context, "youtube", you);
                            }
                            if (social_id.equals("5")) {
                                snap = social_link;
                                title_snap = social_name;
                                Prefs.getPrefInstance().setValue(context, "snap", snap);
                            }
                            if (social_id.equals("6")) {
                                vimeo = social_link;
                                title_vimeo = social_name;
                                Prefs.getPrefInstance().setValue(context, "vimeo", vimeo);
                            }
                            if (social_id.equals("7")) {
                                web = social_link;
                                title_website = social_name;
                                Prefs.getPrefInstance().setValue(context, "web", web);
                            }
                            if (social_id.equals("8")) {
                                sound = social_link;
                                title_sound_cloud = social_name;
                                Prefs.getPrefInstance().setValue(context, "sound", sound);
                            }
                        }
                    }


                } catch (Exception e) {

                }
            }
        }.execute();
    }

    /**
     * Runs when the view goes away, which can be while the request is still running; task and
     * dialog are both null if getdata never ran because the device was offline.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
