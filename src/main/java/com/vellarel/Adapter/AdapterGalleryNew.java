/*
 * Shows a folder's images and, when one is tapped, opens a dialog holding a horizontal slider over
 * the same list, starting at the tapped image. The slider's adapter receives the list this adapter
 * holds plus the start position. Left and right arrow images in the dialog move the slider one
 * item from the last visible position. That position comes from a position helper held in a field,
 * which each new popup overwrites.
 */
package com.vellarel.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.CustomView.RecyclerViewPositionHelper;
import com.vellarel.Model.GalleryImages;
import com.vellarel.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdapterGalleryNew extends RecyclerView.Adapter<AdapterGalleryNew.ViewHolder> {

    private Toolbar toolbar;
    private Context context;
    private ArrayList<GalleryImages> arrayList;
    private FragmentManager fragmentManager;
    private DrawerLayout drawerLayout;
    private RecyclerViewPositionHelper mRecyclerViewHelper;
    private DisplayImageOptions options;

    public AdapterGalleryNew(Context context, ArrayList<GalleryImages> arrayList, FragmentManager fragmentManager) {
        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        // Built once per adapter and shared by every bind: the logo drawable for loading, empty
        // URLs and failures, memory and disk caching, and RGB_565 bitmaps.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.membo_logo_menu_header)
                .showImageForEmptyUri(R.drawable.membo_logo_menu_header)
                .showImageOnFail(R.drawable.membo_logo_menu_header)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_gallery_new, parent, false);
        return new AdapterGalleryNew.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        GalleryImages bean = arrayList.get(position);
        String image = bean.getImage();
        ImageLoader.getInstance().displayImage(image, holder.iv_gallery_image, options);

        holder.iv_gallery_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showImagesPopup(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private void showImagesPopup(int position) {


        final int pos = position;
        // The dialog is built on the adapter's context, so that context must be able to host a
        // window, such as an Activity.
        final AppCompatDialog dialog = new AppCompatDialog(context);
        dialog.setContentView(R.layout.custom_dialog_image_gallery);
        dialog.show();
        final RecyclerView rv_image_gallery = (RecyclerView) dialog.findViewById(R.id.rv_image_gallery);
        rv_image_gallery.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Scrolls before the adapter is attached. The layout manager keeps the pending position
        // and applies it on the first layout, so the slider opens at the tapped image.
        rv_image_gallery.scrollToPosition(pos);

        final AdapterImagesGallerySlider adapter = new AdapterImagesGallerySlider(context, arrayList, pos);
        rv_image_gallery.setAdapter(adapter);
        // The helper wraps this popup's slider and replaces any helper left from an earlier popup.
        mRecyclerViewHelper = RecyclerViewPositionHelper.createHelper(rv_image_gallery);
        ImageView iv_right = (ImageView) dialog.findViewById(R.id.iv_right);
        ImageView iv_left = (ImageView) dialog.findViewById(R.id.iv_left);

        // Moves back one item from the last visible one, and does nothing when that is item 0. For
        // example, if item 3 is last visible it scrolls to item 2, moving only as far as needed to
        // bring item 2 into view.
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = adapter.getItemCount();
                int count2 = mRecyclerViewHelper.findLastVisibleItemPosition();

                if (count2 != 0) {

                    rv_image_gallery.scrollToPosition(count2 - 1);

                }
            }
        });

        // Moves forward one item. With 5 images and item 2 last visible, 2 < 5, so it scrolls to
        // item 3.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int count = adapter.getItemCount();
                int count2 = mRecyclerViewHelper.findLastVisibleItemPosition();

                if (count2 < count) {
                    rv_image_gallery.scrollToPosition(count2 + 1);
                }
            }
        });
    }


    /**
     * Holds the row's single image view, which is also its tap target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_gallery_image;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_gallery_image = (ImageView) itemView.findViewById(R.id.iv_gallery_image);
        }
    }
}
