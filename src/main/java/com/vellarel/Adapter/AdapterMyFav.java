/*
 * Shows the user's favorite songs in a RecyclerView and carries every per-row action: playing a
 * song, liking, sharing, commenting, adding to a playlist and removing from favorites. Each
 * network action is an AsyncTask that builds a JSON body in doInBackground, posts it through
 * WebInterface, then on the UI thread dismisses a ProgressDialog and checks the response's
 * "status" field, treating "1" as success. Playback runs through a second list, sngList, of
 * PojoSongForPlayer entries kept index-aligned with arrayList, so the position of a row picks the
 * same song in both lists. sngList is rebuilt whenever a view holder is created, before any row
 * can be tapped, and removeItem drops the same index from both lists so they stay aligned.
 */
package com.vellarel.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.vellarel.Model.GsonFavDjsSongs2;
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
 * Binds GsonFavDjsSongs2 rows and owns the dialogs and background requests each row opens; all of
 * its state is touched only on the UI thread, apart from the JSON building inside doInBackground.
 */
public class AdapterMyFav extends RecyclerView.Adapter<AdapterMyFav.ViewHolder> {

    private Context context;
    /**
     * Held by reference from the constructor, so removeItem changes the caller's list as well.
     */
    private ArrayList<GsonFavDjsSongs2> arrayList;
    private FragmentManager fragmentManager;
    /**
     * mProgressDialog is reassigned by whichever task starts last, and each task dismisses it when
     * it finishes. mProgressDialog1 belongs to doComment2 alone. Its success path starts setRV,
     * which replaces mProgressDialog, and the separate field keeps doComment2's own dismiss aimed
     * at its own loader.
     */
    private ProgressDialog mProgressDialog,mProgressDialog1;
    private String fav_id;
    /**
     * Views whose selected state is cleared when a row tap stops the player held in BufferData.
     */
    private ImageView menu, offradio;

    /**
     * Header label that removeItem rewrites with the new count, as in "4 Tracks".
     */
    TextView tv_all_track;
    RestClient restClient;

    /**
     * No list is copied. The adapter works on the given arrayList directly, and the menu and
     * offradio views are only ever deselected here.
     */
    public AdapterMyFav(Context context, ArrayList<GsonFavDjsSongs2> arrayList, FragmentManager fragmentManager, ImageView menu, ImageView offradio, TextView tv_all_track) {
        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.menu = menu;
        this.offradio = offradio;
        this.fav_id = fav_id;
        this.tv_all_track = tv_all_track;
    }

    /**
     * Out-of-range or negative positions are ignored. For a list of 5 and pos 2, both lists drop
     * index 2 and the label becomes "4 Tracks". notifyDataSetChanged rebinds every row, which
     * matters because each click listener captured its position at bind time. After a removal,
     * rows below the gap would otherwise keep stale positions.
     */
    public void removeItem(int pos) {
        if (arrayList != null && pos >= 0 && pos < arrayList.size()) {
            arrayList.remove(pos);
            // Same index as arrayList; this only holds while sngList was built from the current
            // arrayList, one entry per item, in order.
            sngList.remove(pos);
            tv_all_track.setText(arrayList.size()+" Tracks");
            notifyDataSetChanged();
        }

    }

