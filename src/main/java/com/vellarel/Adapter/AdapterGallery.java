/*
 * Shows gallery folders as rows with a cover image and a name, and opens a fragment for that
 * folder when a row is tapped. Image options are built once in the constructor and shared by every
 * bind. Covers load through the global Universal Image Loader instance, with memory and disk
 * caching. A tap creates a new folder fragment with the folder id and name, replaces the
 * R.id.fragment container with it, and adds the step to the back stack under "GALLERY".
 */
package com.vellarel.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.CustomView.RecyclerViewPositionHelper;
import com.vellarel.Fragments.FragmentGalleryNew;
import com.vellarel.Model.GalleryFolder;
import com.vellarel.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdapterGallery extends RecyclerView.Adapter<AdapterGallery.ViewHolder> {

    private Toolbar toolbar;
    private Context context;
    private ArrayList<GalleryFolder> arrayList;
    private FragmentManager fragmentManager;
    private DrawerLayout drawerLayout;
    private RelativeLayout r1_fragment_header;
    private RecyclerViewPositionHelper mRecyclerViewHelper;
    private DisplayImageOptions options;

    /**
     * The header layout is kept only to pass it on to each folder fragment.
     */
    public AdapterGallery(Context context, RelativeLayout r1_fragment_header, ArrayList<GalleryFolder> arrayList, FragmentManager fragmentManager) {
        this.context = context;
        this.r1_fragment_header = r1_fragment_header;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;

        // Every row shows the same logo drawable while loading, for an empty URL and on failure.
        // RGB_565 drops the alpha channel, using two bytes per pixel instead of four.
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
                .inflate(R.layout.row_gallery, parent, false);
        return new AdapterGallery.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        GalleryFolder bean = arrayList.get(position);
        final String image = bean.getImage();
        final String name = bean.getName();
        // The folder id and name are captured as finals so the click opens the folder bound to
        // this row.
        final String fid = bean.getF_id();

        ImageLoader.getInstance().displayImage(image, holder.iv_gallery_image, options);

        holder.tv_foldername.setText(name);

        holder.rel_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushInnerFragment(new FragmentGalleryNew(context, r1_fragment_header, false, fid, name), "GALLERY", true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @SuppressLint("CommitTransaction")
    private void pushInnerFragment(Fragment fragment, final String TAG, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment, fragment, TAG);
        if (addToBackStack)
            fragmentTransaction.addToBackStack(TAG);
        fragmentTransaction.commit();
    }

    /**
     * Looks up the cover, the name and the tappable row once per inflated layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_gallery_image;
        TextView tv_foldername;
        RelativeLayout rel_row;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_gallery_image = (ImageView) itemView.findViewById(R.id.folder_image);
            tv_foldername = (TextView) itemView.findViewById(R.id.folder_name);
            rel_row = (RelativeLayout) itemView.findViewById(R.id.rel_row);
        }
    }
}
