/*
 * Adapter that lists a playlist's songs in a RecyclerView, one row per song, showing name,
 * duration, artist, artwork, like count and like state, plus an animation on the row the data
 * marks as now playing. Tapping a row hands a parallel list of player objects, built in
 * onCreateViewHolder with the same order as the song list, to MediaController. The like, comment,
 * share and option controls open dialogs and start AsyncTasks that post JSON to web endpoints,
 * then update the row or the dialog on the main thread. Most tasks share the mProgressDialog field
 * for their loader, while comment posting uses mProgressDialog1. The option path runs in order:
 * options dialog, then add-to-playlist chooser, then either the existing-playlist picker or the
 * create dialog, and a successful create opens the picker.
 */
package com.vellarel.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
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

import androidx.appcompat.app.AppCompatDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.vellarel.utility.BufferData;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the caller's list by reference, so item count and binding follow its current contents;
 * sngList mirrors it index for index for playback.
 */
public class AdapterPlaylistSongsDJ extends RecyclerView.Adapter<AdapterPlaylistSongsDJ.ViewHolder>
{
    private LayoutInflater inflater;
    private Context context;
    private LinearLayout ll_header;
    private FragmentManager fragmentManager;
    /**
     * Each request task assigns a new dialog here in onPreExecute and dismisses it in
     * onPostExecute; comment posting uses mProgressDialog1, so the comment reload it starts
     * through setRV, which assigns mProgressDialog, cannot replace the dialog the post still has
     * to dismiss.
     */
    private ProgressDialog mProgressDialog,mProgressDialog1;
    private GsonPlaylistSongs2 bean;
    private ArrayList<GsonPlaylistSongs2> arrayList;
    /**
     * Player-side copy of arrayList in the same order, so one adapter position indexes both lists;
     * filled in onCreateViewHolder.
     */
    ArrayList<PojoSongForPlayer> sngList;
    /**
     * One list shared by every playlist picker: getExistingPlaylist clears and refills it and
     * passes this same object to each new AdapterDialogPlaylistDJ.
     */
    ArrayList<PojoAddToPlaylist> mPojoAddToPlaylists=new ArrayList<>();
    private DrawerLayout drawerLayout;
    /**
     * Image options for artwork, built in onCreateViewHolder and used by every bind.
     */
    private DisplayImageOptions options;
    RestClient restClient;
    /**
     * Only stores references; options and sngList are set in onCreateViewHolder, which
     * RecyclerView always runs before the first bind because a bind needs a holder.
     */
    public AdapterPlaylistSongsDJ(Context context, ArrayList<GsonPlaylistSongs2> arrayList, FragmentManager fragmentManager)
    {
        this.context=context;
        this.arrayList=arrayList;
        this.fragmentManager=fragmentManager;
    }

    @Override
    public AdapterPlaylistSongsDJ.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with the parent's context and attachToRoot false, since RecyclerView attaches
        // the row view itself.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.row_favorite_song_dj, parent, false);
        inflater = LayoutInflater.from(context);

        // The same placeholder covers loading, an empty URI and a failed load; RGB_565 stores two
        // bytes per pixel instead of four, and memory plus disk caching avoid fetching the same
        // artwork again when rows are rebound.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.tor_placeholder)
                .showImageForEmptyUri(R.drawable.tor_placeholder)
                .showImageOnFail(R.drawable.tor_placeholder).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Rebuilt from the whole song list on each holder creation, so entry j of sngList always
        // describes entry j of arrayList; with three songs it holds three player objects in the
        // same order.
        sngList = new ArrayList<>();
        for (int j = 0; j < arrayList.size(); j++) {

            GsonPlaylistSongs2 pojoSongsDetail = arrayList.get(j);

            String time = pojoSongsDetail.getDuration();
            // The displayed duration text is converted by Utils.strToMilli and kept as a decimal
            // string, the form in which it is passed to PojoSongForPlayer.
            String timeInMilli = String.valueOf( Utils.getInstance().strToMilli(time));

            PojoSongForPlayer pojoMusicForPlayer = new PojoSongForPlayer(pojoSongsDetail.getSong_name(), timeInMilli, pojoSongsDetail.getSong_url(), pojoSongsDetail.getImage(), pojoSongsDetail.getArtists_name(),pojoSongsDetail.getSong_id());
            sngList.add(pojoMusicForPlayer);
        }

