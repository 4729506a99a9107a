/*
 * Shows a scrolling list of images, one per MoreSlider entry, by inflating
 * row_image_slider_gallery for each row and handing the entry's image address to Utils.loadGlide.
 * The list is held by reference, so the caller must call a notify method after changing it. Image
 * options for the Universal Image Loader are built once in the constructor, and showImagesPopup
 * can open a dialog holding a horizontal RecyclerView.
 */
package com.vellarel.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Model.MoreSlider;
import com.vellarel.R;
import com.vellarel.utility.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class AdapterImagesSponsorSlider extends RecyclerView.Adapter<AdapterImagesSponsorSlider.ViewHolder> {

    private Context context;
    private ArrayList<MoreSlider> arrayList;
    private FragmentManager fragmentManager;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private DisplayImageOptions options;

    /**
     * Holds the single ImageView of a row, looked up once when the holder is created so binding
     * does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_gallery_image;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_gallery_image = (ImageView) itemView.findViewById(R.id.iv_gallery_image);
        }
    }

    /**
     * Takes the list by reference without copying it; getItemCount and binding read it directly,
     * so a null list fails on the first size or get call.
     */
    public AdapterImagesSponsorSlider(Context context, ArrayList<MoreSlider> arrayList) {
        this.context = context;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;


        // Builds options that show the same placeholder while loading, for an empty address and on
        // failure, cache in memory and on disk, honour EXIF orientation, and decode as RGB_565,
        // which uses 2 bytes per pixel instead of 4 at the cost of transparency.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.tor_placeholder) // resource or drawable
                .showImageForEmptyUri(R.drawable.tor_placeholder) // resource or drawable
                .showImageOnFail(R.drawable.tor_placeholder) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public AdapterImagesSponsorSlider.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; passing
        // the parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_slider_gallery, parent, false);
        return new AdapterImagesSponsorSlider.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterImagesSponsorSlider.ViewHolder holder, final int position) {
        final MoreSlider bean = arrayList.get(position);

        Utils.getInstance().loadGlide(context,holder.iv_gallery_image,bean.getImage());
        holder.iv_gallery_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private void showImagesPopup() {
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.custom_dialog_image_gallery);
        dialog.show();

        // Looked up in the dialog's content, so custom_dialog_image_gallery must contain
        // rv_image_gallery, or the lookup yields null and setLayoutManager throws.
        RecyclerView rv_image_gallery = (RecyclerView) dialog.findViewById(R.id.rv_image_gallery);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_image_gallery.setLayoutManager(linearLayoutManager);
    }


}
