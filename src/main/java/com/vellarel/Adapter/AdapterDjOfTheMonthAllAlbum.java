/*
 * Lists DJ-of-the-month albums by title and, on a tap, fetches that album's songs into a separate
 * RecyclerView supplied by the caller. The tap shows a progress dialog, registers a callback on
 * RestClient, and posts the user id from Prefs with the album id under album_id. The reply is
 * parsed with Gson into GsonDjMixes and displayed through a new AdapterPlaylistSongsDJ set on
 * rv_playlist. Each of the three callbacks closes the dialog, and a network error also shows its
 * message.
 */
package com.vellarel.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Model.GsonDJMixesAllAlbumData;
import com.vellarel.Model.GsonDjMixes;
import com.vellarel.R;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdapterDjOfTheMonthAllAlbum extends RecyclerView.Adapter<AdapterDjOfTheMonthAllAlbum.ViewHolder> {

    private ArrayList<GsonDJMixesAllAlbumData> arrayList;
    private Context context;
    private FragmentManager fragmentManager;
    private GsonDJMixesAllAlbumData bean;
    private LayoutInflater inflater;
    private DisplayImageOptions options;
    private DrawerLayout drawerLayout;
    private ProgressDialog mProgressDialog;
    /**
     * Receives the song list for the tapped album; distinct from the RecyclerView this adapter
     * populates.
     */
    private RecyclerView rv_playlist;

    String genresID;

    RestClient restClient;

    public AdapterDjOfTheMonthAllAlbum(Context context, ArrayList<GsonDJMixesAllAlbumData> arrayList, FragmentManager fragmentManager, RecyclerView rv_playlist, String genresID) {

        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.rv_playlist = rv_playlist;
        this.genresID = genresID;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featuring_djs, parent, false);
        inflater = LayoutInflater.from(context);

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.tor_placeholder) // resource or drawable
                .showImageForEmptyUri(R.drawable.tor_placeholder) // resource or drawable
                .showImageOnFail(R.drawable.tor_placeholder) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Final local that shadows the bean field, so each row's listener keeps the album bound to
        // it.
        final GsonDJMixesAllAlbumData bean = arrayList.get(position);

        holder.tv_title.setText(bean.getAlbum_name());
        // Hidden on every bind, so rows show only the title; the image load below still targets
        // the hidden view.
        holder.iv_icon.setVisibility(View.GONE);
        Utils.getInstance().loadGlide(context , holder.iv_icon ,bean.getAlbum_image());

        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The album id is read from the captured bean at tap time, and the log line runs
                // after the request has been started.
                setAlbumRv(rv_playlist, bean.getAlbum_id());
                Log.i("mytag", "Album id : "+bean.getAlbum_id());

            }
        });
    }

    /**
     * Creates a fresh dialog in mProgressDialog on every call; the callbacks close whatever that
     * field holds when they run.
     */
    private void setAlbumRv(RecyclerView rv_playlist, String id) {

        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);

        mProgressDialog.setIndeterminate(true);

        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        restClient = RestClient.getInstance();
        // Set before the post so the reply to this request reaches this callback; the setter is
        // static, shared with the mix-album adapter and SplashActivity rather than bound to
        // restClient.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {

                // Gson maps the reply onto GsonDjMixes; its data list feeds a new
                // AdapterPlaylistSongsDJ that replaces rv_playlist's previous adapter.
                GsonDjMixes beanMixes = new Gson().fromJson(response, GsonDjMixes.class);

                rv_playlist.setAdapter(new AdapterPlaylistSongsDJ(context, beanMixes.getData(), fragmentManager));

                mProgressDialog.dismiss();
            }

            @Override
            public void onFail(String error) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onNetworkError(String errorMessage) {


                // onFail closes the dialog without any message.
                Utils.getInstance().toast(context, errorMessage);

                mProgressDialog.dismiss();
            }
        });

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context,"user_id",""));
            // Unlike the mix-album adapter, this request names the album with album_id and sends
            // no genres id.
            jsonObject.put("album_id", id);

            Utils.getInstance().d("mytag"+jsonObject.toString());
            restClient.doPostRequest(context,"https://api.example/musicapp/api/english/albums/songs",jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        ImageView iv_icon;
        RelativeLayout rl_main;
        LinearLayout ll_arrow_count;

        public ViewHolder(View itemView) {
            super(itemView);

            // Unlike the mix-album rows, ll_arrow_count is left as the layout defines it.
            rl_main = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);

        }
    }
}
