/*
 * Shows a list of songs as RecyclerView rows and turns taps on each row into playback, likes,
 * comments, sharing and playlist, queue or favourites actions. When view holders are created, the
 * adapter also builds sngList, a player queue that has one entry per song in arrayList and keeps
 * the same order, so a row position works as an index into both lists. Each network action runs in
 * an AsyncTask: the request body is JSON with the user id taken from Prefs, the POST happens in
 * the background, and the JSON reply is read back on the UI thread to update views or open the
 * next dialog. Several tasks store their progress dialog in the shared mProgressDialog field, so
 * that field always points to the dialog of the most recently started task.
 */
package com.vellarel.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.vellarel.Manager.MediaController;
import com.vellarel.Model.GsonComment2;
import com.vellarel.Model.GsonGenreWiseSong2;
import com.vellarel.Model.PojoAddToPlaylist;
import com.vellarel.Model.PojoCue;
import com.vellarel.Model.PojoSongForPlayer;
import com.vellarel.R;
import com.vellarel.phonemidea.PhoneMediaControl;
import com.vellarel.utility.BufferData;
import com.vellarel.utility.CheckNetwork;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.SingletonCueClass;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rows come from R.layout.row_song_list, and every row gets its own listeners that capture the row
 * position at bind time.
 */
public class Adapter_Single extends RecyclerView.Adapter<Adapter_Single.ViewHolder> {

    private Context context;
    private ArrayList<GsonGenreWiseSong2> arrayList = new ArrayList<>();
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private ProgressDialog mProgressDialog;
    /**
     * Set to the song at the current position each time a row is bound, so after a bind it holds
     * the last song bound.
     */
    private GsonGenreWiseSong2 bean;
    private FragmentManager fragmentManager;
    /**
     * A second progress-dialog slot, used only by the comment-posting task, so that the
     * comment-list reload it starts cannot overwrite the reference it needs to dismiss.
     */
    private ProgressDialog mProgressDialog1;
    /**
     * Holds the duration string most recently read while the player queue is built.
     */
    private String duration;
    /**
     * The radio on/off toggle: a row tap that stops the radio also deselects this view.
     */
    private ImageView offradio;
    private LinearLayout ll_header;
    private int row_index = -1;
    /**
     * Player queue that runs alongside arrayList: entry i is built from arrayList.get(i), and a
     * row tap passes the whole list plus that entry to MediaController.
     */
    ArrayList<PojoSongForPlayer> sngList;
    /**
     * Filled from the server reply each time the existing-playlist dialog loads, and replaced on
     * every load rather than appended to.
     */
    ArrayList<PojoAddToPlaylist> mPojoAddToPlaylists = new ArrayList<>();
    RestClient restClient;

    /**
     * Keeps the caller's list itself, so later changes to that list show up after the next notify;
     * the header layout is stored here as well.
     */
    public Adapter_Single(Context context, ArrayList<GsonGenreWiseSong2> arrayList, FragmentManager fragmentManager, LinearLayout ll_header,ImageView offradio) {
        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.ll_header = ll_header;
        this.offradio = offradio;
    }

    /**
     * Inflates one row and also rebuilds sngList from the full arrayList, so the queue matches the
     * data as it stands each time a holder is created.
     */
    @Override
    public Adapter_Single.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View row = layoutInflater.inflate(R.layout.row_song_list, parent, false);
        this.inflater = LayoutInflater.from(context);


        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Rebuild the player queue from the whole list
        sngList = new ArrayList<>();
        // One queue entry per song, in list order; an empty arrayList gives an empty queue.
        for(int i =0;i<arrayList.size();i++){
            GsonGenreWiseSong2 mGsonGeneral = arrayList.get(i);
            duration = mGsonGeneral.getDuration();
            // The player entry takes the duration as text: the value Utils.strToMilli returns for
            // the song's duration string, turned back into a String.
            String durationMilliSec = String.valueOf(Utils.getInstance().strToMilli(duration));
            PojoSongForPlayer pojoSongForPlayer = new PojoSongForPlayer(mGsonGeneral.getSong_name(),mGsonGeneral.getArtists_name(),durationMilliSec,mGsonGeneral.getSong_url(),mGsonGeneral.getImage());
            sngList.add(pojoSongForPlayer);
        }

