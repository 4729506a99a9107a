/*
 * Shows a list of genre songs as RecyclerView rows, each with title, artist, duration, like count
 * and a now-playing indicator, and wires each row to playback, like, comment, share and an options
 * menu. A player playlist, sngList, is built from the same backing list, so one row position
 * indexes both lists. Tapping a row stops any radio player held in BufferData and hands that
 * playlist to MediaController. Network actions run as AsyncTasks that POST JSON (stored user id,
 * song id) through WebInterface, then update views or open follow-up dialogs on the main thread.
 * The options menu leads to the cue queue, favorites, or the playlist flow, where creating a
 * playlist reopens the existing-playlist chooser.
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
 * Adapter whose row positions match indexes in both arrayList and sngList; every dialog and
 * request it starts is driven from the row listeners set in onBindViewHolder.
 */
public class AdapterSingleGenreSong extends RecyclerView.Adapter<AdapterSingleGenreSong.ViewHolder> {
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    /**
     * Shared by the favorite, playlist, comment-list and like tasks; each onPreExecute replaces
     * it, so the field always holds the dialog of the task started most recently.
     */
    private ProgressDialog mProgressDialog;

    private Context context;
    private ArrayList<GsonGenreWiseSong2> arrayList;
    private GsonGenreWiseSong2 bean;
    /**
     * Replaced with a fresh list each time getExistingPlaylist gets a successful response, then
     * handed to the playlist chooser adapter.
     */
    ArrayList<PojoAddToPlaylist> mPojoAddToPlaylists = new ArrayList<>();

    private FragmentManager fragmentManager;
    /**
     * Used only by doComment3, so the comment-list reload it starts through setRV, which reassigns
     * mProgressDialog, cannot overwrite the dialog this task must dismiss.
     */
    private ProgressDialog mProgressDialog1;
    /**
     * Its selected state is cleared when a row tap stops the radio player.
     */
    private ImageView offradio;
    /**
     * Player entries in the same order as arrayList; a row's position is used directly as an index
     * here.
     */
    ArrayList<PojoSongForPlayer> sngList;
    /**
     * Scratch value overwritten for every song while sngList is built.
     */
    private String duration;
    private LinearLayout ll_header;

    RestClient restClient;


    /**
     * Keeps the caller's list itself rather than a copy, so getItemCount and the bindings always
     * read the caller's current contents.
     */
    public AdapterSingleGenreSong(Context context, ArrayList<GsonGenreWiseSong2> arrayList, FragmentManager fragmentManager, LinearLayout ll_header, ImageView offradio) {
        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.ll_header = ll_header;
        this.offradio=offradio;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater v = LayoutInflater.from(parent.getContext());
        // Passing false lets RecyclerView attach the row itself.
        View view = v.inflate(R.layout.row_featuring_dg_song_new, parent, false);

        inflater = LayoutInflater.from(context);

        // Image options with the same placeholder for loading, empty and failed images, cached in
        // memory and on disk, decoded as RGB_565.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.membo_logo_menu_header) // resource or drawable
                .showImageForEmptyUri(R.drawable.membo_logo_menu_header) // resource or drawable
                .showImageOnFail(R.drawable.membo_logo_menu_header) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Rebuilt from the whole backing list every time a holder is created, so it always holds
        // one entry per song; with three songs, sngList.get(2) is the player entry for
        // arrayList.get(2).
        sngList = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            GsonGenreWiseSong2 pojoSong = arrayList.get(i);
            duration = pojoSong.getDuration();
            // The player entry gets the duration as the string form of the number strToMilli
            // returns, not the raw text shown in the row.
            String time = String.valueOf(Utils.getInstance().strToMilli(duration));
            // Arguments go in the order name, artist, duration, URL, image.
            PojoSongForPlayer songForPlayer=new PojoSongForPlayer(pojoSong.getSong_name(),pojoSong.getArtists_name(),time,pojoSong.getSong_url(),pojoSong.getImage());
            sngList.add(songForPlayer);

        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // This local hides the field of the same name; the share listener below reads this local,
        // captured at bind time.
        final GsonGenreWiseSong2 bean = arrayList.get(position);
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "font/font.ttf");
        holder.songName.setTypeface(myFont);
        holder.tv_time.setTypeface(myFont);
        holder.tv_artist_name.setTypeface(myFont);
        // A TextView must be selected for a marquee ellipsize set in the layout to scroll.
        holder.tv_artist_name.setSelected(true);
        holder.songName.setText(bean.getSong_name());
        holder.tv_time.setText(bean.getDuration());
        holder.tv_artist_name.setText(bean.getArtists_name());