        return new AdapterPlaylistSongsDJ.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdapterPlaylistSongsDJ.ViewHolder holder, final int position)
    {
        // position is final and captured by the click listeners below, which read
        // arrayList.get(position) again at click time and so act on whatever item sits at that
        // index then.
        final GsonPlaylistSongs2 mGsonPlaylistSongs= arrayList.get(position);
        final String song_name=mGsonPlaylistSongs.getSong_name();
        final String artist_name=mGsonPlaylistSongs.getArtists_name();

        holder.songName.setText(mGsonPlaylistSongs.getSong_name());
        // Selecting the title lets a marquee ellipsize scroll, because a marquee only runs while
        // the view is selected or focused.
        holder.songName.setSelected(true);
        holder.tv_duration.setText(mGsonPlaylistSongs.getDuration());
        holder.tv_favorite_song_anme_dj2.setText(mGsonPlaylistSongs.getArtists_name());

        // Glide plays the animated drawable into the row's image view; the visibility check below
        // decides whether it is seen.
        DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(holder.iv_gif_image);
        Glide.with(context).load(R.drawable.tor_gs)
                .fitCenter()
                .into(imageViewTarget);

        final String now_playing=mGsonPlaylistSongs.getNowPlaying();
        // Loads artwork asynchronously; the loading placeholder replaces a recycled holder's
        // previous picture until the new one arrives.
        ImageLoader.getInstance().displayImage(mGsonPlaylistSongs.getImage(), holder.img, options);
        holder.tv_count_like.setText(mGsonPlaylistSongs.getTotle_like());

        // A like status of exactly "1" means liked and draws the primary color; any other value
        // draws white, and both branches set icon and count so a recycled holder never keeps the
        // previous row's tint.
        if(mGsonPlaylistSongs.getLike_status().equals("1"))
        {
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        else
        {
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.white));
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.white));
        }

        // Builds a plain-text share with a fixed heading plus artist and song name; createChooser
        // shows the app picker every time instead of using a remembered default.
        holder.rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Demo Mix 2.0\nArtist Name : "+artist_name+"\nSong Name : "+song_name);
                context.startActivity(Intent.createChooser(share, "Share via"));
            }
        });

        // Only a now-playing value of "1" shows the animation; both branches set visibility so a
        // recycled row cannot keep it.
        if(now_playing.equals("1"))
        {
            holder.iv_gif_image.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.iv_gif_image.setVisibility(View.GONE);
        }

        // The holder's icon and count views are handed to the task so it can recolor and recount
        // them when the server answers.
        holder.rl_like.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                changeLikeStatus(arrayList.get(position),holder.iv_like,holder.tv_count_like);
            }
        });


        holder.rl_comment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showAndDoComments(arrayList.get(position));

            }
        });

        holder.iv_fav_option_menu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showOptionDialog(arrayList.get(position));
            }
        });


        holder.ll_main.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // Indexes sngList with the adapter position, which works because sngList was built
                // in arrayList's order.
                final PojoSongForPlayer mDetail = sngList.get(position);
                if (mDetail != null)
                {
                    // The loader comes from BufferData; when it is null or already showing, the
                    // tap does nothing, so taps made while an earlier one is pending are ignored.
                    ProgressDialog mProgressDialog = BufferData.getInstance().getUniversalProgressLoader();
                    if (mProgressDialog != null)
                    {
                        Utils.getInstance().d("not null");
                        if (!mProgressDialog.isShowing())
                        {
                            Utils.getInstance().d("not showing");
                            mProgressDialog.show();

                            // Toggle pause on the current song, otherwise start playing the list from this song
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run()
                                {

                                    // Runs one second after the loader is shown, on the Handler
                                    // created for the tap's thread; if MediaController reports
                                    // this song playing and not paused it pauses it, otherwise the
                                    // whole list is handed over starting at the tapped song.
                                    if (MediaController.getInstance().isPlayingAudio(mDetail) && !MediaController.getInstance().isAudioPaused())
                                    {
                                        MediaController.getInstance().pauseAudio(mDetail);
                                    } else
                                    {
                                        MediaController.getInstance().setPlaylist(sngList, mDetail, -1, -1);
                                    }
                                }
                            }, 1000);

                        }
                    }
                }
            }

        });

    }

    /**
     * The first entry only closes the dialog; the other two close it before starting their next
     * step, so only one dialog is open at a time.
     */
    private void showOptionDialog(final GsonPlaylistSongs2 bean)
    {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // FEATURE_NO_TITLE has to be requested before setContentView, which is why it comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_songs_options);
        dialog.show();

        final TextView tv_custom_dilog_add_cue = (TextView) dialog.findViewById(R.id.tv_custom_dilog_add_cue);
        final TextView tv_custom_dilog_add_playlist = (TextView) dialog.findViewById(R.id.tv_custom_dilog_add_playlist);
        final TextView tv_custom_dilog_remove_from_fav = (TextView) dialog.findViewById(R.id.tv_custom_dilog_remove_from_fav);

        // These two labels are set in code, so the texts in the layout for these views are not
        // what the user sees.
        tv_custom_dilog_remove_from_fav.setText("Add To Favorites");
        tv_custom_dilog_add_playlist.setText("Add To Playlist");

        tv_custom_dilog_add_cue.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        tv_custom_dilog_add_playlist.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                AddToPlaylist(bean);
            }
        });

        tv_custom_dilog_remove_from_fav.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                AddToFav(bean);
            }
        });
    }

    /**
     * Posts the user id from Prefs, which is an empty string when none is stored, together with
     * the song id, and toasts the server's msg.
     */
    private void AddToFav(final GsonPlaylistSongs2 bean)
    {
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                // Create a progressdialog
                mProgressDialog = new ProgressDialog(context);
                // Set progressdialog message
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                // Show progressdialog
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // Stays null if building the body or the request throws; parsing that null in
                // onPostExecute throws into the catch there, so the user gets no toast.
                String data = null;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id",""));
                    jsonObject.put("s_id", bean.getSong_id());

                    Utils.getInstance().d("mytag"+jsonObject.toString());
                    data = WebInterface.getInstance().doPostRequest("https://music.example/api/favs/add", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return data;
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                // Dismissed before parsing so the loader closes even when the response cannot be
                // parsed.
                mProgressDialog.dismiss();

                Log.i("mytag", "inside class:FragmentGenresDJ \t " + result);
                try
                {

                    JSONObject jsonObject = new JSONObject(result);
                    // Both branches toast the same msg field, so status only matters in that a
                    // response without status or msg throws and shows nothing.
                    if (jsonObject.getString("status").equals("1"))
                    {
                        Utils.getInstance().toast(context,jsonObject.getString("msg"));

                    }
                    else
                    {
                        Utils.getInstance().toast(context,jsonObject.getString("msg"));
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Chooser between picking an existing playlist and creating a new one; each option closes this
     * dialog before opening the next.
     */
    private void AddToPlaylist(final GsonPlaylistSongs2 bean)
    {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_playlist_opt);
        dialog.show();

        final TextView tv_custom_dilog_existing_playlist = (TextView) dialog.findViewById(R.id.tv_custom_dilog_existing_playlist);
        final TextView tv_custom_dilog_new_playlist = (TextView) dialog.findViewById(R.id.tv_custom_dilog_new_playlist);

        tv_custom_dilog_existing_playlist.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                showExistingPlaylist(bean);
            }
        });

        tv_custom_dilog_new_playlist.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                createNewPlaylist(bean);
            }
        });
    }

    /**
     * Asks for a playlist name; the dialog closes only when the field is not empty, so the user
     * can correct the input in place.
     */
    private void createNewPlaylist(final GsonPlaylistSongs2 bean)
    {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_create_new_playlist);
        dialog.show();

        final EditText et_dialog_create_playlist=(EditText) dialog.findViewById(R.id.et_dialog_create_playlist);
        Button btn_dialog_create_playlist=(Button) dialog.findViewById(R.id.btn_dialog_create_playlist);

        btn_dialog_create_playlist.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only an exactly empty field is rejected; the text is not trimmed, so a name made
                // of spaces is accepted and sent as typed.
                if(!et_dialog_create_playlist.getText().toString().equals(""))
                {
                    dialog.dismiss();
                    callApiToCreateNewPlaylist( Prefs.getPrefInstance().getValue(context, "user_id",""),et_dialog_create_playlist.getText().toString(),bean);
                }
                else
                {
                    et_dialog_create_playlist.setError("Please Enter Playlist Name");
                    et_dialog_create_playlist.requestFocus();
                }
            }
        });

    }

    /**
     * Sends only the user id and the new name; bean is carried through so that, on success, the
     * picker can offer the new playlist for this same song.
     */
    private void callApiToCreateNewPlaylist(final String u_id, final String playlist_name, final GsonPlaylistSongs2 bean)
    {
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                // Create a progressdialog
                mProgressDialog = new ProgressDialog(context);
                // Set progressdialog message
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                // Show progressdialog
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String data = null;

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", u_id);
                    jsonObject.put("playlist_name",playlist_name);

                    Utils.getInstance().d("mytag"+jsonObject.toString());
                    data = WebInterface.getInstance().doPostRequest("https://music.example/api/playlist/new", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return data;
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                mProgressDialog.dismiss();

                Log.i("mytag", "inside class:FragmentGenresDJ \t " + result);
                try
                {

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equals("1"))
                    {
                        Utils.getInstance().toast(context,jsonObject.getString("msg"));
                        // Opening the picker right after creation lets the user place the song in
                        // the playlist just made.
                        showExistingPlaylist(bean);


                    }
                    else
                    {
                        Utils.getInstance().toast(context,jsonObject.getString("msg"));
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * The dialog is shown first with an empty list and filled once getExistingPlaylist's request
     * returns; the dialog itself is passed on to the list adapter.
     */
    private void showExistingPlaylist(final GsonPlaylistSongs2 songs)
    {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_existing_playlist);
        dialog.show();

        final RecyclerView rv_existing_playlist=(RecyclerView)dialog.findViewById(R.id.rv_existing_playlist);
        rv_existing_playlist.setLayoutManager(new LinearLayoutManager(context));

        getExistingPlaylist(rv_existing_playlist,songs,dialog);

    }

    /**
     * Fetches the user's playlists and turns each one into a PojoAddToPlaylist carrying the user
     * id, this song's id, the playlist id and its name.
     */
    private void getExistingPlaylist(final RecyclerView rv, final GsonPlaylistSongs2 bean, final AppCompatDialog dialog)
    {
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                // Create a progressdialog
                mProgressDialog = new ProgressDialog(context);
                // Set progressdialog message
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                // Show progressdialog
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String response = null;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id",""));

                    response = WebInterface.getInstance().doPostRequest("https://music.example/api/playlist/user", jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Utils.getInstance().d("Response :" + response);
                return response;
            }

            @Override
            protected void onPostExecute(String s)
            {
                super.onPostExecute(s);
                mProgressDialog.dismiss();
                try
                {
                    JSONObject jsonObject = new JSONObject(s);
                    try {
                        // A missing "data" array is caught by this inner catch, leaving the picker
                        // empty.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Cleared first so opening the picker again does not append the same
                        // playlists twice.
                        mPojoAddToPlaylists.clear();
                        for (int i = 0; i < jsonArray.length(); i++)
                        {

                            JSONObject playlistObject = jsonArray.getJSONObject(i);

                            final String playlist_id = playlistObject.getString("playlist_id");
                            final String name = playlistObject.getString("name");
                            // total_count is read but not used; getString still throws when the
                            // key is missing, which ends the loop before the adapter is set,
                            // leaving the dialog empty.
                            String total_count = playlistObject.getString("total_count");

                            // Each entry ties this song to one playlist; for two playlists the
                            // list holds two entries with the same user and song ids and different
                            // playlist ids and names.
                            final PojoAddToPlaylist addToPlaylist = new PojoAddToPlaylist(Prefs.getPrefInstance().getValue(context, "user_id",""),bean.getSong_id(),playlist_id,
                                    name);

                            mPojoAddToPlaylists.add(addToPlaylist);


                        }
                        rv.setLayoutManager(new LinearLayoutManager(context));
                        // The adapter receives the shared list object, which later picker loads
                        // clear and refill.
                        AdapterDialogPlaylistDJ adapterDialogPlaylist = new AdapterDialogPlaylistDJ(mPojoAddToPlaylists,context, dialog);
                        rv.setAdapter(adapterDialogPlaylist);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Full-screen comment dialog that loads the song's comments at once through setRV and posts
     * new ones through doComment2 into the same RecyclerView.
     */
    private void showAndDoComments(final GsonPlaylistSongs2 bean)
    {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        dialog.setContentView(R.layout.custom_dialog_comment_list);
        dialog.show();

        final RecyclerView rv_commentList = (RecyclerView) dialog.findViewById(R.id.rv_commentList);
        rv_commentList.setLayoutManager(new LinearLayoutManager(context));

        setRV(rv_commentList,bean.getSong_id());

        final EditText edt_comment=(EditText)dialog.findViewById(R.id.edt_comment);
        final TextView tv_send=(TextView)dialog.findViewById(R.id.tv_send);
        ImageView iv_close_comment=(ImageView)dialog.findViewById(R.id.iv_close_comment);

        iv_close_comment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Trimmed before the check, so whitespace-only input counts as empty and nothing
                // is sent.
                String sendComment=edt_comment.getText().toString().trim();
                if(!sendComment.equals("")&&!sendComment.equals(null))
                {
                    // The field is cleared before the request starts, so the input resets whether
                    // or not the post succeeds.
                    edt_comment.setText(null);
                    doComment2(Prefs.getPrefInstance().getValue(context, "user_id",""),bean.getSong_id(),sendComment,rv_commentList);
                }

            }
        });

    }

    /**
     * Fetches comments for one song id and replaces the list's adapter with a fresh one on each
     * call, so a reload never appends to the old rows.
     */
    private void setRV(final RecyclerView rv, final String s_id)
    {
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                // Create a progressdialog
                mProgressDialog = new ProgressDialog(context);
                // Set progressdialog message
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                // Show progressdialog
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String data = null;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("s_id", s_id);

                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    data = WebInterface.getInstance().doPostRequest("https://music.example/api/comments", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Utils.getInstance().d("Response:: " + data);

                return data;
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + result);
                final ArrayList<GsonComment2> arrList = new ArrayList<>();
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equals("1"))
                    {
                        // getString returns an array value as its JSON text, so this parses
                        // whether "data" holds an array or a string containing one.
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned into text and parsed again, which accepts
                            // both objects and strings holding an object; a missing user_name or
                            // comment throws and stops the list at that point.
                            JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                            GsonComment2 bean3 = new GsonComment2(jsonObject1.getString("user_name"), jsonObject1.getString("comment"));

                            arrList.add(bean3);
                        }
                    }
                    // Runs for any parsed response, so a status other than "1" sets an empty
                    // adapter and clears comments shown earlier.
                    AdapterCommentList adapterCommentList = new AdapterCommentList(arrList,context);
                    rv.setAdapter(adapterCommentList);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Placed after the try and catch so the loader closes even when parsing fails.
                mProgressDialog.dismiss();
            }
        }.execute();

    }

    /**
     * Posts the user id, song id and comment text; on status "1" it reloads the list from the
     * server instead of inserting the comment locally, and any other answer leaves the list
     * unchanged without a message.
     */
    private void doComment2(final String u_id, final String s_id, final String comment,final RecyclerView recyclerView)
    {
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                // Create a progressdialog
                mProgressDialog1 = new ProgressDialog(context);
                // Set progressdialog message
                mProgressDialog1.setMessage("Loading");
                mProgressDialog1.setCanceledOnTouchOutside(false);
                mProgressDialog1.setIndeterminate(true);
                mProgressDialog1.setCancelable(true);
                // Show progressdialog
                mProgressDialog1.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String data = null;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", u_id);
                    jsonObject.put("s_id", s_id);
                    jsonObject.put("comment", comment);

                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    data = WebInterface.getInstance().doPostRequest("https://music.example/api/comments/add", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Utils.getInstance().d("Response:: " + data);

                return data;
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + result);

                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("status").equals("1"))
                    {

                        // execute runs setRV's onPreExecute at once on this thread, so its loader
                        // appears before mProgressDialog1 is dismissed below.
                        setRV(recyclerView,s_id);

                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Dismissed after the try and catch, so it closes whether the response parsed or
                // not.
                mProgressDialog1.dismiss();


            }
        }.execute();
    }

    /**
     * Toggles the like and then trusts the server: colors, count and the stored bean all come from
     * the response, not from the value that was sent.
     */
    private void changeLikeStatus(final GsonPlaylistSongs2 bean, final ImageView iv, final TextView tv)
    {
        new AsyncTask<Void, Void, String>()
        {
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                // Create a progressdialog
                mProgressDialog = new ProgressDialog(context);
                // Set progressdialog message
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                // Show progressdialog
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                String data = null;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id",""));
                    jsonObject.put("s_id", bean.getSong_id());

                    // Sends the opposite of the stored state: "1" sends status_id "0", and any
                    // other value sends "1".
                    if(bean.getLike_status().equals("1"))
                    {
                        jsonObject.put("status_id", "0");
                    }
                    else
                    {
                        jsonObject.put("status_id","1");
                    }

                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    data = WebInterface.getInstance().doPostRequest("https://music.example/api/addlike", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Utils.getInstance().d("Geners Response:: " + data);

                return data;
            }

            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                Log.i("mytag", "inside class:FragmentGenresDJ \t " + result);
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    // Like "data" in setRV, getString then reparsing accepts either an object or a
                    // string holding one.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));

                    // Worked case: a liked song with 12 likes sends "0"; a reply with like_status
                    // "0" and totle_like "11" turns icon and count white and shows 11.
                    if(jsonObject1.getString("like_status").equals("1"))
                    {
                        iv.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                        tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    }
                    else
                    {
                        tv.setTextColor(context.getResources().getColor(R.color.white));
                        iv.setColorFilter(context.getResources().getColor(R.color.white));
                    }

                    // Updating the bean keeps a later rebind in step with the server and makes the
                    // next tap send the opposite value; a reply without like_status throws before
                    // any view or field changes.
                    bean.setLike_status(jsonObject1.getString("like_status"));
                    tv.setText(jsonObject1.getString("totle_like"));
                    bean.setTotle_like(jsonObject1.getString("totle_like"));


                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                mProgressDialog.dismiss();
            }
        }.execute();
    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time, so its size always tracks the caller's list.
        return arrayList.size();
    }

    /**
     * Replaces whatever is in the fragment container, optionally under back-stack tag s.
     */
    private void pushFragment(Fragment fragment, String s, boolean add) {
        FragmentTransaction fragTransAdd = fragmentManager.beginTransaction();
        fragTransAdd.replace(R.id.fragment, fragment, s);
        // Passing null with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, and it is
        // requested before commit, so the pop is queued ahead of this transaction.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (add) {
            fragTransAdd.addToBackStack(s);
        }
        // commitAllowingStateLoss still commits after the host's state has been saved, at the cost
        // that the change may be lost if that state is restored.
        fragTransAdd.commitAllowingStateLoss();
    }

    /**
     * Finds each row view once when the holder is created, so binding only sets values and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_duration,songName,tv_favorite_song_anme_dj2;
        ImageView img,iv_like,iv_share,iv_fav_option_menu,iv_gif_image;
        RelativeLayout rl_like,rl_share,rl_comment;
        LinearLayout ll_main;
        TextView tv_count_like,tv_count_share;
        public ViewHolder(View itemView)
        {
            super(itemView);
            tv_duration=(TextView) itemView.findViewById(R.id.tv_duration);
            img=(ImageView)itemView.findViewById(R.id.iv_favorite_img_dj);
            iv_gif_image=(ImageView)itemView.findViewById(R.id.iv_gif_image);
            songName=(TextView)itemView.findViewById(R.id.tv_favorite_song_anme_dj);

            rl_like=(RelativeLayout)itemView.findViewById(R.id.rl_fav_like);
            rl_share=(RelativeLayout)itemView.findViewById(R.id.rl_fav_share);
            rl_comment=(RelativeLayout)itemView.findViewById(R.id.rl_fav_comment);
            iv_like=(ImageView)itemView.findViewById(R.id.iv_like);
            tv_count_like=(TextView)itemView.findViewById(R.id.tv_fav_like_count);

            tv_favorite_song_anme_dj2=(TextView)itemView.findViewById(R.id.tv_favorite_song_anme_dj2);

            iv_fav_option_menu=(ImageView)itemView.findViewById(R.id.iv_fav_option_menu);

           ll_main=(LinearLayout)itemView.findViewById(R.id.ll_main);
        }
    }

}
