/*
 * Plays a live radio stream whose address is fetched from the server when the view is created.
 * onCreateView hides the bottom song player, getdata loads the stream link into RADIO_URL, and
 * listener wires the start button. A tap either stops the player kept in BufferData, or shows
 * BufferData's shared loader and, a second later, calls playAudio. playAudio builds a MediaPlayer
 * for RADIO_URL; once prepared, the player starts, is stored in BufferData, and pauses any song
 * MediaController is playing. The bottom player becomes visible again in onDetach.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellarel.Activites.HomeActivity;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Manager.MediaController;
import com.vellarel.R;
import com.vellarel.utility.BufferData;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentRadio extends Fragment {
    private View rootView;
    private String link;
    private LinkedList<String> urls;
    /**
     * Set only by getdata's reply. Until that arrives, it keeps its initial value.
     */
    private String RADIO_URL = "";
    private String ON_AIR_URL = "";
    private TextView mTextViewControl;
    private ImageView mButtonControlStart, iv_play_pause;
    private ServiceConnection mServiceConnection;
    private WebView webView;
    private Button btn_more;
    private Context context;
    /**
     * The player this fragment built last. BufferData receives it only once it is prepared and
     * playing.
     */
    private MediaPlayer audioPlayer = null;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;
    private RelativeLayout rl_fragments_header, rl_player, rl_fragments_bottom_player, rl_fragments;

    public FragmentRadio(Context context, RelativeLayout rl_fragments_header, RelativeLayout rl_player, RelativeLayout rl_fragments) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.rl_player = rl_player;
        this.rl_fragments = rl_fragments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.activity_radio, container, false);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        // Looked up inside the rl_player view passed to the constructor. It stays hidden while
        // this screen is up and is made visible again in onDetach.
        rl_fragments_bottom_player = rl_player.findViewById(R.id.rl_fragments_bottom_player);
        btn_more = rl_fragments.findViewById(R.id.btn_player);
        rl_fragments_bottom_player.setVisibility(View.GONE);
        init();
        getdata();
        listener();
        return rootView;
    }

    private void init() {
        mButtonControlStart = rootView.findViewById(R.id.buttonControlStart);
        // The selected state marks a playing stream. It starts cleared and is set only in
        // onPrepared.
        mButtonControlStart.setSelected(false);
    }


    private void listener() {
        mButtonControlStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the stream plays, a tap stops it.
                MediaPlayer playing = BufferData.getInstance().getAudioplayer();
                // A player in BufferData means a stream has started. The tap stops and releases
                // it, then clears the shared slot so the next tap builds a new one.
                if (playing != null) {
                    playing.stop();
                    playing.release();
                    BufferData.getInstance().setAudioplayer(null);
                    mButtonControlStart.setSelected(false);
                    return;
                }
                ProgressDialog progreso = BufferData.getInstance().getUniversalProgressLoader();
                // The tap does nothing when the shared loader is missing or already showing. This
                // keeps repeated taps during the wait from scheduling more starts.
                if (progreso != null) {
                    Utils.getInstance().d("not null");
                    if (!progreso.isShowing()) {
                        Utils.getInstance().d("not showing");
                        progreso.show();
                        // Created on the main thread in onClick, this Handler runs playAudio on
                        // that same thread about 1000 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playAudio();
                            }
                        }, 1000);
                    }
                }

            }

        });

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.visiblePlayer();
            }
        });

    }

    private void PlayPauseEvent(View view) {
        if (MediaController.getInstance().isAudioPaused()) {

            MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
            iv_play_pause.setSelected(true);
        } else {
            MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
            iv_play_pause.setSelected(false);
            iv_play_pause.setSelected(false);
        }


    }

    private void getdata() {
        AsyncTask<Void, Void, String> doAsy = task = new AsyncTask<Void, Void, String>() {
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
            protected String doInBackground(Void... voids) {
                String response = null;
                JSONObject jsonObject = new JSONObject();

                try {

                    // The request body is an empty JSON object, "{}".
                    response = WebInterface.getInstance().doPostRequest("http://music-api.example/radioapp/api/Pages/radio", jsonObject.toString());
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
                mProgressDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if (status.equals("1")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        // Every entry overwrites RADIO_URL, so the last entry's link wins. For
                        // example, entries with links A then B leave B. The ID and name values are
                        // read but not kept.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optJSONObject gives null for an entry that is not an object. The
                            // next getString then throws into the catch, keeping whatever URL an
                            // earlier entry set.
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            String id = jsonObject.getString("ID").toString();
                            String name = jsonObject.getString("name").toString();
                            String url = jsonObject.getString("link").toString();
                            RADIO_URL = url;
                            Log.i("mytag", "On get data : " + RADIO_URL);

                        }
                    }

                } catch (Exception e) {
                }
            }
        };
        doAsy.execute();
    }

    private void playAudio() {

        // The loader shown by the tap is closed before preparation starts. onPrepared closes it
        // again only if it is showing.
        ProgressDialog progreso = BufferData.getInstance().getUniversalProgressLoader();
        if (progreso != null) {
            if (progreso.isShowing()) {
                progreso.dismiss();
            }
        }

        try {
            // A stream still being prepared from an earlier tap goes before a new one starts.
            if (audioPlayer != null)
                audioPlayer.release();
            // The new player is stored in audioPlayer before preparation, so a later tap can
            // release it even if it never finished preparing.
            audioPlayer = new MediaPlayer();
            audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            Log.i("mytag", "Play method Url : " + RADIO_URL);
            audioPlayer.setDataSource(RADIO_URL);
            // Preparation runs in the background, returns at once and reports through the
            // listeners set below.
            audioPlayer.prepareAsync();
            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The player is released and cleared only while isPlaying still reports true.
                    // Otherwise it is left as it is.
                    if (audioPlayer != null) {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.release();
                            audioPlayer = null;
                        }
                    }
                }
            });
            audioPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                    Log.i("mytag", "buffer :" + i);
                }
            });
            audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Utils.getInstance().d("Prepared");
                    audioPlayer.start();
                    // Kept where the home screen and the song lists stop the radio.
                    BufferData.getInstance().setAudioplayer(audioPlayer);
                    mButtonControlStart.setSelected(true);
                    // A loaded song is paused only when it is not already paused, so the radio and
                    // a song never play together from this path.
                    if (MediaController.getInstance().getPlayingSongDetail() != null) {
                        if (!MediaController.getInstance().isAudioPaused()) {
                            MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                        }
                    }
                    Utils.getInstance().d("Player set to ");
                    ProgressDialog progreso = BufferData.getInstance().getUniversalProgressLoader();
                    if (progreso != null) {
                        if (progreso.isShowing()) {
                            progreso.dismiss();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Any setup failure, such as setDataSource rejecting the address, releases the
            // half-built player and clears it. No message is shown, and the button stays
            // unselected.
            if (audioPlayer != null) {
                audioPlayer.release();
                audioPlayer = null;
            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
