/*
 * Shows the images of one gallery folder as a three-column grid. The folder id and the header
 * title come in through the constructor. onCreateView sets the shared header's title to the name
 * and shows the logo, and init sets up the grid and starts the load at once. The background task
 * posts the folder id and, on status "1", turns each item's image value into a GalleryImages entry
 * and attaches a new adapter. onDestroyView ends the load together with the view.
 */
package com.vellarel.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vellarel.Adapter.AdapterGalleryNew;
import com.vellarel.CustomView.CustomHeader;
import com.vellarel.Model.GalleryImages;
import com.vellarel.R;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentGalleryNew extends Fragment{

    private View rootView;

    private RecyclerView rv_gallery;
    private ProgressDialog mProgressDialog;
    /** The load in progress, ended with the view. */
    private AsyncTask<Void, Void, String> task;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private ArrayList<GalleryImages> galleryImagesArrayList;
    /**
     * f_id is sent as "folder_id" in the request body, and name becomes the header title.
     */
    private String f_id, name;
    private boolean outer=false;

    /**
     * Everything this screen needs comes through the constructor, since nothing is read from
     * fragment arguments here.
     */
    public FragmentGalleryNew(Context context, RelativeLayout rl_fragments_header, boolean outer, String f_id, String name) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.outer = outer;
        this.f_id = f_id;
        this.name = name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gallery_new, container, false);
        CustomHeader.setInnerFragment(getActivity(),rl_fragments_header);
        TextView tv_title = (TextView) rl_fragments_header.findViewById(R.id.name_fragment);
        tv_title.setVisibility(View.VISIBLE);
        // A null name leaves the header title empty.
        tv_title.setText(name);
        ImageView img_logo = (ImageView) rl_fragments_header.findViewById(R.id.logo);
        img_logo.setVisibility(View.VISIBLE);
        init();
        return rootView;
    }

    private void init() {

        rv_gallery = (RecyclerView) rootView.findViewById(R.id.rv_gallery);
        rv_gallery.setHasFixedSize(true);
        ((SimpleItemAnimator) rv_gallery.getItemAnimator()).setSupportsChangeAnimations(false);
        // Three columns, so seven images take three rows, with the last row holding one.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rv_gallery.setLayoutManager(gridLayoutManager);
        // Loads without checking the network first; a failed request shows an empty grid once the
        // dialog closes.
        getGalleryImages();
    }

    private void getGalleryImages() {
        // A fresh list for each load, so a view that is made again does not show the images twice.
        galleryImagesArrayList = new ArrayList<>();
        task = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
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
                    JSONObject jsonObject = new JSONObject();
                    // The body holds a single key, e.g. {"folder_id":"7"} for folder id 7.
                    jsonObject.put("folder_id",f_id);
                    response = WebInterface.getInstance().doPostRequest("http://backend.example/app/api/folders/images", jsonObject.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Geners Response:: "+ response);
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // The dialog is dismissed before parsing, so it closes whatever the reply holds.
                mProgressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i=0; i<jsonArray.length(); i++){
                            // Each entry must be an object with an "image" key; a missing key or a
                            // non-object entry throws, and the catch drops the whole result,
                            // leaving the grid empty.
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            String image = jsonObject1.getString("image");

                            galleryImagesArrayList.add(new GalleryImages(image));
                        }
                        // The adapter is built on the list just filled, together with the fragment
                        // manager.
                        AdapterGalleryNew galleryAdapter = new AdapterGalleryNew(context,galleryImagesArrayList,getFragmentManager());
                        rv_gallery.setAdapter(galleryAdapter);
                    }
                } catch (Exception e){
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
