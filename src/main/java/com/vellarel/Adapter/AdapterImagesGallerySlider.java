/*
 * Feeds a RecyclerView one full-size page per GalleryImages entry. onCreateViewHolder inflates
 * row_image_slider_gallery, the ViewHolder keeps its ImageView, and onBindViewHolder hands that
 * entry's image to Utils.loadGlide with the stored context. The list is kept by reference, so the
 * item count always follows whatever the caller's list holds.
 */
package com.vellarel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Model.GalleryImages;
import com.vellarel.R;
import com.vellarel.utility.Utils;

import java.util.ArrayList;

/** The gallery's full-size pages, one image each; the caller scrolls to the chosen one. */
public class AdapterImagesGallerySlider extends RecyclerView.Adapter<AdapterImagesGallerySlider.ViewHolder> {

    /**
     * The context given at construction; every bind passes it to loadGlide.
     */
    private Context context;
    private ArrayList<GalleryImages> arrayList;

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_gallery_image;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_gallery_image = (ImageView) itemView.findViewById(R.id.iv_gallery_image);
        }
    }

    public AdapterImagesGallerySlider(Context context, ArrayList<GalleryImages> arrayList, int position) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_slider_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs again each time a holder is recycled, so a reused page is always given the image of
        // its new position and never keeps the old one.
        Utils.getInstance().loadGlide(context, holder.iv_gallery_image, arrayList.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
