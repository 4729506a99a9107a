/*
 * Binds a list of song records into RecyclerView rows that show name, artist, duration, like count
 * and a now-playing animation, and wires each row to play, like, comment, share and playlist or
 * favorite actions. onCreateViewHolder rebuilds a parallel player list, sngList, from the song
 * list, so a row tap can hand MediaController the whole list plus the tapped entry at the same
 * index. Every server action is an AsyncTask: onPreExecute shows a modal progress dialog,
 * doInBackground posts a JSON body through WebInterface, and onPostExecute parses the JSON reply
 * on the UI thread and updates views or the record. Dialogs chain from the option menu to the
 * playlist choice, then to the existing or new playlist dialog, and creating a playlist reopens
 * the existing-playlist picker. Posting a comment reloads the comment list.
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
import com.vellarel.Model.GsonFeaturingDjsSongs2;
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

public class AdapterFeaturingDjsSongs extends RecyclerView.Adapter<AdapterFeaturingDjsSongs.ViewHolder> {
    /**
     * Source rows for binding; sngList is built from it in the same order, so an adapter position
     * indexes both lists.
     */
    private ArrayList<GsonFeaturingDjsSongs2> arrayList;
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Radio toggle image owned by the caller; it is deselected when a row tap stops the radio
     * player held in BufferData.
     */
    private ImageView offradio;
    /**
     * Each task's onPreExecute reassigns one of these and its onPostExecute dismisses it;
     * doComment2 uses the second field because it starts setRV, which replaces the first one,
     * before closing its own dialog.
     */
    private ProgressDialog mProgressDialog, mProgressDialog1;
    /**
     * Player-format copy of arrayList, replaced every time a view holder is created and read by
     * position when a row is tapped.
     */
    ArrayList<PojoSongForPlayer> sngList;
    private DisplayImageOptions options;
    RestClient restClient;
    int row_index = -1;
    /**
     * Holds only the duration string of the song being converted in the loop in
     * onCreateViewHolder.
     */
    private String duration;
    /**
     * Replaced with a fresh list on each playlist load, so an adapter built from an earlier load
     * keeps its own list.
     */
    ArrayList<PojoAddToPlaylist> mPojoAddToPlaylists = new ArrayList<>();

    /**
     * Stores references only; rows read arrayList at bind time, so later changes to that list show
     * after a notify call.
     */
    public AdapterFeaturingDjsSongs(Context context, ArrayList<GsonFeaturingDjsSongs2> arrayList, FragmentManager fragmentManager,
                                    ImageView offradio) {

        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.offradio = offradio;
    }

    /**
     * Inflates one row and also rebuilds sngList from the full arrayList, so the player list
     * matches the data as it stood when the most recent holder was created.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View childView = inflater.inflate(R.layout.row_featuring_dg_song_new, parent, false);

        // Rebuild the player playlist from the current song list
        sngList = new ArrayList<>();
        // Walks the songs in order so that sngList.get(i) describes the same song as
        // arrayList.get(i), which the row tap handler relies on.
        for (int i = 0; i < arrayList.size(); i++) {
            GsonFeaturingDjsSongs2 gsonAllFeaturingSongs = arrayList.get(i);
            duration = gsonAllFeaturingSongs.getDuration();
            // The duration text is converted by Utils.strToMilli and then passed on as a decimal
            // string, the form this PojoSongForPlayer constructor takes.
            long milliSeconds = Utils.getInstance().strToMilli(duration);
            String strLong = String.valueOf(milliSeconds);

            // Arguments go in the order name, artist, duration in milliseconds as text, stream URL
            // and image; the display name and URL getters are used here, not the song_name and
            // song_url ones used for sharing.
            PojoSongForPlayer sngVl = new PojoSongForPlayer(gsonAllFeaturingSongs.getName(),
            gsonAllFeaturingSongs.getArtists_name(),
                    strLong,
            gsonAllFeaturingSongs.getUrl(),
            gsonAllFeaturingSongs.getImage());
            sngList.add(sngVl);
        }
        ViewHolder mViewHolder = new ViewHolder(childView);

        return mViewHolder;
    }

    /**
     * Fills the row from the record at position, then attaches click listeners that capture that
     * position and the holder's views.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        GsonFeaturingDjsSongs2 bean = arrayList.get(position);

        holder.songName.setText(bean.getName());
        // Selecting the view is what lets a TextView set to marquee ellipsizing scroll a long
        // name; the artist name is selected for the same reason.
        holder.songName.setSelected(true);

        holder.tv_duration.setText(bean.getDuration());

        holder.tv_artist_name.setText(bean.getArtists_name());
        holder.tv_artist_name.setSelected(true);


        String activity = bean.getNowPlaying();

        // Glide loads the animated drawable into this view on every bind, and the now-playing flag
        // below only decides whether it is visible.
        DrawableImageViewTarget imageViewTarget1 = new DrawableImageViewTarget(holder.small_gif);

        Glide.with(context).load(R.drawable.tor_gs).fitCenter().into(imageViewTarget1);

        // Every row gets the same fixed logo; no per-song image is loaded here.
        holder.img.setImageResource(R.drawable.membo_logo_menu_header);

        // A now-playing value of exactly "1" shows the animation and any other value hides it;
        // both branches are needed because recycled holders keep the previous row's visibility.
        if (activity.equals("1")) {
            holder.small_gif.setVisibility(View.VISIBLE);
        } else {
            holder.small_gif.setVisibility(View.GONE);
        }

        holder.tv_count_like.setText(bean.getTotle_like());

        // A like status of "1" tints the heart with the accent colour and anything else tints it
        // black; the count text is black in both cases.
        if (bean.getLike_status().equals("1")) {
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.black));
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Shares a plain-text message built from the record's song_name, song_url and artist
        // fields through the system chooser, so the user picks the target app each time.
        holder.rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String songname = bean.getSong_name();
                String artisName = bean.getArtists_name();
                String songUrl = bean.getSong_url();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Song Name: " + songname + "\n"
                        + "\n" + "Song Url: " + songUrl + "\n"
                        + "\n" + "Artist Name: " + artisName + "\n"
                        + "\n" + "App Name: By Dj Nova");
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        });


        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // The holder's own heart and count views are passed in, so the server reply repaints just
        // this row without a notify call.
        holder.rl_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLikeStatus(arrayList.get(position), holder.iv_like, holder.tv_count_like);

            }
        });


        // Opens the full-screen comment dialog for the song in this row.
        holder.rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAndDoComments(arrayList.get(position));
            }
        });


        // Opens the small option dialog for adding this song to a playlist or to favorites.
        holder.iv_fav_option_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog(arrayList.get(position));
            }
        });

        // With a connection, the radio player is stopped and released first, so the radio stream
        // and the song player do not play together; the reference is cleared so later checks see
        // no radio.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(CheckNetwork.isInternetAvailable(context)) {
                    // Stop the radio stream before starting a song
                    MediaPlayer mediaPlayer = BufferData.getInstance().getAudioplayer();
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        BufferData.getInstance().setAudioplayer(null);
                        offradio.setSelected(false);
                    }
                    // Rebinds every visible row, redrawing now-playing and like state from the
                    // records.
                    notifyDataSetChanged();
                    PojoSongForPlayer sngVl = sngList.get(position);
                    if (sngVl != null) {
                        // Playback only proceeds when the shared loader exists and is not already
                        // on screen, so a tap while it is showing does nothing.
                        ProgressDialog dlgProgressDialog = BufferData.getInstance().getUniversalProgressLoader();
                        if (dlgProgressDialog != null) {
                            Utils.getInstance().d("not null");
                            if (!dlgProgressDialog.isShowing()) {
                                Utils.getInstance().d("not showing");
                                // The connection is checked again here; when offline the loader is
                                // dismissed and a toast is shown instead of opening the loader.
                                if (CheckNetwork.isInternetAvailable(context)) {
                                    dlgProgressDialog.show();
                                    dlgProgressDialog.setCanceledOnTouchOutside(true);
                                } else {
                                    dlgProgressDialog.dismiss();
                                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                                // Tapping the song that is playing and not paused pauses it;
                                // otherwise the whole sngList goes to the player with the tapped
                                // entry as the current song, which also resumes a paused song.
                                if (MediaController.getInstance().isPlayingAudio(sngVl) && !MediaController.getInstance().isAudioPaused()) {
                                    MediaController.getInstance().pauseAudio(sngVl);
                                } else {
                                    MediaController.getInstance().setPlaylist(sngList, sngVl, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }




    private void PlayPauseEvent(View view) {
        if (MediaController.getInstance().isAudioPaused()) {
            MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
            view.setSelected(true);
        } else {
            MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
            view.setSelected(false);
        }
    }

    /**
     * Shows the playlist and favorites choices for one song; the favorites text view is relabelled
     * at runtime so this dialog adds to favorites.
     */
    private void showOptionDialog(GsonFeaturingDjsSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        // The transparent window background lets the layout draw its own shape, and the title
        // feature is requested before setContentView because Android rejects that request after
        // content is set.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_songs_options);
        dialog.show();

        TextView tv_custom_dilog_add_playlist = (TextView) dialog.findViewById(R.id.tv_custom_dilog_add_playlist);
        TextView tv_custom_dilog_remove_from_fav = (TextView) dialog.findViewById(R.id.tv_custom_dilog_remove_from_fav);

        tv_custom_dilog_remove_from_fav.setText("Add To Favorites");


        tv_custom_dilog_add_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice closes this dialog before opening the next, so only one dialog is on
                // screen at a time.
                dialog.dismiss();
                AddToPlaylist(bean);
            }
        });

        tv_custom_dilog_remove_from_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AddToFav(bean);
            }
        });
    }

    /**
     * Posts the stored user id and this song's id to the favorites endpoint, then shows the
     * server's msg text as a toast whatever the status is.
     */
    private void AddToFav(GsonFeaturingDjsSongs2 bean) {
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
                String url = "https://musicapp.example/api/favs/add";
                String result = null;
                JSONObject object = new JSONObject();
                try {
                    // The user id comes from Prefs with "" passed as the fallback value.
                    object.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    object.put("song_id", bean.getSong_id());

                    Utils.getInstance().d("mytag" + object.toString());
                    result = WebInterface.getInstance().doPostRequest(url, object.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Dismissed before parsing, so the loader closes even when the reply is null or
                // not JSON; in that case the constructor throws, the catch logs it, and no toast
                // appears.
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);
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
     * Lets the user choose between adding the song to an existing playlist and creating a new
     * playlist first; the song record is carried into whichever dialog follows.
     */
    private void AddToPlaylist(GsonFeaturingDjsSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_playlist_opt);
        dialog.show();

        TextView tv_custom_dilog_existing_playlist = (TextView) dialog.findViewById(R.id.tv_custom_dilog_existing_playlist);
        TextView tv_custom_dilog_new_playlist = (TextView) dialog.findViewById(R.id.tv_custom_dilog_new_playlist);


        tv_custom_dilog_existing_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showExistingPlaylist(bean);


            }
        });

        tv_custom_dilog_new_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                createNewPlaylist(bean);
            }
        });
    }

    /**
     * Asks for a playlist name; only an exactly empty field is rejected, with an inline error and
     * focus returned to the field so the dialog stays open.
     */
    private void createNewPlaylist(GsonFeaturingDjsSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_create_new_playlist);
        dialog.show();

        final EditText et_dialog_create_playlist = (EditText) dialog.findViewById(R.id.et_dialog_create_playlist);
        Button btn_dialog_create_playlist = (Button) dialog.findViewById(R.id.btn_dialog_create_playlist);

        btn_dialog_create_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Posts only the user id and the new name, without the song; when the status is "1" it opens
     * the existing-playlist picker so the song can then be added to the new list.
     */
    private void callApiToCreateNewPlaylist(String u_id, String playlist_name, GsonFeaturingDjsSongs2 bean) {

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
                String url = "https://musicapp.example/api/playlist/new";
                String result = null;

                JSONObject object = new JSONObject();
                try {
                    object.put("u_id", u_id);
                    object.put("name", playlist_name);


                    Utils.getInstance().d("mytag" + object.toString());
                    result = WebInterface.getInstance().doPostRequest(url, object.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);
                try {
                    JSONObject object = new JSONObject(s);

                    if (object.getString("status").equals("1")) {
                        Utils.getInstance().toast(context, object.getString("msg"));
                        showExistingPlaylist(bean);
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
     * Opens the playlist picker dialog and hands its list and the dialog itself to
     * getExistingPlaylist, which fills the list once the server answers.
     */
    private void showExistingPlaylist(GsonFeaturingDjsSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_existing_playlist);
        dialog.show();

        RecyclerView rv_existing_playlist = (RecyclerView) dialog.findViewById(R.id.rv_existing_playlist);
        rv_existing_playlist.setLayoutManager(new LinearLayoutManager(context));
        getExistingPlaylist(rv_existing_playlist, bean, dialog);

    }

    /**
     * Fetches the user's playlists and shows them in the picker through AdapterDialogPlaylistDJ,
     * which also receives the picker dialog.
     */
    private void getExistingPlaylist(RecyclerView rv_existing_playlist, GsonFeaturingDjsSongs2 bean1, AppCompatDialog dialog) {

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
                // Stays null if building or sending the request throws, which makes parsing fail
                // in onPostExecute and leaves the picker empty.
                String response = null;
                try {
                    JSONObject object = new JSONObject();
                    object.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));

                    String url = "https://musicapp.example/api/playlist/user";
                    response = WebInterface.getInstance().doPostRequest(url, object.toString());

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
                    JSONObject jsonObject = new JSONObject(s);
                    try {
                        mPojoAddToPlaylists = new ArrayList<>();

                        // The reply must hold a data array whose entries have playlist_id, name
                        // and total_count; a missing key stops the loop, and the inner catch keeps
                        // the adapter from being set.
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            String playlist_id = jsonObject1.getString("playlist_id");
                            String name = jsonObject1.getString("name");
                            String track_count = jsonObject1.getString("total_count");

                            // Each entry pairs the current user id and the song being added with
                            // one playlist's id and name, so every row of the picker carries both
                            // the song and its target list.
                            PojoAddToPlaylist addToPlaylist = new PojoAddToPlaylist(Prefs.getPrefInstance().getValue(context, "user_id", ""), bean1.getSong_id(), playlist_id, name);
                            mPojoAddToPlaylists.add(addToPlaylist);
                        }

                        rv_existing_playlist.setLayoutManager(new LinearLayoutManager(context));
                        AdapterDialogPlaylistDJ adp = new AdapterDialogPlaylistDJ(mPojoAddToPlaylists, context, dialog);
                        rv_existing_playlist.setAdapter(adp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.execute();

    }

    /**
     * Opens a full-screen dialog listing the song's comments, loaded by setRV, with a field for
     * writing a new comment and a button that closes the dialog.
     */
    private void showAndDoComments(GsonFeaturingDjsSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        dialog.setContentView(R.layout.custom_dialog_comment_list);
        dialog.show();

        RecyclerView rv_commentList = (RecyclerView) dialog.findViewById(R.id.rv_commentList);
        rv_commentList.setLayoutManager(new LinearLayoutManager(context));
        setRV(rv_commentList, bean.getSong_id());

        final EditText edt_comment = (EditText) dialog.findViewById(R.id.edt_comment);
        TextView tv_send = (TextView) dialog.findViewById(R.id.tv_send);
        ImageView iv_close_comment = (ImageView) dialog.findViewById(R.id.iv_close_comment);

        iv_close_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so whitespace-only text counts as empty and is ignored.
                String s = edt_comment.getText().toString().trim();
                if (!s.equals("") && !s.equals(null)) {
                    // Clearing the field before posting means a second tap sends nothing, because
                    // the now-empty text fails the check above.
                    edt_comment.setText(null);
                    doComment2(Prefs.getPrefInstance().getValue(context, "user_id", ""), bean.getSong_id(), s, rv_commentList);
                }
            }
        });

    }

    /**
     * Loads the comments for one song id and replaces the list's adapter with a new one built from
     * the reply.
     */
    private void setRV(RecyclerView rv_commentList, String s_id) {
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
                String url = "https://musicapp.example/api/comments";
                String result = null;
                JSONObject object = new JSONObject();
                try {
                    object.put("song_id", s_id);

                    Utils.getInstance().d("mytag" + object.toString());
                    result = WebInterface.getInstance().doPostRequest(url, object.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + result);
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);

                ArrayList<GsonComment2> gsonComments = new ArrayList<>();

                try {
                    JSONObject object = new JSONObject(s);
                    // The data value is read as a string and parsed again as an array, and each
                    // element is stringified and parsed as an object with user and comment keys.
                    if (object.getString("status").equals("1")) {
                        JSONArray jsonArray = new JSONArray(object.getString("data"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = new JSONObject(jsonArray.get(i).toString());

                            GsonComment2 gsonComment = new GsonComment2(object1.getString("user"), object1.getString("comment"));
                            gsonComments.add(gsonComment);
                        }

                    }

                    // Set even when the status is not "1", so the list is then replaced with an
                    // empty one instead of keeping older comments.
                    AdapterCommentList ACL = new AdapterCommentList(gsonComments, context);
                    rv_commentList.setAdapter(ACL);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the loader closes whether or not parsing succeeded.
                mProgressDialog.dismiss();
            }
        }.execute();
    }

    /**
     * Posts one comment for the user and song; on status "1" it calls setRV to reload the list in
     * the same dialog, so the new comment appears with the server's data.
     */
    private void doComment2(String u_id, String s_id, String comment, RecyclerView rv_commentList) {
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
            protected String doInBackground(Void... voids) {
                String url = "https://musicapp.example/api/comments/add";
                String result = null;
                JSONObject object = new JSONObject();
                try {
                    object.put("u_id", u_id);
                    object.put("song_id", s_id);
                    object.put("comment", comment);

                    Utils.getInstance().d("mytag" + object.toString());
                    result = WebInterface.getInstance().doPostRequest(url, object.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + result);
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);

                try {
                    JSONObject object = new JSONObject(s);
                    // Reload the comment list after a successful post
                    if (object.getString("status").equals("1")) {
                        setRV(rv_commentList, s_id);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissed after setRV has started, which shows its own loader in the other
                // field, so closing this one does not touch the reload's dialog.
                mProgressDialog1.dismiss();
            }
        }.execute();
    }


    /**
     * Toggles the like on the server and repaints the given views from the reply, not from a local
     * guess.
     */
    private void changeLikeStatus(GsonFeaturingDjsSongs2 bean, ImageView iv, TextView tv) {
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
                String url = "https://musicapp.example/api/addlike";
                String result = null;

                JSONObject object = new JSONObject();
                try {
                    object.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    object.put("song_id", bean.getSong_id());

                    // Send the opposite of the current like state to toggle it
                    if (bean.getLike_status().equals("1")) {
                        object.put("status_id", "0");
                    } else {
                        object.put("status_id", "1");
                    }

                    Utils.getInstance().d("mytag" + object.toString());
                    result = WebInterface.getInstance().doPostRequest(url, object.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Geners Response:: " + result);
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                Log.i("mytag", "inside class:FragmentGenresDJ \t " + s);

                try {
                    JSONObject object = new JSONObject(s);
                    // The data value is itself a JSON object encoded as a string, so it is parsed
                    // a second time to read like_status and total_like.
                    JSONObject data = new JSONObject(object.getString("data"));
                    if (data.getString("like_status").equals("1")) {
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                        iv.setColorFilter(context.getResources().getColor(R.color.colorAccent));
                    } else {
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                        iv.setColorFilter(context.getResources().getColor(R.color.black));
                    }
                    // The record takes the server's like status and total, so the next toggle
                    // sends the right opposite value and a later rebind shows the same state.
                    bean.setLike_status(data.getString("like_status"));
                    tv.setText(data.getString("total_like"));
                    bean.setTotle_like(data.getString("total_like"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the loader closes even when the reply is missing or cannot
                // be parsed.
                mProgressDialog.dismiss();
            }
        }.execute();
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Looks up the row's views once, when the holder is created, so binding only sets their
     * contents and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView songName, tv_artist_name, tv_duration, tv_count_like, tv_count_comment, tv_count_share;
        ImageView img, small_gif, iv_like, iv_comment, iv_share, iv_fav_option_menu;

        RelativeLayout rl_share, rl_comment;
        LinearLayout rl_like, ll_main;

        public ViewHolder(View view) {
            super(view);
            tv_duration = (TextView) view.findViewById(R.id.tv_duration);
            img = (ImageView) view.findViewById(R.id.iv_favorite_img_dj);
            small_gif = (ImageView) view.findViewById(R.id.img_smallgif);
            songName = (TextView) view.findViewById(R.id.tv_favorite_song_anme_dj);
            tv_artist_name = (TextView) view.findViewById(R.id.tv_artist_name);

            rl_like = (LinearLayout) view.findViewById(R.id.rl_fav_like);
            rl_share = (RelativeLayout) view.findViewById(R.id.rl_fav_share);
            rl_comment = (RelativeLayout) view.findViewById(R.id.rl_fav_comment);
            iv_like = (ImageView) view.findViewById(R.id.iv_like);
            tv_count_like = (TextView) view.findViewById(R.id.tv_fav_like_count);
            iv_fav_option_menu = (ImageView) view.findViewById(R.id.iv_fav_option_menu);

            ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
        }
    }
}
