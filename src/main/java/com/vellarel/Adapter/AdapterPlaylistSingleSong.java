/*
 * Shows the songs of one playlist as RecyclerView rows and wires each row to playback, sharing,
 * likes, comments and playlist or favourite actions. Row data comes from the caller's list of
 * GsonPlaylistSongs2. A parallel list of PojoSongForPlayer, in the same order, is built for
 * MediaController, and row taps look up both lists by the same position. Every network action is
 * an AsyncTask that posts a JSON body through WebInterface off the main thread, then parses the
 * reply on the main thread and acts only when its status is 1. Most tasks show and dismiss a
 * progress dialog through one shared field, so the last task started owns it.
 */
package com.vellarel.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.vellarel.Manager.MediaController;
import com.vellarel.Model.GsonComment2;
import com.vellarel.Model.GsonPlaylistSongs2;
import com.vellarel.Model.PojoAddToPlaylist;
import com.vellarel.Model.PojoSongForPlayer;
import com.vellarel.R;
import com.vellarel.phonemidea.PhoneMediaControl;
import com.vellarel.utility.BufferData;
import com.vellarel.utility.CheckNetwork;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Row positions are the link between the data list, the player list and the click listeners, so
 * any change to arrayList must keep sngList in step and be followed by a rebind.
 */
public class AdapterPlaylistSingleSong extends RecyclerView.Adapter<AdapterPlaylistSingleSong.ViewHolder> {
    private Context context;
    private ArrayList<GsonPlaylistSongs2> arrayList;
    private FragmentManager fragmentManager;
    private String Playlist_id;
    /**
     * Header view outside the list whose text removeItem rewrites with the remaining track count.
     */
    private TextView tv_name;
    private ImageView menu;
    /**
     * Toggle view for the separate MediaPlayer held in BufferData; a row tap deselects it after
     * stopping that player.
     */
    private ImageView offradio;
    /**
     * Every task reassigns mProgressDialog in onPreExecute. doComment2 uses mProgressDialog1
     * instead because its onPostExecute starts setRV, whose onPreExecute runs at once and
     * reassigns mProgressDialog. The comment dialog's own reference therefore stays intact for its
     * dismiss call.
     */
    private ProgressDialog mProgressDialog, mProgressDialog1;
    RestClient restClient;
    int row_index = -1;
    /**
     * Scratch value that holds the raw duration text of the current song while onCreateViewHolder
     * builds sngList; after the loop it keeps the last song's value.
     */
    private String duration;
    /**
     * The Options.
     */
    private DisplayImageOptions options;

    /**
     * Array list of {@link PojoSongForPlayer} for holding song detail.
     */
    ArrayList<PojoSongForPlayer> sngList;


    /**
     * Playlist choices built by getExistingPlaylist and handed to AdapterDialogPlaylistDJ for the
     * add-to-playlist picker.
     */
    ArrayList<PojoAddToPlaylist> mPojoAddToPlaylists = new ArrayList<>();

    /**
     * Stores the caller's list reference rather than a copy. removeItem therefore shrinks the
     * caller's list as well, and changes the caller makes show up on the next notify.
     */
    public AdapterPlaylistSingleSong(Context context, ArrayList<GsonPlaylistSongs2> arrayList, FragmentManager fragmentManager, String id, TextView tv_name, ImageView menu, ImageView offradio) {
        this.arrayList = arrayList;
        this.context = context;
        this.fragmentManager = fragmentManager;
        Playlist_id = id;
        this.tv_name = tv_name;
        this.menu = menu;
        this.offradio = offradio;
    }