    /**
     * Inflates row_featuring_dg_song_new and rebuilds sngList from the whole of arrayList on every
     * call. At least one holder is created before any bind, so sngList is ready before a row click
     * reads it.
     */
    @Override
    public AdapterMyFav.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_featuring_dg_song_new, parent, false);
        sngList = new ArrayList<PojoSongForPlayer>();
        for (int i = 0; i < arrayList.size(); i++) {
            GsonFavDjsSongs2 song = arrayList.get(i);
            // The duration field is only scratch space for this loop. The display string is turned
            // into milliseconds by Utils.strToMilli, and then back into a decimal string for
            // PojoSongForPlayer.
            duration = song.getDuration();
            String string = String.valueOf(Utils.getInstance().strToMilli(duration));

            // Each player entry copies name, converted duration, url, image, artist name and song
            // id, so the player reads the same song as the row at that index.
            PojoSongForPlayer pjSong = new PojoSongForPlayer(song.getName(), string, song.getUrl(), song.getImage(), song.getArtists_name(), song.getSong_id());
            sngList.add(pjSong);
        }
        return new AdapterMyFav.ViewHolder(view);
    }

    /**
     * Index-aligned with arrayList. The whole list goes to MediaController.setPlaylist, so
     * playback can move from the tapped song to its neighbours.
     */
    ArrayList<PojoSongForPlayer> sngList;
    private DisplayImageOptions options;
    private String duration;

    /**
     * Fills the row from the item at position and attaches listeners that capture that position
     * and the holder. Bean state changed elsewhere, such as like status, shows up here on the next
     * rebind.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String nowPlaying = null;
        final GsonFavDjsSongs2 bean = arrayList.get(position);
        holder.songName.setText(bean.getName());
        // Selecting the TextView lets a marquee ellipsize setting in the layout scroll long
        // titles; the same applies to the artist name below.
        holder.songName.setSelected(true);
        holder.tv_duration.setText(bean.getDuration());
        holder.tv_artist_name.setText(bean.getArtists_name());
        holder.tv_artist_name.setSelected(true);

        nowPlaying = bean.getNowPlaying();
        final ImageView gifImageView = holder.small_gif;
        // Loads the tor_gs drawable through a DrawableImageViewTarget, so whatever drawable Glide
        // decodes, animated or not, is set on the small indicator view.
        DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(gifImageView);
        Glide.with(context)
                .load(R.drawable.tor_gs)
                .fitCenter()
                .into(imageViewTarget);
        // Every row shows the same fixed image resource; the item's own image URL goes only to the
        // player entry.
        holder.img.setImageResource(R.drawable.membo_logo_menu_header);

        // The indicator is visible only for the item whose nowPlaying value is "1". INVISIBLE
        // rather than GONE keeps its space, so rows do not shift when the playing song changes.
        if (nowPlaying.equals("1")) {
            holder.small_gif.setVisibility(View.VISIBLE);
        } else {
            holder.small_gif.setVisibility(View.INVISIBLE);
        }

        holder.tv_count_like.setText(bean.getTotle_like());
        // Only the icon tint shows the like state: accent for "1", black otherwise. The counter
        // text is black in both cases.
        if (bean.getLike_status().equals("1")) {
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.black));
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Builds a plain-text ACTION_SEND intent and wraps it in a chooser. The body holds song
        // name, song URL, artist name and a fixed app line, separated by blank lines.
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fav_name = bean.getSong_name();
                String fav_artists_name = bean.getArtists_name();
                String fav_song_url = bean.getSong_url();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Song Name: " + fav_name + "\n\nSong Url: " + fav_song_url + "\n\nArtist Name: " + fav_artists_name + "\n\nApp Name: By Sample Artist";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        // Re-reads the item at click time and passes this row's icon and counter, so
        // changeLikeStatus can update them in place without a rebind.
        holder.rl_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final GsonFavDjsSongs2 bean1 = arrayList.get(position);
                changeLikeStatus(bean1, holder.iv_like, holder.tv_count_like);
            }
        });

        holder.iv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final GsonFavDjsSongs2 bean1 = arrayList.get(position);
                showAndDoComments(bean1);
            }
        });

        // The bind-time position goes along to the options dialog, and from there to RemoveFromFav
        // as the index to delete locally.
        holder.iv_fav_option_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GsonFavDjsSongs2 bean1 = arrayList.get(position);
                showOptionDialog(bean1, position);
            }
        });
        // A row tap only acts when a network is available. It then stops and releases any player
        // held in BufferData, resets the menu and offradio selection, and hands the song to
        // MediaController. The tap does nothing more if the shared universal loader is missing or
        // already showing, so a second tap during loading is ignored.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetwork.isInternetAvailable(context)) {
                    MediaPlayer audioplayer = BufferData.getInstance().getAudioplayer();
                    if (audioplayer != null) {
                        // stop() is called before release(), and the reference is then cleared in
                        // BufferData so later checks see no player running.
                        audioplayer.stop();
                        audioplayer.release();
                        BufferData.getInstance().setAudioplayer(null);
                        menu.setSelected(false);
                        offradio.setSelected(false);
                    }
                    // Rebinds all rows so the now-playing indicators are redrawn from the items'
                    // current nowPlaying values.
                    notifyDataSetChanged();
                    final PojoSongForPlayer pojoSongForPlayer = sngList.get(position);
                    if (pojoSongForPlayer != null) {
                        final ProgressDialog progressDialogUniversal = BufferData.getInstance().getUniversalProgressLoader();
                        if (progressDialogUniversal != null) {
                            Utils.getInstance().d("not null");
                            if (!progressDialogUniversal.isShowing()) {
                                Utils.getInstance().d("not showing");
                                // show the loader only while online
                                if (CheckNetwork.isInternetAvailable(context)) {
                                    progressDialogUniversal.show();
                                    progressDialogUniversal.setCanceledOnTouchOutside(true);
                                } else {
                                    progressDialogUniversal.dismiss();
                                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                                // Tapping the song that is currently playing and not paused pauses
                                // it. Any other case loads the whole sngList with this song as the
                                // current one: a different song, or the same song already paused.
                                if (MediaController.getInstance().isPlayingAudio(pojoSongForPlayer) && !MediaController.getInstance().isAudioPaused()) {
                                    MediaController.getInstance().pauseAudio(pojoSongForPlayer);
                                } else {
                                    MediaController.getInstance().setPlaylist(sngList, pojoSongForPlayer, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);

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

    /**
     * Opens a title-less dialog with a transparent background offering two choices. Each choice
     * dismisses the dialog first and then starts its own flow for the same item.
     */
    private void showOptionDialog(final GsonFavDjsSongs2 bean, final int pos) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content has been added. The other dialogs here keep the same order.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_songs_options);
        dialog.show();

        TextView tv_addToPlaylist = (TextView) dialog.findViewById(R.id.tv_custom_dilog_add_playlist);
        TextView tv_removeFromFav = (TextView) dialog.findViewById(R.id.tv_custom_dilog_remove_from_fav);

        tv_addToPlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AddToPlaylist(bean);
            }
        });

        tv_removeFromFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RemoveFromFav(bean, pos);
            }
        });
    }

    /**
     * Sends the item's fav_id to the remove endpoint. Only a "1" status removes the row locally,
     * using the position captured when the options dialog was opened.
     */
    private void RemoveFromFav(final GsonFavDjsSongs2 bean, final int pos) {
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
                // response stays null if the request throws, and the exception is only printed.
                String response = null;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("fav_id", bean.getFav_id());
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://musicapp.example/api/favs/remove", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String responce) {
                super.onPostExecute(responce);
                // The shared loader is dismissed before parsing, so it closes even when the
                // response is null or malformed. In that case the JSONObject constructor throws,
                // the catch only prints it, and no toast appears.
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + responce);
                try {
                    JSONObject jsonObject = new JSONObject(responce);
                    String statu = jsonObject.getString("status");
                    if (statu.equals("1")) {
                        Utils.getInstance().toast(context, "Removed Successfully");
                        // removeItem also rewrites the track count label and rebinds all rows.
                        removeItem(pos);
                    } else {
                        Utils.getInstance().toast(context, "Failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }.execute();
    }

    private void AddToFav(final GsonFavDjsSongs2 bean) {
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
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    jsonObject.put("s_id", bean.getSong_id());
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://musicapp.example/api/favs/add", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String responce) {
                super.onPostExecute(responce);
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + responce);
                try {
                    JSONObject jsonObject = new JSONObject(responce);
                    String statu = jsonObject.getString("status");
                    if (statu.equals("1")) {
                        Utils.getInstance().toast(context, jsonObject.getString("msg"));
                    } else {
                        Utils.getInstance().toast(context, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }.execute();
    }

    /**
     * Asks whether the song goes into an existing playlist or a new one. Both paths end in
     * showExistingPlaylist, which lists the user's playlists for this song.
     */
    private void AddToPlaylist(final GsonFavDjsSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_playlist_opt);
        dialog.show();

        TextView tv_existing = (TextView) dialog.findViewById(R.id.tv_custom_dilog_existing_playlist);
        TextView tv_new = (TextView) dialog.findViewById(R.id.tv_custom_dilog_new_playlist);

        tv_existing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showExistingPlaylist(bean);
            }
        });

        tv_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                createNewPlaylist(bean);
            }
        });
    }

    /**
     * Collects a new playlist name. The watcher keeps the name from starting with a space, and the
     * button refuses an empty field with an inline error instead of sending it.
     */
    private void createNewPlaylist(final GsonFavDjsSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_create_new_playlist);
        dialog.show();

        final EditText et_dialog_create_playlist = (EditText) dialog.findViewById(R.id.et_dialog_create_playlist);
        Button btn_dialog_create_playlist = (Button) dialog.findViewById(R.id.btn_dialog_create_playlist);

        et_dialog_create_playlist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the first character is a space, the whole field is cleared: typing " a"
                // leaves an empty field. setText("") fires this watcher again with length 0, so
                // the check stops and nothing loops.
                if (s.length() > 0 && s.subSequence(0, 1).toString().equalsIgnoreCase(" "))
                    et_dialog_create_playlist.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_dialog_create_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a non-empty name, the dialog closes before the request starts, and the stored
                // user_id preference goes along with the text as typed.
                if (!et_dialog_create_playlist.getText().toString().equals("")) {
                    dialog.dismiss();
                    callApiToCreateNewPlaylist(Prefs.getPrefInstance().getValue(context, "user_id", ""), et_dialog_create_playlist.getText().toString(), bean);
                } else {
                    et_dialog_create_playlist.setError("Please Enter Playlist Name");
                    et_dialog_create_playlist.requestFocus();
                }
            }
        });
    }

    /**
     * Only the user id and name are sent; bean is not part of the request. On success the server's
     * msg is toasted and the existing-playlist picker opens with this song, so the user can put it
     * into the list just created. On failure only the msg is shown.
     */
    private void callApiToCreateNewPlaylist(final String u_id, final String playlist_name, final GsonFavDjsSongs2 bean) {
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
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", u_id);
                    jsonObject.put("name", playlist_name);
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://musicapp.example/api/playlist/new", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return response;
            }

            @Override
            protected void onPostExecute(String responce) {
                super.onPostExecute(responce);
                mProgressDialog.dismiss();
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + responce);
                try {
                    JSONObject jsonObject = new JSONObject(responce);
                    String statu = jsonObject.getString("status");
                    if (statu.equals("1")) {
                        Utils.getInstance().toast(context, jsonObject.getString("msg"));
                        showExistingPlaylist(bean);
                    } else {
                        Utils.getInstance().toast(context, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }.execute();
    }

    /**
     * The RecyclerView is shown empty with its layout manager set, and getExistingPlaylist fills
     * it once the user's playlists arrive.
     */
    private void showExistingPlaylist(GsonFavDjsSongs2 bean) {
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
     * Posts the stored user id and, on status 1, builds one PojoAddToPlaylist per entry in data,
     * each carrying the user id, this song's id, the playlist id and its name. The adapter built
     * from them gets the dialog as well.
     */
    private void getExistingPlaylist(final RecyclerView rv, final GsonFavDjsSongs2 bean1, final AppCompatDialog dialog) {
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
                    response = WebInterface.getInstance().doPostRequest("https://musicapp.example/api/playlist/user", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Utils.getInstance().d("Response :" + response);
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                mProgressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String msg = jsonObject.getString("msg");
                    // Here status is read with getInt, which in org.json accepts either a JSON
                    // number or a numeric string such as "1".
                    int status = jsonObject.getInt("status");

                    if (status == 1) {
                        try {
                            JSONArray jsonarray = jsonObject.getJSONArray("data");
                            String id = "";
                            String name = "";

                            ArrayList<PojoAddToPlaylist> arrayList = new ArrayList<>();

                            // id and name are overwritten on each pass, so every PojoAddToPlaylist
                            // gets the values of its own entry.
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject obj = jsonarray.getJSONObject(i);

                                id = obj.getString("playlist_id");
                                name = obj.getString("name");
                                obj.getString("total_count");
                                PojoAddToPlaylist bean = new PojoAddToPlaylist(Prefs.getPrefInstance().getValue(context,
                                        "user_id", ""), bean1.getSong_id(), id, name);
                                arrayList.add(bean);
                            }

                            rv.setLayoutManager(new LinearLayoutManager(context));
                            AdapterDialogPlaylistDJ adapter = new AdapterDialogPlaylistDJ(arrayList, context, dialog);
                            rv.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On a non-1 status the server's msg is toasted and the picker dialog is
                        // closed, so no empty list is left on screen.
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
     * Opens a full-screen comment dialog, loads the existing comments through setRV, and posts new
     * ones through doComment2. The RecyclerView is passed along so the list can be reloaded after
     * a post.
     */
    private void showAndDoComments(final GsonFavDjsSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        dialog.setContentView(R.layout.custom_dialog_comment_list);
        dialog.show();
        final RecyclerView rv_commentList = (RecyclerView) dialog.findViewById(R.id.rv_commentList);
        final EditText edt_comment = (EditText) dialog.findViewById(R.id.edt_comment);
        final TextView tv_send = (TextView) dialog.findViewById(R.id.tv_send);
        final ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close_comment);

        rv_commentList.setLayoutManager(new LinearLayoutManager(context));
        setRV(rv_commentList, bean.getSong_id());

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty and produces the toast.
                String comment = edt_comment.getText().toString().trim();
                if (comment.equals("") || comment.equals(null) || !tv_send.isPressed()) {
                    Toast.makeText(context, "Please Enter Text", Toast.LENGTH_LONG).show();
                } else {
                    // The field is cleared as soon as the request is queued, whether or not the
                    // post later succeeds.
                    edt_comment.setText(null);
                    doComment2(Prefs.getPrefInstance().getValue(context, "user_id", ""), bean.getSong_id(), comment, rv_commentList);
                }
            }
        });
    }

    /**
     * Fetches the comments for s_id and always installs a fresh AdapterCommentList. When the
     * status is not "1", the list is empty, which clears any comments shown before.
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
            protected String doInBackground(Void... voids) {
                String response = null;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("song_id", s_id);
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://musicapp.example/api/comments", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String responce) {
                super.onPostExecute(responce);


                Log.i("mytag", "inside class:FragmentGenresDJ \t " + responce);

                ArrayList<GsonComment2> arrayList = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(responce);

                    String statu = jsonObject.getString("status");
                    if (statu.equals("1")) {
                        // data is read with getString and parsed again, which works whether the
                        // server sends an array or a string holding array JSON. getString on an
                        // array returns its JSON text.
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = new JSONObject(jsonArray.get(i).toString());
                            // Each comment keeps only its u_id and comment text; any other fields
                            // in the entry are ignored.
                            GsonComment2 bean = new GsonComment2(object.getString("u_id"), object.getString("comment"));
                            arrayList.add(bean);
                        }
                    }
                    AdapterCommentList adapter = new AdapterCommentList(arrayList, context);
                    rv.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dismiss comes after the try block, so the loader closes even when the
                // response is null or fails to parse.
                mProgressDialog.dismiss();

            }
        }.execute();
    }

    /**
     * Posts the user id, song id and comment text. On a "1" status it reloads the whole list
     * through setRV instead of inserting the new comment locally, so the list shows the server's
     * current set.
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
            protected String doInBackground(Void... voids) {
                String response = null;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", u_id);
                    jsonObject.put("song_id", s_id);
                    jsonObject.put("comment", comment);
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://musicapp.example/api/comments/add", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String responce) {
                super.onPostExecute(responce);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + responce);
                try {
                    JSONObject jsonObject = new JSONObject(responce);

                    String statu = jsonObject.getString("status");
                    if (statu.equals("1")) {
                        setRV(rv, s_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // setRV was already started in the success branch and replaced mProgressDialog,
                // but this dismiss acts on the separate mProgressDialog1.
                mProgressDialog1.dismiss();
            }
        }.execute();
    }

    /**
     * Sends the opposite of the item's current like state and then trusts the server's reply for
     * the final state. For example, like_status "1" sends status_id "0". A reply with like_status
     * "0" and total_like "4" tints the icon black, sets the counter to "4", and writes both values
     * into the bean so later binds match.
     */
    private void changeLikeStatus(final GsonFavDjsSongs2 bean, final ImageView imgView, final TextView txtView) {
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
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    jsonObject.put("s_id", bean.getSong_id());
                    if (bean.getLike_status().equals("1")) {
                        jsonObject.put("status_id", "0");
                    } else {
                        jsonObject.put("status_id", "1");
                    }
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest("https://musicapp.example/api/addlike", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Geners Response:: " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String responce) {
                super.onPostExecute(responce);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + responce);
                try {
                    JSONObject jsonObject = new JSONObject(responce);
                    // data is read as a string and parsed again, as in setRV, so both object and
                    // string-encoded forms are accepted.
                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                    if (object.getString("like_status").equals("1")) {
                        imgView.setColorFilter(context.getResources().getColor(R.color.colorAccent));
                        txtView.setTextColor(context.getResources().getColor(R.color.black));
                    } else {
                        imgView.setColorFilter(context.getResources().getColor(R.color.black));
                        txtView.setTextColor(context.getResources().getColor(R.color.black));
                    }
                    // Writing the reply into the bean keeps the row correct after it is rebound.
                    // Otherwise onBindViewHolder would restore the old colour and count.
                    bean.setLike_status(object.getString("like_status"));
                    txtView.setText(object.getString("total_like"));
                    bean.setTotle_like(object.getString("total_like"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dismiss comes after the try block, so a failed or unparsable reply still
                // closes the loader and leaves the row as it was.
                mProgressDialog.dismiss();


            }
        }.execute();
    }

    @Override
    public int getItemCount() {
        // The count comes from arrayList alone; sngList is expected to match it index for index.
        return arrayList.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not repeat findViewById. Each cast
     * must match the view type declared under that id in row_featuring_dg_song_new, or the
     * constructor throws ClassCastException.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView small_gif;
        TextView tv_duration;
        TextView songName;
        ImageView img;
        ImageView iv_like, iv_comment, iv_share;
        TextView tv_count_like, tv_count_comment, tv_count_share;
        LinearLayout rl_like;
        RelativeLayout rl_comment;
        RelativeLayout rl_share;
        TextView tv_artist_name;
        ImageView iv_fav_option_menu;
        LinearLayout ll_main;

        public ViewHolder(View itemView) {
            super(itemView);
            small_gif = (ImageView) itemView.findViewById(R.id.img_smallgif);
            tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
            img = (ImageView) itemView.findViewById(R.id.iv_favorite_img_dj);
            songName = (TextView) itemView.findViewById(R.id.tv_favorite_song_anme_dj);
            tv_artist_name = (TextView) itemView.findViewById(R.id.tv_artist_name);
            rl_like = (LinearLayout) itemView.findViewById(R.id.rl_fav_like);
            rl_share = (RelativeLayout) itemView.findViewById(R.id.rl_fav_share);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            rl_comment = (RelativeLayout) itemView.findViewById(R.id.rl_fav_comment);
            iv_like = (ImageView) itemView.findViewById(R.id.iv_like);
            iv_comment = (ImageView) itemView.findViewById(R.id.iv_comment);
            tv_count_like = (TextView) itemView.findViewById(R.id.tv_fav_like_count);
            iv_fav_option_menu = (ImageView) itemView.findViewById(R.id.iv_fav_option_menu);
            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);

        }
    }
}
