/*
 * Shows the image gallery's folders as a two-column grid fetched from the server. onCreateView
 * makes the shared header and the bottom player visible and sets the header title. init then sets
 * up the grid and starts the load only when a network check passes, otherwise showing a toast. The
 * background task sends a GET for the folder list and, on status "1", turns each item into a
 * GalleryFolder and attaches a new adapter. onDestroyView ends the load together with the view.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vellarel.Adapter.AdapterGallery;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Model.GalleryFolder;
import com.vellarel.R;
import com.vellarel.utility.CheckNetwork;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentGallery extends Fragment{

    private View rootView;

    private RecyclerView rv_gallery;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;
    private Context context;
    /**
     * Shared layouts passed in by the caller; this screen makes both of them visible.
     */
    private RelativeLayout rl_fragments_header,rl_fragments_bottom_player;
    /**
     * Replaced with a new list at each load, so a view that is made again does not add the folders
     * twice.
     */
    private ArrayList<GalleryFolder> galleryImagesArrayList;

    public FragmentGallery(Context context, RelativeLayout rl_fragments_header, RelativeLayout rl_fragments_bottom_player) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.rl_fragments_bottom_player = rl_fragments_bottom_player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery_new, container, false);
        rl_fragments_header.setVisibility(View.VISIBLE);
        CustomHeader.setInnerFragment(getActivity(),rl_fragments_header);
        TextView tv_title = (TextView) rl_fragments_header.findViewById(R.id.name_fragment);
        tv_title.setVisibility(View.VISIBLE);
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);
        // Loads the font from the asset file font/font.ttf each time the view is made; a missing
        // asset throws here.
        tv_title.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/font.ttf"));
        tv_title.setText("IMAGE GALLERY");
        ImageView img_logo = (ImageView) rl_fragments_header.findViewById(R.id.logo);
        img_logo.setVisibility(View.VISIBLE);
        init();
        return rootView;
    }

    private void init() {

        rv_gallery = (RecyclerView) rootView.findViewById(R.id.rv_gallery);
        rv_gallery.setHasFixedSize(true);
        ((SimpleItemAnimator) rv_gallery.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two columns, so four folders fill two rows and a fifth starts a third row.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rv_gallery.setLayoutManager(gridLayoutManager);
        // Without a connection no task is started, and the grid stays empty.
        if (CheckNetwork.isInternetAvailable(context))
            getGalleryImages();
        else
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    private void getGalleryImages() {
        galleryImagesArrayList = new ArrayList<>();
        task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Built on getActivity(), so the fragment must still be attached when the task
                // starts.
                mProgressDialog = new ProgressDialog(getActivity());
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
                    // Either exception leaves response as null; parsing then fails in
                    // onPostExecute, and the catch there leaves the grid empty.
                    response = WebInterface.getInstance().doGet("http://backend.example/app/api/folders");
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Geners Response:: " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                mProgressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Only status "1" fills the grid; any other value leaves it empty.
                    if (status.equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry must be an object holding all three keys; a non-object
                            // entry gives null here and the next getString throws, so the catch
                            // drops the whole result.
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            String folder_id = jsonObject1.getString("folder_id");
                            String folder_name = jsonObject1.getString("folder_name");
                            String folder_image = jsonObject1.getString("folder_image");

                            // The constructor takes image, id and name in that order, which
                            // differs from the order they are read above.
                            galleryImagesArrayList.add(new GalleryFolder(folder_image,folder_id,folder_name));
                        }
                        AdapterGallery galleryAdapter = new AdapterGallery(context,rl_fragments_header, galleryImagesArrayList,getFragmentManager());
                        rv_gallery.setAdapter(galleryAdapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.getInstance().endLoad(task, mProgressDialog);
    }
}