        Utils.getInstance().loadGlide(context, holder.img, bean.getImage());
        // Only the exact string "1" shows the animated indicator; every other value hides it.
        String nowPlaying = bean.getNowPlaying();
        Log.d("mylog", "now playing in Adapter" + nowPlaying);
        // The animated drawable is loaded into every row; visibility alone decides whether it is
        // seen.
        DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(holder.small_gif);
        Glide.with(context).load(R.drawable.tor_gs).fitCenter().into(imageViewTarget);
        if (nowPlaying.equals("1")) {
            holder.small_gif.setVisibility(View.VISIBLE);
        } else {
            holder.small_gif.setVisibility(View.GONE);
        }

        holder.tv_count_like.setText(bean.getTotle_like());
        // A status of "1" tints the heart with the accent colour; any other value tints it black.
        // The count text is black in both cases.
        if (bean.getLike_status().equals("1")) {
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.black));
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.black));
        }

        // Row tap: with a network connection, it stops the radio, refreshes all rows and then
        // either pauses the tapped song or starts the playlist from it.
        holder.row_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetwork.isInternetAvailable(context)) {

                    // stop the radio player before starting song playback
                    final MediaPlayer mp = BufferData.getInstance().getAudioplayer();
                    if (mp != null) {
                        mp.stop();
                        mp.release();
                        BufferData.getInstance().setAudioplayer(null);
                        offradio.setSelected(false);
                    }

                // Rebinds every row so each now-playing indicator is read again from its bean.
                notifyDataSetChanged();

                // position was captured when this row was bound, so it indexes sngList as it was
                // at that time.
                PojoSongForPlayer song = sngList.get(position);
                if (song != null) {
                    // If the shared loader is null or already showing, nothing more happens and
                    // the playback call below is skipped.
                    ProgressDialog universalProgressLoader = BufferData.getInstance().getUniversalProgressLoader();
                    if (universalProgressLoader != null) {
                        Utils.getInstance().d("not null");
                        if (!universalProgressLoader.isShowing()) {
                            Utils.getInstance().d("not showing");
                            // The connection is checked again here; if it is gone, the loader is
                            // dismissed and a toast shown, but the pause or play call below still
                            // runs.
                            if (CheckNetwork.isInternetAvailable(context)) {
                                universalProgressLoader.show();
                                universalProgressLoader.setCanceledOnTouchOutside(true);
                            } else {
                                universalProgressLoader.dismiss();
                                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                            // Tapping the song that is already playing and not paused pauses it;
                            // any other state hands the whole sngList to MediaController with the
                            // tapped song.
                            if (MediaController.getInstance().isPlayingAudio(song) && !MediaController.getInstance().isAudioPaused()) {
                                MediaController.getInstance().pauseAudio(song);
                            } else {
                                MediaController.getInstance().setPlaylist(sngList, song, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                            }
                        }
                    }
                }
            }else {
                    // Shown when the first connection check fails; the radio is left running in
                    // that case.
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

        holder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's own heart and count views are passed along so the response can update
                // them without rebinding.
                changeLikeStatus(arrayList.get(position), holder.iv_like, holder.tv_count_like);
            }
        });

        holder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAndDoComments(arrayList.get(position));
            }
        });

        holder.iv_fav_option_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog(arrayList.get(position));
            }
        });

        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is built from the bean captured at bind time: song name, song URL
                // and artist name on separate blocks.
                String songName = bean.getSong_name();
                Log.d("mytag", "Song NAme : " + songName);
                String artNm = bean.getArtists_name();
                String songUrl = bean.getSong_url();
                String shareBodyText = "Song Name: " + songName + "\n\nSong Url: " + songUrl + "\n\nArtist Name: " + artNm + "\n\nApp Name: By Dj Sample";
                // A plain-text ACTION_SEND wrapped in a chooser lets the user pick any app that
                // accepts text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                context.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }

    /**
     * Options dialog with three choices; each one dismisses the dialog before starting its own
     * flow.
     */
    private void showOptionDialog(final GsonGenreWiseSong2 genreWiseSong2) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        // The window feature is requested before setContentView because Android rejects such
        // requests once content has been added.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_songs_options);
        dialog.show();

        TextView tv_custom_dilog_add_cue = (TextView) dialog.findViewById(R.id.tv_custom_dilog_add_cue);
        TextView tv_custom_dilog_add_playlist = (TextView) dialog.findViewById(R.id.tv_custom_dilog_add_playlist);
        TextView tv_custom_dilog_remove_from_fav = (TextView) dialog.findViewById(R.id.tv_custom_dilog_remove_from_fav);

        // The third entry comes from a remove-from-favorites layout, so its label is replaced here
        // and its handler adds to favorites.
        tv_custom_dilog_remove_from_fav.setText("Add To Favorites");
        tv_custom_dilog_add_cue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is passed along even though it was just dismissed; AddToCue dismisses
                // it again.
                AddToCue(genreWiseSong2, dialog);
            }
        });
        tv_custom_dilog_add_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AddToPlaylist(genreWiseSong2);
            }
        });
        tv_custom_dilog_remove_from_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                AddToFav(genreWiseSong2);
            }
        });
    }

    /**
     * Posts the stored user id and the song id to the favorites endpoint, then shows the server's
     * msg.
     */
    private void AddToFav(final GsonGenreWiseSong2 bean) {
        new AsyncTask<Void, Void, String>() {
            public String response;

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
                JSONObject paramObject = new JSONObject();
                try {
                    // An empty string is sent when no user id is stored.
                    paramObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    paramObject.put("song_id", bean.getSong_id());
                    Utils.getInstance().d("mytag" + paramObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://music.example/api/favs/add", paramObject.toString());
                    return response;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only after an exception; onPostExecute then fails to parse null, and
                // that failure is caught and only logged.
                return null;
            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                // Dismissed before parsing so the dialog closes even when the response cannot be
                // read.
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + result);

                try {

                    JSONObject jsonObjParent = new JSONObject(result);
                    // Both branches show the server's msg, so status only matters if the two cases
                    // are later given different handling.
                    if (jsonObjParent.getString("status").equals("1")) {
                        Utils.getInstance().toast(context, jsonObjParent.getString("msg"));
                    } else {
                        Utils.getInstance().toast(context, jsonObjParent.getString("msg"));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Appends to the shared cue list without checking whether the song is already there, so adding
     * twice queues it twice.
     */
    private void AddToCue(GsonGenreWiseSong2 bean, AppCompatDialog dialog) {
        Log.i("mytag", "in album add cue duration : " + bean.getDuration());
        // The cue keeps the raw duration text from the bean, unlike sngList, which stores the
        // strToMilli result.
        String timeDur =bean.getDuration();
        SingletonCueClass.getInstance().getPojoCueArrayList().add(new PojoCue(bean.getSong_id(), bean.getSong_name(),
                bean.getSong_url(), bean.getImage(), bean.getArtists_name(),
                timeDur));
        Toast.makeText(context, "Song added successfully.", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * Lets the user choose between adding to an existing playlist and creating a new one; both
     * choices carry the same song bean.
     */
    private void AddToPlaylist(final GsonGenreWiseSong2 bean) {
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
     * The dialog is shown at once with an empty list; getExistingPlaylist fills it when the
     * response arrives.
     */
    private void showExistingPlaylist(GsonGenreWiseSong2 genreWiseSong2) {
        final AppCompatDialog listDialog = new AppCompatDialog(context, R.style.dialog);
        listDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listDialog.setContentView(R.layout.custom_dialog_existing_playlist);
        listDialog.show();

        RecyclerView rv_existing_playlist = (RecyclerView) listDialog.findViewById(R.id.rv_existing_playlist);
        rv_existing_playlist.setLayoutManager(new LinearLayoutManager(context));

        getExistingPlaylist(rv_existing_playlist, genreWiseSong2, listDialog);
    }

    /**
     * Fetches the user's playlists and builds one chooser entry per playlist, each pairing the
     * stored user id and this song's id with that playlist's id and name.
     */
    private void getExistingPlaylist(final RecyclerView rv_existing_playlist, final GsonGenreWiseSong2 bean, final AppCompatDialog listDialog) {
        new AsyncTask<Void, Void, String>() {

            String total_count;
            int status;
            String playlistId, playlistName, dataMsg;
            PojoAddToPlaylist mPojoAddToPlaylist;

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
                    JSONObject jsonObjParent = new JSONObject();
                    jsonObjParent.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    // On an exception the response stays null; parsing in onPostExecute then
                    // throws, and the error is only logged.
                    response = WebInterface.getInstance().doPostRequest("https://music.example/api/playlist/user", jsonObjParent.toString());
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

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(s);
                    dataMsg = jsonObject.getString("msg");
                    // Here status is read as an int, while the other handlers compare it with the
                    // string "1".
                    status = jsonObject.getInt("status");
                    if (status == 1) {
                        try {
                            mPojoAddToPlaylists = new ArrayList<PojoAddToPlaylist>();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // An empty data array leaves the chooser dialog open with no entries.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject strObj = jsonArray.getJSONObject(i);
                                playlistId = strObj.getString("playlist_id");
                                playlistName = strObj.getString("name");
                                total_count = strObj.getString("total_count");

                                mPojoAddToPlaylist = new PojoAddToPlaylist(Prefs.getPrefInstance().getValue(context, "user_id", ""), bean.getSong_id()
                                        , playlistId, playlistName);
                                mPojoAddToPlaylists.add(mPojoAddToPlaylist);

                            }
                            rv_existing_playlist.setLayoutManager(new LinearLayoutManager(context));
                            // The chooser adapter gets the list dialog along with the entries.
                            AdapterDialogPlaylistDJ dialogPlaylistAdapter = new AdapterDialogPlaylistDJ(mPojoAddToPlaylists, context, listDialog);
                            rv_existing_playlist.setAdapter(dialogPlaylistAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        mProgressDialog.dismiss();
                        Toast.makeText(context, dataMsg, Toast.LENGTH_SHORT).show();
                        listDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.execute();

    }

    /**
     * Asks for a playlist name and, once it is non-empty, hands it to callApiToCreateNewPlaylist
     * along with the song bean.
     */
    private void createNewPlaylist(final GsonGenreWiseSong2 bean) {
        final AppCompatDialog newDialog = new AppCompatDialog(context, R.style.dialog);
        newDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newDialog.setContentView(R.layout.custom_dialog_create_new_playlist);
        newDialog.show();


        final EditText et_dialog_create_playlist = (EditText) newDialog.findViewById(R.id.et_dialog_create_playlist);

        // reject a leading space in the playlist name
        et_dialog_create_playlist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing " a" clears the field, because only the first character is tested; "a b"
                // stays, since its first character is not a space. The cleared text fires this
                // listener again with length 0, which ends the loop.
                if (s.length() > 0 && s.subSequence(0, 1).toString().equalsIgnoreCase(" ")) {
                    et_dialog_create_playlist.setText("");
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        Button btn_dialog_create_playlist = (Button) newDialog.findViewById(R.id.btn_dialog_create_playlist);
        btn_dialog_create_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name keeps the dialog open and shows an error on the field instead.
                if (!et_dialog_create_playlist.getText().toString().equals("")) {
                    //call method for creating new playlist
                    newDialog.dismiss();
                    callApiToCreateNewPlaylist(Prefs.getPrefInstance().getValue(context, "user_id", "")
                            , et_dialog_create_playlist.getText().toString(), bean);
                } else {
                    //make error to edit view
                    et_dialog_create_playlist.setError("Please Enter Playlist Name");
                    et_dialog_create_playlist.requestFocus();
                }
            }
        });
    }

    /**
     * Creates the playlist with only the user id and name; the song is not sent here, and the bean
     * is used only to reopen the chooser.
     */
    private void callApiToCreateNewPlaylist(final String u_id, final String playlist_name, final GsonGenreWiseSong2 bean) {

        new AsyncTask<Void, Void, String>() {
            public String response;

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
                JSONObject paramObject = new JSONObject();
                try {
                    paramObject.put("u_id", u_id);
                    paramObject.put("name", playlist_name);

                    Utils.getInstance().d("mytag" + paramObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://music.example/api/playlist/new", paramObject.toString());
                    return response;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + result);

                try {
                    JSONObject jsonObjParent = new JSONObject(result);
                    if (jsonObjParent.getString("status").equals("1")) {
                        Utils.getInstance().toast(context, jsonObjParent.getString("msg"));
                        // On success the existing-playlist chooser opens again so the song can be
                        // added to the new playlist.
                        showExistingPlaylist(bean);
                    } else {
                        Utils.getInstance().toast(context, jsonObjParent.getString("msg"));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Full-screen comment dialog: the list loads at once, and each sent comment reloads it.
     */
    private void showAndDoComments(final GsonGenreWiseSong2 bean) {
        final AppCompatDialog commentDialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        commentDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(R.layout.custom_dialog_comment_list);
        commentDialog.show();

        final RecyclerView rv_commentList = (RecyclerView) commentDialog.findViewById(R.id.rv_commentList);
        rv_commentList.setLayoutManager(new LinearLayoutManager(context));
        setRV(rv_commentList, bean.getSong_id());

        final EditText edt_comment = (EditText) commentDialog.findViewById(R.id.edt_comment);

        final TextView iv_send = (TextView) commentDialog.findViewById(R.id.tv_send);

        ImageView iv_close_comment = (ImageView) commentDialog.findViewById(R.id.iv_close_comment);

        iv_close_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        });

        iv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding whitespace is trimmed, so a comment of only spaces counts as empty
                // and shows the prompt.
                String comment = edt_comment.getText().toString().trim();
                if (!comment.equals("")&&!comment.equals(null) && iv_send.isPressed()) {
                    //call to api to do comments
                    edt_comment.setText(null);
                    doComment3(Prefs.getPrefInstance().getValue(context, "user_id", ""), bean.getSong_id(), comment, rv_commentList);
                } else {
                    Toast.makeText(context, "Please Enter Text", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Loads the comments for one song and puts them in the given list, reading each entry's user
     * and comment fields.
     */
    private void setRV(final RecyclerView rv, final String s_id) {
        new AsyncTask<Void, Void, String>() {
            public String response;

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
                JSONObject paramObject = new JSONObject();
                try {
                    paramObject.put("song_id", s_id);
                    Utils.getInstance().d("mytag" + paramObject.toString());
                    // Any exception leaves response null, so onPostExecute fails to parse and the
                    // list keeps its previous adapter.
                    response = WebInterface.getInstance().doPostRequest("https://music.example/api/comments", paramObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + response);
                return response;
            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                Log.i("mytag", "inside class:FragmentGenresDJ \t " + result);
                ArrayList<GsonComment2> mComment2ArrayList = new ArrayList<>();
                try {

                    JSONObject jsonObjParent = new JSONObject(result);
                    // Any status other than "1" still sets an adapter, with an empty list, which
                    // clears comments shown earlier.
                    if (jsonObjParent.getString("status").equals("1")) {
                        // data is read as a string and parsed again as an array; each element
                        // below is also parsed again from its own string form.
                        JSONArray jsonArray = new JSONArray(jsonObjParent.getString("data"));
                        for(int k = 0; k < jsonArray.length(); k++ ) {
                            JSONObject jsonObject = new JSONObject(jsonArray.get(k).toString());

                            GsonComment2 gsonComment2 = new GsonComment2(jsonObject.getString("user"), jsonObject.getString("comment"));
                            mComment2ArrayList.add(gsonComment2);
                        }
                    }

                    AdapterCommentList adapterCommentList = new AdapterCommentList(mComment2ArrayList, context);
                    rv.setAdapter(adapterCommentList);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed outside the try block so the dialog closes whether parsing works or not.
                mProgressDialog.dismiss();
            }
        }.execute();
    }

    /**
     * Posts one comment for the song and, on a status of "1", reloads the list shown in
     * recyclerView.
     */
    private void doComment3(final String u_id, final String s_id, final String comment, final RecyclerView recyclerView) {
        new AsyncTask<Void, Void, String>() {
            public String response;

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
                JSONObject paramObject = new JSONObject();
                try {
                    paramObject.put("u_id", u_id);
                    paramObject.put("song_id", s_id);
                    paramObject.put("comment", comment);
                    Utils.getInstance().d("mytag" + paramObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://music.example/api/comments/add", paramObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + response);
                return response;
            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                Log.i("mytag", "inside class:FragmentGenresDJ \t " + result);
                try {

                    JSONObject jsonObjParent = new JSONObject(result);
                    if (jsonObjParent.getString("status").equals("1")) {
                        // reload the comment list after a successful post
                        setRV(recyclerView, s_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressDialog1.dismiss();
            }
        }.execute();
    }

    /**
     * Sends the opposite of the bean's like status, then takes the status and total the server
     * returns as the new values for the bean and the row. Example: status "1" sends status_id "0";
     * a reply with like_status "0" and total_like "4" turns the heart black and shows 4.
     */
    private void changeLikeStatus(final GsonGenreWiseSong2 bean, final ImageView iv, final TextView tv) {
        new AsyncTask<Void, Void, String>() {
            public String response;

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
                JSONObject paramObject = new JSONObject();
                try {
                    paramObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    paramObject.put("song_id", bean.getSong_id());

                    // toggle the current like status
                    if (bean.getLike_status().equals("1")) {
                        paramObject.put("status_id", "0");
                    } else {
                        paramObject.put("status_id", "1");
                    }

                    Utils.getInstance().d("mytag" + paramObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://music.example/api/addlike", paramObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Geners Response:: " + response);

                return response;
            }


            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);


                Log.i("mytag", "inside class:FragmentGenresDJ \t " + result);

                try {

                    JSONObject jsonObjParent = new JSONObject(result);

                    // The reply is expected to carry a data object with like_status and
                    // total_like; if either is missing, the exception is caught and the views stay
                    // as they were.
                    JSONObject strObj = jsonObjParent.getJSONObject("data");
                    String likeStatus = strObj.getString("like_status");
                    if (likeStatus.equals("1")) {
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                        iv.setColorFilter(context.getResources().getColor(R.color.colorAccent));
                    } else {
                        tv.setTextColor(context.getResources().getColor(R.color.black));
                        iv.setColorFilter(context.getResources().getColor(R.color.black));
                    }
                    // The bean is updated so later binds and the next toggle use the server's
                    // value; the adapter is not told, because the row's views were already changed
                    // directly.
                    bean.setLike_status(strObj.getString("like_status"));
                    tv.setText(strObj.getString("total_like"));
                    bean.setTotle_like(strObj.getString("total_like"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissed outside the try block so the dialog closes even when the reply cannot
                // be parsed.
                mProgressDialog.dismiss();
            }
        }.execute();
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the count follows any change the caller makes to
        // it.
        return arrayList.size();
    }

    /**
     * Looks up each row's views once, when the holder is created; onBindViewHolder only fills them
     * and sets their listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        ImageView small_gif;
        TextView songName;
        RelativeLayout rl_share, rl_comment,rl_like;
        ImageView iv_share, iv_comment;
        ImageView iv_like,iv_fav_option_menu;
        TextView tv_count_like,tv_count_comment,tv_count_share,tv_artist_name,tv_time;
        LinearLayout row_linear;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.iv_favorite_img_dj);
            small_gif = (ImageView) itemView.findViewById(R.id.img_smallgif);
            songName = (TextView) itemView.findViewById(R.id.tv_favorite_song_anme_dj);
            // Selected here once so a marquee title can scroll, if the layout sets one.
            songName.setSelected(true);

            rl_share = (RelativeLayout) itemView.findViewById(R.id.rl_fav_share);

            iv_comment = (ImageView) itemView.findViewById(R.id.iv_comment);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            rl_comment = (RelativeLayout) itemView.findViewById(R.id.rl_fav_comment);
            iv_like = (ImageView) itemView.findViewById(R.id.iv_like);
            tv_count_like = (TextView) itemView.findViewById(R.id.tv_fav_like_count);
            tv_artist_name = (TextView) itemView.findViewById(R.id.tv_artist_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_duration);
            iv_fav_option_menu=(ImageView)itemView.findViewById(R.id.iv_fav_option_menu);
            row_linear=(LinearLayout)itemView.findViewById(R.id.ll_main);
        }
    }
}
