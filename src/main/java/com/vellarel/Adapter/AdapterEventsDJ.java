/*
 * Shows a list of event rows, each with a title, an address, an image and a date-and-time line,
 * and opens a single-event fragment when a row is tapped. The adapter keeps the caller's list and
 * reads it at bind time, so rows reflect whatever that list holds when the RecyclerView asks for
 * them. Image display options are built when holders are created, stored in a field, and reused by
 * every bind. A tap replaces the contents of the R.id.fragment container through the supplied
 * FragmentManager and adds that step to the back stack, so Back returns to the list.
 */
package com.vellarel.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vellarel.Fragments.FragmentSingleEvent_New_JP_DJ;
import com.vellarel.Model.GsonGetEvents2;
import com.vellarel.R;
import com.vellarel.utility.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AdapterEventsDJ extends RecyclerView.Adapter<AdapterEventsDJ.ViewHolder> {

    private Toolbar toolbar;
    private Context context;
    private ArrayList<GsonGetEvents2> arrayList;
    /**
     * The manager whose R.id.fragment container is replaced when a row is tapped.
     */
    private FragmentManager fragmentManager;
    private LinearLayout ll_header;
    private LayoutInflater inflater;
    private DrawerLayout drawerLayout;
    private RelativeLayout rl_fragments_header;
    private DisplayImageOptions options;
    private GsonGetEvents2 bean;

    /**
     * Use this constructor from screens that pass a header layout, which is forwarded unchanged to
     * each event fragment that opens.
     */
    public AdapterEventsDJ(Context context, ArrayList<GsonGetEvents2> arrayList, FragmentManager fragmentManager, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;

    }
    /**
     * Leaves rl_fragments_header unset, so rows from an adapter built this way hand null as the
     * header to the event fragment.
     */
    public AdapterEventsDJ(Context context, ArrayList<GsonGetEvents2> arrayList, FragmentManager fragmentManager, LinearLayout ll_header, Toolbar toolbar, DrawerLayout drawerLayout) {
        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.ll_header = ll_header;
        this.toolbar = toolbar;
        this.drawerLayout = drawerLayout;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_events_dj, parent, false);

        inflater = (LayoutInflater.from(context));

        // Rebuilt for each new holder. Every row shows the same logo drawable while loading, for
        // an empty URL and on failure. Images are cached in memory and on disk, and RGB_565
        // bitmaps use two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.membo_logo_menu_header)
                .showImageForEmptyUri(R.drawable.membo_logo_menu_header)
                .showImageOnFail(R.drawable.membo_logo_menu_header)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();


        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GsonGetEvents2 bean = arrayList.get(position);

        // Loads the typeface from assets on every bind and applies it to the row's three text
        // views.
        Typeface face = Typeface.createFromAsset(context.getAssets(), "font/font.ttf");

        holder.tv_events_heading_dj1.setTypeface(face);
        holder.tv_address.setTypeface(face);
        holder.date.setTypeface(face);

        // Kept as received: the raw string, not the reformatted one, is what goes to the event
        // fragment.
        final String date = bean.getS_date();

        final String title = bean.getTitle();
        final String desc = bean.getDescription();
        final String image = bean.getImage();

        Utils.getInstance().d("date" + date);

        final String time = bean.getTime();

        // Parses year-month-day with an English locale so digits and month names do not change
        // with the device language. A null date also ends up in the catch, which leaves tempdate
        // null.
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date tempdate = null;
        try {
            tempdate = sdfSource.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The target pattern gives an abbreviated English month, a two-digit day, a comma with no
        // following space, and the year.
        SimpleDateFormat sdfDestination = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
        // A date that is missing or not in that pattern is shown as received.
        String datenew = tempdate == null ? date : sdfDestination.format(tempdate);

        ImageLoader.getInstance().displayImage(bean.getImage(), holder.img, options);
        holder.tv_events_heading_dj1.setText(bean.getTitle());
        holder.tv_address.setText(bean.getAddress());
        final String long_t = bean.getLongitude();
        final String lati = bean.getLatitude();
        holder.date.setText(datenew + " at " + time);



        // The listener captures the strings read above, so a tap opens the event exactly as it was
        // when this row was bound.
        holder.ll_whole_event_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pushInnerFragment(new FragmentSingleEvent_New_JP_DJ(context, rl_fragments_header,false,date,time,title,desc,image,lati,long_t), "Single tor_event", true);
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
     * Pops every back stack entry before this replace runs, since both operations are queued in
     * call order. The new fragment then has no earlier entries behind it, and the commit is
     * allowed even after state has been saved.
     */
    private void pushFragment(Fragment fragment, final String TAG, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment, fragment, TAG);
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (addToBackStack)
            fragmentTransaction.addToBackStack(TAG);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Loads the URL into the view with fitCenter scaling and caches both the source and the
     * transformed image on disk. Any exception from Glide is printed, and the view is left as it
     * was.
     */
    public void loadGlide(Context context, ImageView imageView, String url) {
        try {

            Glide.with(context).load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Finds the row's views once per inflated layout. Only the image, the title, date and address
     * texts, and the tappable container are looked up; the other fields stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_events_heading_dj1;
        public TextView date;
        public TextView tv_genere_song_title;
        public TextView tv_fav_like_count;
        public TextView tv_address;
        ImageView iv_events_arrow_dj;
        ImageView iv_like;
        LinearLayout ll_whole_event_item;
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);

            img = (ImageView) itemView.findViewById(R.id.iv_events_img_dj);
            tv_events_heading_dj1 = (TextView) itemView.findViewById(R.id.tv_events_heading_dj1);
            date = (TextView) itemView.findViewById(R.id.date);
            tv_address = (TextView) itemView.findViewById(R.id.tv_events_address_dj2);
            ll_whole_event_item = (LinearLayout) itemView.findViewById(R.id.ll_whole_event_item);

        }
    }
}