        // The holder looks up all its child views once, here, so binding only sets data on them.
        return new ViewHolder(row);
    }

    /**
     * Fills a recycled row with the song at position i. Every visual state is set in both its
     * branches so nothing carries over from the song the row showed before.
     */
    @Override
    public void onBindViewHolder(Adapter_Single.ViewHolder viewHolder, final int i) {
        bean = arrayList.get(i);
        // The font is loaded from assets on every bind, and the same typeface is applied to the
        // name, artist and duration views.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/font.ttf");
        viewHolder.songName.setTypeface(typeface);
        viewHolder.tv_artist_name.setTypeface(typeface);
        // Selecting the artist view lets it scroll as a marquee if the layout enables that.
        viewHolder.tv_artist_name.setSelected(true);
        viewHolder.tv_time.setTypeface(typeface);
        viewHolder.songName.setTypeface(typeface);

        // Cover art, name, duration, like count and artist are copied from the bean as given; the
        // duration is shown in its original text form, not the millisecond value used by the
        // queue.
        Utils.getInstance().loadGlide(context, viewHolder.img, bean.getImage());
        viewHolder.songName.setText(bean.getSong_name());
        viewHolder.tv_time.setText(bean.getDuration());
        viewHolder.tv_count_like.setText(bean.getTotle_like());
        viewHolder.tv_artist_name.setText(bean.getArtists_name());

        // The now-playing flag comes from the model, and this adapter never changes it; a tap
        // refreshes rows through notifyDataSetChanged so they show whatever the model holds.
        String nowPlaying = bean.getNowPlaying();
        Log.d("mylog", "now playing" + nowPlaying);
        // The animated drawable is loaded into every row, but it is visible only when the flag is
        // "1".
        final DrawableImageViewTarget imageViewTarget2 = new DrawableImageViewTarget(viewHolder.small_gif);
        Glide.with(context).load(R.drawable.tor_gs).fitCenter().into(imageViewTarget2);
        // Only the exact string "1" shows the indicator; any other value hides it with GONE, so
        // the row takes no space for it.
        if (nowPlaying.equals("1")) {
            viewHolder.small_gif.setVisibility(View.VISIBLE);
        }else{
            viewHolder.small_gif.setVisibility(View.GONE);
        }

        // A like status of "1" tints the heart with the accent colour; any other value tints it
        // black. The count text is black in both cases.
        if(bean.getLike_status().equals("1")){
            viewHolder.iv_like.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            viewHolder.tv_count_like.setTextColor(context.getResources().getColor(R.color.black));
        }else {
            viewHolder.tv_count_like.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.iv_like.setColorFilter(context.getResources().getColor(R.color.black));
        }

        // Playing a song needs a connection. The tap first tears down any radio stream, then
        // either pauses the song or starts the queue from this song.
        viewHolder.row_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isInternetAvailable(context)) {
                    // Stop the radio stream before playing a song
                    MediaPlayer audioplayer = BufferData.getInstance().getAudioplayer();
                    // The radio player lives in the BufferData singleton. It is stopped, released
                    // and cleared so no other code reuses a released MediaPlayer, and the radio
                    // toggle is deselected to match.
                    if (audioplayer != null) {
                        audioplayer.stop();
                        audioplayer.release();
                        BufferData.getInstance().setAudioplayer(null);
                        offradio.setSelected(false);
                    }

                    // Rebinds every row before playback state changes, so each row shows the
                    // model's now-playing flag again.
                    notifyDataSetChanged();

                    // Uses the position captured at bind time as the index into the queue, which
                    // works because sngList follows arrayList's order.
                    PojoSongForPlayer mySong = sngList.get(i);

                    if (mySong != null) {
                        // Play or pause runs only when the shared loader exists and is not already
                        // on screen. If the loader is null or already showing, the tap changes
                        // nothing, which stops a second tap from acting while a load is in
                        // progress.
                        ProgressDialog playerClickLoader = BufferData.getInstance().getUniversalProgressLoader();
                        if (playerClickLoader != null) {
                            Utils.getInstance().d("not null");
                            if (!playerClickLoader.isShowing()) {
                                Utils.getInstance().d("not showing");
                                // The connection is checked again here. If it was lost after the
                                // first check, the loader is dismissed and a toast shown, but the
                                // play or pause call below still runs.
                                if (CheckNetwork.isInternetAvailable(context)) {
                                    playerClickLoader.show();
                                    playerClickLoader.setCanceledOnTouchOutside(true);
                                } else {
                                    playerClickLoader.dismiss();
                                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                                }

                                // Tapping the song that is currently playing and not paused pauses
                                // it. Anything else hands over the whole queue with this song as
                                // the starting point, loaded for All, with -1 as the last
                                // argument.
                                if (MediaController.getInstance().isPlayingAudio(mySong) && !MediaController.getInstance().isAudioPaused()) {
                                    MediaController.getInstance().pauseAudio(mySong);
                                } else {
                                    MediaController.getInstance().setPlaylist(sngList, mySong, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Toggling a like goes to the server; the reply, not the local state, decides the new
        // colour and count.
        viewHolder.rl_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is passed so the server's answer can be stored on it, and the next bind
                // of this row then shows the updated like state.
                changeLikeStatus(arrayList.get(i), viewHolder.iv_like, viewHolder.tv_count_like);
            }
        });

        // Opens a full-screen comment dialog for this song, which loads existing comments and lets
        // the user post new ones.
        viewHolder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAndDoComments(arrayList.get(i));
            }
        });

        // The overflow menu offers add to queue, add to playlist and add to favourites for this
        // song.
        viewHolder.iv_fav_option_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog(arrayList.get(i));
            }
        });

        // Shares the song name, its stream URL and the artist as plain text through the system
        // chooser, so the user can pick any app that accepts ACTION_SEND.
        viewHolder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                GsonGenreWiseSong2 song = arrayList.get(i);
                String songName = song.getSong_name();
                Log.d("mytag", "Click on tor_share Song name : " + songName);
                String aname = song.getArtists_name();
                Log.d("mytag", "Click on tor_share Artist name : " + aname);
                String shareUrl = song.getSong_url();
                Intent mIntent = new Intent(Intent.ACTION_SEND);
                mIntent.setType("text/plain");
                mIntent.putExtra(Intent.EXTRA_TEXT,
                        "Song Name: " + songName + "\n\nSong Url: " + shareUrl + "\n\nArtist Name: " + aname
                                + "\n\nApp Name: By Example Music");
                context.startActivity(Intent.createChooser(mIntent, "Share via"));
            }
        });

    }


    /**
     * Each option closes this menu before starting its own flow, so at most one of these song
     * dialogs is on screen at a time.
     */
    private void showOptionDialog(GsonGenreWiseSong2 mGsonGenreWiseSong2) {

        final AppCompatDialog optionsDialog = new AppCompatDialog(context, R.style.dialog);
        optionsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        optionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        optionsDialog.setContentView(R.layout.custom_dialog_songs_options);
        optionsDialog.show();

        final TextView tvAddCue = (TextView) optionsDialog.findViewById(R.id.tv_custom_dilog_add_cue);
        final TextView tvAddPlaylist = (TextView) optionsDialog.findViewById(R.id.tv_custom_dilog_add_playlist);
        final TextView tvRemoveFromFav = (TextView) optionsDialog.findViewById(R.id.tv_custom_dilog_remove_from_fav);
        // The layout's third option is relabelled, and its handler adds the song to favourites.
        tvRemoveFromFav.setText("Add To Favorites");

        tvAddCue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsDialog.dismiss();
                // The dialog is passed on and dismissed again there; it is already closed by this
                // point.
                AddToCue(mGsonGenreWiseSong2, optionsDialog);
            }
        });

        tvAddPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsDialog.dismiss();
                AddToPlaylist(mGsonGenreWiseSong2);
            }
        });

        tvRemoveFromFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionsDialog.dismiss();
                AddToFav(mGsonGenreWiseSong2);
            }
        });
    }

    /**
     * Sends the user id and song id. Whatever the status, the server's msg is shown as a toast, so
     * success and failure differ only in the text.
     */
    private void AddToFav(final GsonGenreWiseSong2 mGsonGenreWiseSong2) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // A new dialog is stored in the shared field; onPostExecute dismisses whatever
                // that field holds when this task finishes.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                JSONObject object = new JSONObject();
                String response = null;
                try {
                    // If no user id is stored, the empty-string default is sent.
                    object.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    object.put("song_id", mGsonGenreWiseSong2.getSong_id());
                    Utils.getInstance().d("mytag" + object.toString());
                    response = WebInterface.getInstance().doPostRequest("https://musicapp.example/api/favs/add", object.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The loader is dismissed before parsing, so it closes even when the reply is null
                // or not valid JSON, in which case the exception is only printed.
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ" + "\t " + s);

                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("status").equals("1")) {
                        Utils.getInstance().toast(context, object.getString("msg"));
                    } else {
                        Utils.getInstance().toast(context, object.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Adds the song to the in-memory queue held by SingletonCueClass. Nothing is sent to the
     * server, and there is no check for a song already in the queue, so repeated adds create
     * repeated entries.
     */
    private void AddToCue(GsonGenreWiseSong2 mGsonGenreWiseSong2, AppCompatDialog optionsDialog) {
        Log.i("mytag", "in album add cue duration : " + mGsonGenreWiseSong2.getDuration());
        String duration = mGsonGenreWiseSong2.getDuration();
        // The singleton's list is changed in place, so every holder of that list sees the new
        // entry.
        ArrayList<PojoCue> mPojoCues = SingletonCueClass.getInstance().getPojoCueArrayList();
        // The duration is kept as the original text rather than converted to milliseconds, unlike
        // the player queue built in onCreateViewHolder.
        mPojoCues.add(new PojoCue(mGsonGenreWiseSong2.getSong_id(), mGsonGenreWiseSong2.getSong_name(), mGsonGenreWiseSong2.getSong_url(),
                mGsonGenreWiseSong2.getImage(), mGsonGenreWiseSong2.getArtists_name(), duration));
        Toast.makeText(context, "Song added successfully.", Toast.LENGTH_SHORT).show();
        optionsDialog.dismiss();

    }

    /**
     * Lets the user choose between adding to an existing playlist and creating a new one; the
     * chooser is closed before either flow starts.
     */
    private void AddToPlaylist(final GsonGenreWiseSong2 mGsonGenreWiseSong2) {
        final AppCompatDialog playlistOptionsDialog = new AppCompatDialog(context, R.style.dialog);
        playlistOptionsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        playlistOptionsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        playlistOptionsDialog.setContentView(R.layout.custom_dialog_playlist_opt);
        playlistOptionsDialog.show();

        final TextView tvExistingPlaylist = (TextView) playlistOptionsDialog.findViewById(R.id.tv_custom_dilog_existing_playlist);
        final TextView tvNewPlaylist = (TextView) playlistOptionsDialog.findViewById(R.id.tv_custom_dilog_new_playlist);

        tvExistingPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playlistOptionsDialog.dismiss();
                showExistingPlaylist(mGsonGenreWiseSong2);
            }
        });


        tvNewPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playlistOptionsDialog.dismiss();
                createNewPlaylist(mGsonGenreWiseSong2);
            }
        });
    }

    /**
     * Opens the playlist-picker dialog with an empty list, then fills it asynchronously; the
     * dialog is passed along so the picker's adapter or an error reply can close it.
     */
    private void showExistingPlaylist(final GsonGenreWiseSong2 mGsonGenreWiseSong2) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_dialog_existing_playlist);
        dialog.show();

        RecyclerView rv_existing_playlist = (RecyclerView) dialog.findViewById(R.id.rv_existing_playlist);
        rv_existing_playlist.setLayoutManager(new LinearLayoutManager(context));

        // The layout manager is set both here and again once data arrives.
        getExistingPlaylist(rv_existing_playlist, mGsonGenreWiseSong2, dialog);
    }

    /**
     * Fetches the user's playlists and shows them through AdapterDialogPlaylistDJ, which takes the
     * dialog so it can close it when the user chooses.
     */
    private void getExistingPlaylist(final RecyclerView rv_existing_playlist, final GsonGenreWiseSong2 mGsonGenreWiseSong2, final AppCompatDialog dialog) {

        new AsyncTask<Void, Void, String>() {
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
                try {
                    JSONObject json = new JSONObject();
                    // Only the user id is sent; the song is attached to each result on the client
                    // side.
                    json.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    response = WebInterface.getInstance().doPostRequest("https://musicapp.example/api/playlist/user", json.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response :" + response);
                return response;
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // The loader is dismissed before parsing, so a failed or malformed reply still
                // leaves only the picker dialog on screen.
                mProgressDialog.dismiss();

                try {
                    JSONObject mObjectPop = new JSONObject(s);
                    String msg = mObjectPop.getString("msg");
                    // Status is read as an int here, whereas the other replies in this class
                    // compare status with the string "1".
                    int status = mObjectPop.getInt("status");

                    if (status == 1) {
                        try {
                            JSONArray data = mObjectPop.getJSONArray("data");
                            // A new list replaces the field on every load, so playlists from an
                            // earlier song or fetch never carry over.
                            mPojoAddToPlaylists = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);
                                String playlist_id = jsonObject.getString("playlist_id");
                                String playlist_name = jsonObject.getString("name");
                                String total_count = jsonObject.getString("total_count");
                                // Each entry pairs one playlist's id and name with the current
                                // user and song, which gives the picker everything it needs to add
                                // this song to the chosen playlist.
                                PojoAddToPlaylist mPojoAddToPlaylist = new PojoAddToPlaylist(Prefs.getPrefInstance().getValue(context, "user_id", ""),
                                        mGsonGenreWiseSong2.getSong_id(), playlist_id, playlist_name);
                                mPojoAddToPlaylists.add(mPojoAddToPlaylist);
                            }
                            rv_existing_playlist.setLayoutManager(new LinearLayoutManager(context));
                            // The picker adapter gets the dialog so it can close it.
                            AdapterDialogPlaylistDJ adapterExistingPlaylist = new AdapterDialogPlaylistDJ(mPojoAddToPlaylists, context, dialog);
                            rv_existing_playlist.setAdapter(adapterExistingPlaylist);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // When the status is not 1 (for example, a user with no playlists), the
                        // server's message is shown and the empty picker dialog is closed instead
                        // of being left blank.
                        mProgressDialog.dismiss();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.execute();

    }



    /**
     * Asks for a playlist name. A name with a leading space is blocked by clearing the field, and
     * an empty name is refused with an inline error.
     */
    private void createNewPlaylist(final GsonGenreWiseSong2 mGsonGenreWiseSong2) {
        final AppCompatDialog newPlaylistDialog = new AppCompatDialog(context, R.style.dialog);
        newPlaylistDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        newPlaylistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        newPlaylistDialog.setContentView(R.layout.custom_dialog_create_new_playlist);
        newPlaylistDialog.show();

        final EditText et_dialog_create_playlist = (EditText) newPlaylistDialog.findViewById(R.id.et_dialog_create_playlist);
        et_dialog_create_playlist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Clear the field when the name starts with a space
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks only the first character. Typing " a" clears the whole field, while "My
                // list" passes, since spaces after the first character are allowed.
                if (s.length() > 0 && s.subSequence(0, 1).toString().equalsIgnoreCase(" ")) {
                    et_dialog_create_playlist.setText("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        final Button btn_dialog_create_playlist = (Button) newPlaylistDialog.findViewById(R.id.btn_dialog_create_playlist);
        btn_dialog_create_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw text is tested, so a name made only of inner characters is accepted as
                // typed, with no trimming.
                if (!et_dialog_create_playlist.getText().toString().equals("")) {
                    newPlaylistDialog.dismiss();
                    String u_id = Prefs.getPrefInstance().getValue(context, "user_id", "");
                    String playlist_name = et_dialog_create_playlist.getText().toString();
                    callApiToCreateNewPlaylist(u_id, playlist_name, mGsonGenreWiseSong2);
                } else {
                    et_dialog_create_playlist.setError("Please Enter Playlist Name");
                    et_dialog_create_playlist.requestFocus();
                }
            }
        });

    }

    /**
     * Creates an empty playlist from the user id and name only; the song is not part of this
     * request.
     */
    private void callApiToCreateNewPlaylist(final String u_id, final String playlist_name, final GsonGenreWiseSong2 mGsonGenreWiseSong2) {
        new AsyncTask<Void, Void, String>() {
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
                JSONObject object = new JSONObject();
                String response = null;
                try {
                    // The name is sent exactly as entered in the dialog.
                    object.put("u_id", u_id);
                    object.put("name", playlist_name);
                    Utils.getInstance().d("mytag" + object.toString());
                    response = WebInterface.getInstance().doPostRequest("https://musicapp.example/api/playlist/new", object.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ" + "\t " + s);

                try {
                    JSONObject object = new JSONObject(s);
                    // On success, the picker dialog opens so the user can add the song to a
                    // playlist, the new one included. On failure, only the server's message is
                    // shown.
                    if (object.getString("status").equals("1")) {
                        Utils.getInstance().toast(context, object.getString("msg"));
                        showExistingPlaylist(mGsonGenreWiseSong2);
                    } else {
                        Utils.getInstance().toast(context, object.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.execute();
    }

    /**
     * Uses a full-screen dialog. Existing comments start loading at once, and a successful post
     * reloads the list through the same RecyclerView.
     */
    private void showAndDoComments(GsonGenreWiseSong2 mGsonGenreWiseSong2) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_dialog_comment_list);
        dialog.show();

        final RecyclerView rv_commentList = (RecyclerView) dialog.findViewById(R.id.rv_commentList);
        rv_commentList.setLayoutManager(new LinearLayoutManager(context));
        // The list is filled asynchronously, so the dialog first appears empty behind the progress
        // dialog.
        setRV(rv_commentList, mGsonGenreWiseSong2.getSong_id());

        final EditText edt_comment = (EditText) dialog.findViewById(R.id.edt_comment);
        final TextView iv_send = (TextView) dialog.findViewById(R.id.tv_send);
        final ImageView iv_close_comment = (ImageView) dialog.findViewById(R.id.iv_close_comment);
        iv_close_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        iv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimming means a comment made only of whitespace counts as empty and is refused.
                String comment = edt_comment.getText().toString().trim();

                // Posting also needs the send view to be in the pressed state when the click is
                // handled; otherwise the "Please Enter Text" toast appears.
                if (!comment.equals("") && !comment.equals(null) && iv_send.isPressed()) {
                    // The input is cleared before the request starts, so the text is gone even if
                    // the post fails.
                    edt_comment.setText(null);
                    doComment3(Prefs.getPrefInstance().getValue(context, "user_id", ""), mGsonGenreWiseSong2.getSong_id(), comment, rv_commentList);
                } else {
                    Toast.makeText(context, "Please Enter Text", Toast.LENGTH_LONG).show();
                }

            }

        });

    }

    /**
     * Loads the comments for a song id and installs a new AdapterCommentList each time, so a
     * reload replaces the old list instead of appending to it.
     */
    private void setRV(final RecyclerView rv_commentList, final String song_id) {
        new AsyncTask<Void, Void, String>() {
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
                JSONObject object = new JSONObject();
                String response = null;
                try {
                    object.put("song_id", song_id);
                    Utils.getInstance().d("mytag" + object.toString());
                    response = WebInterface.getInstance().doPostRequest("https://musicapp.example/api/comments", object.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + response);
                return response;
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.i("mytag", "inside class:FragmentGenresDJ" + "\t " + s);

                // Starts empty, so a status other than "1" still installs an adapter and shows an
                // empty list.
                ArrayList<GsonComment2> commentlist = new ArrayList<GsonComment2>();
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getString("status").equals("1")) {
                        // The array is parsed from the "data" field's text, and each element is
                        // parsed again from its own string form before its user and comment are
                        // read.
                        JSONArray array = new JSONArray(object.getString("data"));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = new JSONObject(array.get(i).toString());
                            GsonComment2 bean = new GsonComment2(object1.getString("user"), object1.getString("comment"));
                            commentlist.add(bean);
                        }
                    }
                    // Setting a new adapter replaces whatever list the RecyclerView showed before.
                    AdapterCommentList adapter = new AdapterCommentList(commentlist, context);
                    rv_commentList.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissed after parsing, whether or not parsing succeeded, through the shared
                // field.
                mProgressDialog.dismiss();
            }
        }.execute();

    }

    /**
     * Posts one comment and, on status "1", reloads the list through setRV. The reload stores its
     * loader in mProgressDialog, which leaves this task's mProgressDialog1 available to dismiss.
     */
    private void doComment3(final String u_id, final String s_id, final String comment, final RecyclerView recyclerView) {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // Uses the separate field, because the reload started in onPostExecute takes over
                // mProgressDialog before this dialog is dismissed.
                mProgressDialog1 = new ProgressDialog(context);
                mProgressDialog1.setMessage("Loading");
                mProgressDialog1.setCanceledOnTouchOutside(false);
                mProgressDialog1.setIndeterminate(true);
                mProgressDialog1.setCancelable(true);
                mProgressDialog1.show();
            }

            @Override
            protected String doInBackground(Void... voids) {
                JSONObject object = new JSONObject();
                String response = null;
                try {
                    object.put("u_id", u_id);
                    object.put("song_id", s_id);
                    object.put("comment", comment);
                    Utils.getInstance().d("mytag" + object.toString());
                    response = WebInterface.getInstance().doPostRequest("https://musicapp.example/api/comments/add", object.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + response);
                return response;
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.i("mytag", "inside class:FragmentGenresDJ" + "\t " + s);

                try {
                    JSONObject object = new JSONObject(s);
                    // Only status "1" triggers the reload; any other reply leaves the list as it
                    // was, with no message shown.
                    if (object.getString("status").equals("1")) {
                        // Reload the comment list after a successful post
                        setRV(recyclerView, s_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the reload has started, so this post's loader closes while the
                // reload's loader stays until the reload finishes.
                mProgressDialog1.dismiss();
            }
        }.execute();

    }

    /**
     * The server toggles the like and replies with the new like_status and total_like under
     * "data"; both are written to the views and the bean so later binds match.
     */
    private void changeLikeStatus(final GsonGenreWiseSong2 bean, final ImageView iv_like, final TextView tv_count_like) {
        new AsyncTask<Void, Void, String>() {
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
                JSONObject object = new JSONObject();
                String response = null;
                try {
                    object.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    object.put("song_id", bean.getSong_id());
                    Utils.getInstance().d("mytag" + object.toString());
                    // Sends only user id and song id, so the direction of the change is decided by
                    // the server, not the client.
                    response = WebInterface.getInstance().doPostRequest("https://musicapp.example/api/addlike", object.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Geners Response:: " + response);
                return response;
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                Log.i("mytag", "inside class:FragmentGenresDJ" + "\t " + s);

                try {
                    // The nested "data" object is parsed from its text form before like_status and
                    // total_like are read.
                    JSONObject object = new JSONObject(s);
                    // If the reply is null or lacks data, parsing throws, the views and bean stay
                    // unchanged, and only the loader is dismissed.
                    JSONObject object2 = new JSONObject(object.getString("data"));

                    if (object2.getString("like_status").equals("1")) {
                        iv_like.setColorFilter(context.getResources().getColor(R.color.colorAccent));
                        tv_count_like.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        tv_count_like.setTextColor(context.getResources().getColor(R.color.black));
                        iv_like.setColorFilter(context.getResources().getColor(R.color.black));
                    }
                    // Storing the status and count on the bean keeps them after the row is
                    // recycled and bound again.
                    bean.setLike_status(object2.getString("like_status"));
                    // The count shown is the server's total, not a local plus or minus one.
                    tv_count_like.setText(object2.getString("total_like"));
                    bean.setTotle_like(object2.getString("total_like"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressDialog.dismiss();
            }
        }.execute();
    }

    /**
     * The row count follows the shared arrayList; sngList is rebuilt only in onCreateViewHolder.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the row's child views, looked up by id in row_song_list, so binding does not search
     * the tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img, iv_comment;
        private TextView songName, tv_count_like, tv_time, tv_artist_name, tv_count_comment, tv_count_share;
        private LinearLayout rl_like;
        private ImageView iv_like, iv_share, iv_fav_option_menu;
        private RelativeLayout rl_comment, rl_share;
        ImageView small_gif;
        private LinearLayout row_linear;

        public ViewHolder(View v) {
            super(v);
            img = (ImageView) v.findViewById(R.id.iv_favorite_img_dj);
            songName = (TextView) v.findViewById(R.id.tv_favorite_song_anme_dj);
            // The song-name view is selected once, here, so it can marquee-scroll if the layout
            // enables that, without being set again on each bind.
            songName.setSelected(true);
            rl_like = (LinearLayout) v.findViewById(R.id.rl_fav_like);
            iv_comment = (ImageView) v.findViewById(R.id.iv_comment);
            rl_share = (RelativeLayout) v.findViewById(R.id.rl_fav_share);
            rl_comment = (RelativeLayout) v.findViewById(R.id.rl_fav_comment);
            iv_like = (ImageView) v.findViewById(R.id.iv_like);
            iv_share = (ImageView) v.findViewById(R.id.iv_share);
            small_gif = (ImageView) v.findViewById(R.id.img_smallgif);
            tv_count_like = (TextView) v.findViewById(R.id.tv_fav_like_count);
            tv_artist_name = (TextView) v.findViewById(R.id.tv_artist_name);
            tv_time = (TextView) v.findViewById(R.id.tv_duration);
            iv_fav_option_menu = (ImageView) v.findViewById(R.id.iv_fav_option_menu);
            row_linear = (LinearLayout) v.findViewById(R.id.ll_main);

        }
    }
}