    @NonNull
    @Override
    public AdapterPlaylistSingleSong.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.row_featuring_dg_song_new, parent, false);


        // Building a fresh list instead of appending keeps sngList the same length and order as
        // arrayList at that moment. A row tap depends on this, because it indexes sngList with the
        // adapter position.
        sngList = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            GsonPlaylistSongs2 b = arrayList.get(i);
            duration = b.getDuration();


            // Converts the displayed duration text to milliseconds through Utils.strToMilli.
            // PojoSongForPlayer takes duration as a string, so the number is turned back into
            // text.
            String durtion = String.valueOf(Utils.getInstance().strToMilli(duration));

            PojoSongForPlayer pojoObj =
                    new PojoSongForPlayer(b.getSong_name(), b.getArtists_name(),
                            durtion
                            , b.getSong_url(), b.getImage());

            sngList.add(pojoObj);
        }
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final GsonPlaylistSongs2 bean = arrayList.get(position);
        holder.songName.setText(bean.getSong_name());
        // A TextView marquee from the layout scrolls only while the view is selected, so long
        // names and artists are selected on every bind.
        holder.songName.setSelected(true);
        holder.tv_duration.setText(bean.getDuration());
        holder.tv_artist_name.setText(bean.getArtists_name());
        holder.tv_artist_name.setSelected(true);

        final String nowPlaying = (bean.getNowPlaying());
        // The animated now-playing drawable is loaded into small_gif through a Glide drawable
        // target on every bind. Whether the row shows it is decided only by visibility below.
        DrawableImageViewTarget imagePreview = new DrawableImageViewTarget(holder.small_gif);
        Glide
                .with(context)
                .load(R.drawable.tor_gs)
                .fitCenter()
                .into(imagePreview);
        // Recycled rows may keep an image from an earlier bind, so the placeholder is set again
        // each time.
        holder.img.setImageResource(R.drawable.membo_logo_menu_header);

        // The server's nowPlaying flag "1" marks the song in play and shows the animation; any
        // other value hides it.
        if (nowPlaying.equals("1")) {
            holder.small_gif.setVisibility(View.VISIBLE);
        } else {
            holder.small_gif.setVisibility(View.GONE);
        }


        // Like count and like tint come straight from the bean. changeLikeStatus later writes the
        // server's new values back into the bean, so a rebind shows the updated state.
        holder.tv_count_like.setText(bean.getTotle_like());


        // Only the icon tint tells liked from not liked: accent when like_status is "1", black
        // otherwise. The count text is black in both cases.
        if (bean.getLike_status().equals("1")) {
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.black));
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.black));

        }


        // Builds a plain-text message from the song name, URL and artist and opens the system
        // chooser, so the user picks the target app.
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String songName = bean.getSong_name();
                String genereName = bean.getArtists_name();
                String songurl = bean.getSong_url();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "" +
                        "Song Name: " + songName + "\n" +
                        "\nSong Url: " + songurl + "" +
                        "\n" +
                        "\nArtist Name: " + genereName +
                        "\n" +
                        "\nApp Name: By Dj Sample");
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Reads the song from arrayList at click time using the bind-time position.
        // changeLikeStatus then updates that bean and this row's icon and count in place.
        holder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLikeStatus(arrayList.get(position), holder.iv_like, holder.tv_count_like);
            }
        });

        // Opens the full-screen comment dialog for this row's song. That dialog loads comments
        // itself and lets the user post new ones.
        holder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAndDoComments(arrayList.get(position));
            }
        });

        // The sip_id passed here identifies this song's entry in the playlist. The remove endpoint
        // needs it rather than the song id.
        holder.iv_fav_option_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog(position, bean.getSip_id());
            }
        });


        // Row tap. It stops any standalone player, then either pauses the current song or starts
        // the whole playlist at the tapped song.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetwork.isInternetAvailable(context)) {

                    // The MediaPlayer kept in BufferData is stopped, released and cleared so it
                    // cannot play alongside MediaController. The offradio toggle is deselected to
                    // match.
                    MediaPlayer mp = BufferData.getInstance().getAudioplayer();
                    if (mp != null) {
                        mp.stop();
                        mp.release();
                        BufferData.getInstance().setAudioplayer(null);
                        offradio.setSelected(false);
                    }

                    // Rebinds every row so the now-playing state and the positions captured by
                    // listeners are refreshed.
                    notifyDataSetChanged();

                    // Because sngList was built in the same order as arrayList, the adapter
                    // position picks the matching player entry.
                    PojoSongForPlayer songDtl = sngList.get(position);
                    if (songDtl != null) {/* get progrss dialog */
                        // The shared loader comes from BufferData. Play or pause happens only when
                        // the loader exists and is not already showing, so a second tap while a
                        // song is loading does nothing.
                        ProgressDialog dl = BufferData.getInstance().
                                getUniversalProgressLoader();
                        if (dl != null) {

                            Utils.getInstance().d("not null");
                            if (!dl.isShowing()) {
                                Utils.getInstance().d("not showing");

                                /* check for internet connection and show
                                        progress dialog*/
                                if (CheckNetwork.isInternetAvailable(context)) {
                                    dl.show();
                                    dl.setCanceledOnTouchOutside(true);
                                } else {
                                    dl.dismiss();
                                    Toast.makeText(context
                                            , "No Internet Connection"
                                            , Toast.LENGTH_SHORT)
                                            .show();
                                }
                                /* check for already playing or not */
                                if (MediaController.getInstance().isPlayingAudio(songDtl)
                                        && !MediaController.getInstance().isAudioPaused()) {
                                    MediaController.getInstance().pauseAudio(songDtl);
                                } else {
                                    MediaController.getInstance().setPlaylist
                                            (sngList, songDtl
                                                    , PhoneMediaControl.SonLoadFor.All
                                                            .ordinal(), -1);
                                }


                            }
                        }
                    }
                } else {
                    Toast.makeText(context
                            , "No Internet Connection"
                            , Toast.LENGTH_SHORT)
                            .show();
                }

            }
        });

    }

    /**
     * Toggles the current MediaController song and mirrors the result on the view: selected after
     * resuming, unselected after pausing.
     */
    private void PlayPauseEvent(View v) {
        if (MediaController.getInstance().isAudioPaused()) {
            MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
            v.setSelected(true);
        } else {
            MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
            v.setSelected(false);
        }
    }


    /**
     * Option menu for a row. The view with id tv_custom_dilog_add_playlist runs removePlaylist.
     * The view with id tv_custom_dilog_remove_from_fav is relabelled "Add To Favorites" and runs
     * AddToFav.
     */
    private void showOptionDialog(final int pos, final String sip_id) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        // A transparent window background lets the custom layout's own shape show, and the title
        // bar is removed before the content is set.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_playlist_options);
        dialog.show();
        TextView tv_add_playlist = dialog.findViewById(R.id.tv_custom_dilog_add_playlist);
        TextView tv_remove_from_fav = dialog.findViewById(R.id.tv_custom_dilog_remove_from_fav);
        tv_remove_from_fav.setText("Add To Favorites");


        tv_add_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice closes the menu before starting its network task, so the menu and
                // the progress dialog are never on screen together.
                dialog.dismiss();
                removePlaylist(pos, sip_id);
            }
        });

        tv_remove_from_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AddToFav(pos);
            }
        });
    }

    /**
     * Adds the song at pos to the user's favourites using the user id stored in Prefs. The
     * server's message is toasted on success and on failure, and the list itself is never changed.
     */
    private void AddToFav(final int pos) {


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
            protected String doInBackground(Void... params) {
                // response stays null when the request throws. onPostExecute then fails to parse
                // it, and the catch only logs, so the user sees the progress dialog close with no
                // message.
                String response = null;
                JSONObject jsonObject = new JSONObject();
                try {


                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    jsonObject.put("song_id", arrayList.get(pos).getSong_id());



                    Utils.getInstance().d("mytag" + (jsonObject.toString()));
                    response = WebInterface.getInstance()
                            .doPostRequest("https://music-api.example/app/api/favs/add", jsonObject.toString());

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
                // Dismisses whatever dialog mProgressDialog points to now, which is this task's
                // dialog unless another task started in the meantime.
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);
                try {
                    JSONObject reader = new JSONObject(s);
                    String status = reader.getString("status");

                    if (status.equals("1")){
                        Utils.getInstance().toast(context, reader.getString("msg"));
                    
                    } else {
                        Utils.getInstance().toast(context, reader.getString("msg"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }

    /**
     * Lets the user pick between adding the song to an existing playlist or creating a new one.
     * Both choices close this dialog first and carry the same bean on.
     */
    private void AddToPlaylist(GsonPlaylistSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_playlist_opt);
        dialog.show();
        TextView tv_existing_playlist = dialog.findViewById(R.id.tv_custom_dilog_existing_playlist);
        TextView tv_new_playlist = dialog.findViewById(R.id.tv_custom_dilog_new_playlist);

        tv_existing_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showExistingPlaylist(bean);
            }
        });

        tv_new_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                createNewPlaylist(bean);
            }
        });
    }

    /**
     * Removes one entry from this playlist by its sip_id. Local lists change only after the server
     * replies with status "1".
     */
    private void removePlaylist(final int pos, final String sip_id) {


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
            protected String doInBackground(Void... params) {
                String response = null;
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("sip_id", sip_id);


                    Utils.getInstance().d("mytag" + (jsonObject.toString()));
                    response = WebInterface.getInstance()
                            .doPostRequest("https://music-api.example/app/api/playlist/remove", jsonObject.toString());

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
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);
                try {
                    JSONObject reader = new JSONObject(s);
                    String status = reader.getString("status");

                    if (status.equals("1")){
                        Utils.getInstance().toast (context, reader.getString ("msg"));
                        // The song is dropped from sngList and then from arrayList at the same
                        // index, so row positions keep matching player entries. removeItem also
                        // refreshes the header count and rebinds.
                        sngList.remove (pos);
                        removeItem (pos);
                    }
                    else
                    {
                        Utils.getInstance().toast(context, reader.getString("msg"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }

    /**
     * Asks for a playlist name. An empty field shows an inline error and keeps the dialog open. A
     * non-empty name closes the dialog and calls the create endpoint with the stored user id.
     */
    private void createNewPlaylist(GsonPlaylistSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_create_new_playlist);
        dialog.show();

        final EditText et_dialog_create_playlist = dialog.findViewById(R.id.et_dialog_create_playlist);
        Button btn_dialog_create_playlist = dialog.findViewById(R.id.btn_dialog_create_playlist);
        btn_dialog_create_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exact empty string is rejected; a name of just spaces is sent as typed.
                if (!et_dialog_create_playlist.getText().toString().equals("")) {
                    dialog.dismiss();

                    callApiToCreateNewPlaylist(Prefs.getPrefInstance().getValue(context, "user_id", ""),
                            et_dialog_create_playlist.getText().toString(), bean);
                } else {
                    et_dialog_create_playlist.setError("Please Enter Playlist Name");
                    et_dialog_create_playlist.requestFocus();
                }
            }
        });
    }

    /**
     * Creates a playlist for the user. On status "1" it opens the existing-playlist picker for the
     * same song, so the user can add the song to the list just created.
     */
    private void callApiToCreateNewPlaylist(final String user_id, final String playlist_name, final GsonPlaylistSongs2 bean) {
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
            protected String doInBackground(Void... params) {
                String response = null;
                JSONObject jsonObject = new JSONObject();
                try {


                    jsonObject.put("u_id", user_id);
                    jsonObject.put("playlist_name", playlist_name);

                    Utils.getInstance().d("mytag" + (jsonObject.toString()));
                    response = WebInterface.getInstance()
                            .doPostRequest("https://music-api.example/app/api/playlist/new", jsonObject.toString());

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
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);
                try {
                    JSONObject reader = new JSONObject(s);
                    String status = reader.getString("status");

                    if (status.equals("1")) {
                        Utils.getInstance().toast(context, reader.getString("msg"));
                        showExistingPlaylist(bean);
                    } else {
                        Utils.getInstance().toast(context, reader.getString("msg"));

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();

    }

    /**
     * Opens the playlist picker dialog. Its RecyclerView is filled later by getExistingPlaylist
     * once the server replies.
     */
    private void showExistingPlaylist(GsonPlaylistSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_existing_playlist);
        dialog.show();

        RecyclerView rv_existing_playlist = dialog.findViewById(R.id.rv_existing_playlist);
        rv_existing_playlist.setLayoutManager(new LinearLayoutManager(context));
        getExistingPlaylist(rv_existing_playlist, bean, dialog);
    }

    /**
     * Ignores a null list or an out-of-range index. Otherwise it removes the row and rewrites the
     * header; for example, 5 songs minus one shows "4 Tracks". A full notifyDataSetChanged rebinds
     * every row, which also gives each listener its new position.
     */
    public void removeItem(int position) {
        if (arrayList == null || position < 0 || position >= arrayList.size())
            return;

        arrayList.remove(position);
        tv_name.setText(arrayList.size() + " Tracks");
        notifyDataSetChanged();
    }

    /**
     * Fetches the user's playlists and turns each entry into a PojoAddToPlaylist that pairs the
     * user id and this song's id with the playlist id and name. The picker adapter then adds the
     * song to whichever playlist is tapped.
     */
    private void getExistingPlaylist(final RecyclerView rv, final GsonPlaylistSongs2 bean, final AppCompatDialog dialog) {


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
            protected String doInBackground(Void... params) {
                String response = null;

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));

                    response = WebInterface.getInstance().doPostRequest("https://music-api.example/app/api/playlist/user", jsonObject.toString());


                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response :" + response);

                return response;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mProgressDialog.dismiss();

                try {
                    JSONObject reader = new JSONObject(s);
                    String msg = reader.getString("msg");

                    // status is read here as an int, unlike the other tasks that compare the
                    // string "1". Any value other than 1 toasts the server message and closes the
                    // picker.
                    int status = reader.getInt("status");


                    if (status == 1) {
                        try {
                            // The loop reads playlist_id, name and total_count from every entry.
                            // If any entry lacks one of them, the inner catch stops the loop and
                            // no adapter is attached.
                            JSONArray playlistArray = reader.getJSONArray("data");


                            for (int i = 0; i < playlistArray.length(); i++) {

                                JSONObject object = playlistArray.getJSONObject(i);


                                String playlistID = object.getString("playlist_id");
                                String playlistName = object.getString("name");
                                String total_count = object.getString("total_count");

                                PojoAddToPlaylist mPojoAddToPlaylistObj = new PojoAddToPlaylist(Prefs.getPrefInstance().
                                        getValue(context, "user_id", ""), bean.getSong_id()
                                        , playlistID, playlistName);

                                mPojoAddToPlaylists.add(mPojoAddToPlaylistObj);
                            }
                            // The adapter is attached only after the whole array has been read, so
                            // the picker shows nothing until the reply is parsed.
                            rv.setLayoutManager(new LinearLayoutManager(context));
                            AdapterDialogPlaylistDJ dj = new AdapterDialogPlaylistDJ(mPojoAddToPlaylists, context, dialog);
                            rv.setAdapter(dj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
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
     * Full-screen comment dialog. setRV fills the list straight away, the send button posts a new
     * comment, and the close icon dismisses the dialog.
     */
    private void showAndDoComments(GsonPlaylistSongs2 bean) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        dialog.setContentView(R.layout.custom_dialog_comment_list);
        dialog.show();

        RecyclerView rv_commentList = dialog.findViewById(R.id.rv_commentList);
        rv_commentList.setLayoutManager(new LinearLayoutManager(context));
        setRV(rv_commentList, bean.getSong_id());

        EditText edt_comment = dialog.findViewById(R.id.edt_comment);
        TextView tv_send = dialog.findViewById(R.id.tv_send);

        ImageView iv_close_comment = dialog.findViewById(R.id.iv_close_comment);

        iv_close_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edtvalue = edt_comment.getText().toString().trim();
                // A trimmed empty text shows the "Please Enter Text" toast instead of posting. The
                // post also needs tv_send to report its pressed state at click time.
                if (!edtvalue.equals("") && !edtvalue.equals(null) && tv_send.isPressed()) {
                    // The input is cleared before the request is sent, so the typed text is gone
                    // even if the post fails.
                    edt_comment.setText(null);
                    doComment2(Prefs.getPrefInstance().getValue(context, "user_id", ""), bean.getSong_id(), edtvalue, rv_commentList);
                } else {
                    Toast.makeText(context, "Please Enter Text", Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    /**
     * Loads all comments for a song and replaces the adapter of the given list. It is called when
     * the dialog opens and again after every successful post.
     */
    private void setRV(final RecyclerView rv, final String s_id) {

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
            protected String doInBackground(Void... params) {
                String response = null;
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("song_id", s_id);

                    Utils.getInstance().d("mytag" + (jsonObject.toString()));
                    response = WebInterface.getInstance()
                            .doPostRequest("https://music-api.example/app/api/comments", jsonObject.toString());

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
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);
                // Starts empty on each load. A reply whose status is not "1" therefore still
                // installs an adapter with no comments, and any list shown before is cleared.
                ArrayList<GsonComment2> InfoListBeans = new ArrayList<>();
                try {
                    JSONObject reader = new JSONObject(s);

                    String status = reader.getString("status");
                    if (status.equals("1")) {

                        // data is read as text and parsed again, so it works whether the server
                        // sends a JSON array or a string holding one.
                        JSONArray DataArray = new JSONArray(reader.getString("data"));

                        for (int i = 0; i < DataArray.length(); i++) {

                            JSONObject mainObj = new JSONObject(DataArray.get(i).toString());

                            /* making Bean Objects To stored values */
                            GsonComment2 infoListBean = new GsonComment2(mainObj.getString("u_id")
                                    , mainObj.getString("comment"));

                            InfoListBeans.add(infoListBean);
                        }
                    }

                    AdapterCommentList adapterCommentList = new AdapterCommentList(InfoListBeans, context);
                    rv.setAdapter(adapterCommentList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissed after the try block, so the dialog closes whether parsing succeeds or
                // fails.
                mProgressDialog.dismiss();
            }
        }.execute();

    }

    /**
     * Posts one comment with the user, song and text. On status "1" it reloads the list through
     * setRV, so the new comment appears as the server stored it.
     */
    private void doComment2(final String u_id, final String s_id, final String comment, final RecyclerView rv) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog1 = new ProgressDialog(context);
                mProgressDialog1.setMessage("Loading");
                mProgressDialog1.setCanceledOnTouchOutside(false);
                mProgressDialog1.setIndeterminate(true);
                mProgressDialog1.setCancelable(true);
                mProgressDialog1.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String response = null;
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("u_id", u_id);
                    jsonObject.put("song_id", s_id);
                    jsonObject.put("comment", comment);


                    Utils.getInstance().d("mytag" + (jsonObject.toString()));
                    response = WebInterface.getInstance()
                            .doPostRequest("https://music-api.example/app/api/comments/add", jsonObject.toString());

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
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);
                try {
                    JSONObject reader = new JSONObject(s);
                    String status = reader.getString("status");
                    if (status.equals("1")) {
                        setRV(rv, s_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                // mProgressDialog1 is dismissed after setRV has already started and claimed
                // mProgressDialog, which is why the two fields are kept apart.
                mProgressDialog1.dismiss();
            }
        }.execute();
    }

    /**
     * Flips the like state of one song on the server and then applies the server's answer to the
     * row's icon, count and bean.
     */
    private void changeLikeStatus(final GsonPlaylistSongs2 bean, final ImageView iv, final TextView tv) {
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
            protected String doInBackground(Void... params) {
                String response = null;
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    jsonObject.put("song_id", bean.getSong_id());
                    // The request asks for the opposite of the current state. A like_status of "1"
                    // sends status_id "0" to unlike, and any other value sends "1" to like.
                    if (bean.getLike_status().equals("1")) {
                        jsonObject.put("status_id", "0");
                    } else {
                        jsonObject.put("status_id", "1");
                    }
                    jsonObject.put("status_id", bean.getLike_status().equals("1") ? "0" : "1");

                    Utils.getInstance().d("mytag" + (jsonObject.toString()));
                    response = WebInterface.getInstance()
                            .doPostRequest("https://music-api.example/app/api/addlike", jsonObject.toString());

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
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);
                try {
                    // The reply's data field holds the new like_status and total_like. The UI and
                    // the bean take these server values rather than a local toggle, so the next
                    // tap sends the right inverse.
                    JSONObject reader = new JSONObject(s);
                    JSONObject object = new JSONObject(reader.getString("data"));

                    String islike = object.getString("like_status");
                    if (islike.equals("1")) {
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                        iv.setColorFilter(context.getResources().getColor(R.color.colorAccent));

                    } else {
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                        iv.setColorFilter(context.getResources().getColor(R.color.black));
                    }
                    // Writing back into the bean means later binds of this row, and the next tap,
                    // see the updated state without reloading the list.
                    bean.setLike_status(object.getString("like_status"));
                    tv.setText(object.getString("total_like"));
                    bean.setTotle_like(object.getString("total_like"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissed outside the try block, so the dialog closes even when the reply cannot
                // be parsed.
                mProgressDialog.dismiss();
            }
        }.execute();
    }


    @Override
    public int getItemCount() {
        // The row count follows arrayList directly, so removeItem's removal shows on the next
        // layout pass after notifyDataSetChanged.
        return arrayList.size();
    }

    /**
     * Holds the view lookups for one row layout so that binding does no findViewById calls. Only
     * the views looked up in the constructor are set; the rest stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView songName, tv_artist_name;
        ImageView img, iv_like, iv_fav_option_menu, iv_share, iv_comment, small_gif;
        LinearLayout rl_like, ll_main;
        RelativeLayout rl_share, rl_comment;
        TextView tv_count_like, tv_count_comment, tv_duration, tv_count_share;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            img = itemView.findViewById(R.id.iv_favorite_img_dj);
            small_gif = itemView.findViewById(R.id.img_smallgif);
            songName = itemView.findViewById(R.id.tv_favorite_song_anme_dj);
            tv_artist_name = itemView.findViewById(R.id.tv_artist_name);
            rl_like = itemView.findViewById(R.id.rl_fav_like);
            rl_share = itemView.findViewById(R.id.rl_fav_share);
            rl_comment = itemView.findViewById(R.id.rl_fav_comment);
            iv_like = itemView.findViewById(R.id.iv_like);
            tv_count_like = itemView.findViewById(R.id.tv_fav_like_count);
            iv_fav_option_menu = itemView.findViewById(R.id.iv_fav_option_menu);
            iv_share = itemView.findViewById(R.id.iv_share);
            iv_comment = itemView.findViewById(R.id.iv_comment);
            ll_main = itemView.findViewById(R.id.ll_main);
        }
    }
}
