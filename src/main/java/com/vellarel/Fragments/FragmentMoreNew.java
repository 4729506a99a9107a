/*
 * A tile menu in which each tile opens a screen in the activity's R.id.fragment container.
 * onCreateView hides the header bar, shows the bottom player, and may jump straight into
 * favourites or the playlist according to flags set by the constructor. It also shows the stored
 * on-air flag on the menu button. init then finds the tiles, listner routes all their clicks to
 * onClick, and onClick switches on the view id and calls pushInnerFragment. onDetach shows the
 * header again. The three constructors fill different sets of the shared views, and fields a
 * constructor leaves out stay null unless onCreateView looks them up.
 */
package com.vellarel.Fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vellarel.Activites.HomeActivity;
import com.vellarel.DJRayMambo;
import com.vellarel.Lib.GifImageView;
import com.vellarel.R;
import com.vellarel.utility.BufferData;
import com.vellarel.utility.Prefs;

import java.util.Timer;

public class FragmentMoreNew extends Fragment implements View.OnClickListener {

    private View rootView;
    private Context context;
    private RelativeLayout rl_player;
    private RelativeLayout rl_fragments;
    private LinearLayout lin_event,lin_inbox,lin_english,lin_latin,lin_bookings,lin_social,lin_Inbox,lin_cntct_us,lin_share_app,lin_signup,lin_media_gallery,lin_videos,lin_support,lin_bio;
    private LinearLayout lin_genres,lin_play_list,lin_fav,tv_main,lin_ltst;
    private RelativeLayout rl_fragments_header;
    RelativeLayout rl_fragments_bottom_player;
    ImageView  img_back;
    MediaPlayer mediaPlayer = BufferData.getInstance().getAudioplayer();
    private final Object progressTimerSync = new Object();
    private final Object sync = new Object();
    private GifImageView iv_main_player_gifview,gifview_bottom_player;
    private ImageView offradio,menu;
    private MediaPlayer audioPlayer = null;
    private Timer progressTimer = null;
    /**
     * A string flag: "1" opens favourites once on the next onCreateView, and any other value does
     * nothing.
     */
    private String status;
    /**
     * A one-shot flag that onCreateView reads and clears; only the third constructor can set it to
     * true.
     */
    private boolean openPlaylist;
    private RelativeLayout rel_bottom_player_gif_view;
    private String RADIO_URL;


    /**
     * status "0" and openPlaylist false, so no sub-screen opens on create.
     */
    public FragmentMoreNew(Context context, RelativeLayout rl_fragments_header, RelativeLayout rl_player, RelativeLayout rl_fragments,GifImageView gifview_bottom_player,GifImageView  iv_main_player_gifview,ImageView offradio,RelativeLayout rel_bottom_player_gif_view,RelativeLayout rl_fragments_bottom_player) {

        // This is the only constructor that sets rl_player, rl_fragments and the two GIF views.
        this.context=context;
        this.rl_fragments_header=rl_fragments_header;
        this.rl_player=rl_player;
        this.rl_fragments=rl_fragments;
        this.gifview_bottom_player=gifview_bottom_player;
        this.iv_main_player_gifview=iv_main_player_gifview;
        this.offradio=offradio;
        this.status="0";
        this.openPlaylist = false;
        this.rel_bottom_player_gif_view=rel_bottom_player_gif_view;
        this.rl_fragments_bottom_player=rl_fragments_bottom_player;


    }

    /**
     * Passing status "1" makes the next onCreateView push FragmentMyFav on top of this menu.
     * rl_player, rl_fragments and offradio are left null here; onCreateView fills in only
     * offradio.
     */
    public FragmentMoreNew(Context context, RelativeLayout rl_fragments_header, String status, RelativeLayout rel_bottom_player_gif_view, RelativeLayout rl_fragments_bottom_player) {
        this.context=context;
        this.rl_fragments_header=rl_fragments_header;
        this.status=status;
        this.rel_bottom_player_gif_view=rel_bottom_player_gif_view;
        this.rl_fragments_bottom_player=rl_fragments_bottom_player;
        this.openPlaylist=false;
    }
    /**
     * openPlaylist true opens the playlist on the next onCreateView. rl_player, rl_fragments and
     * offradio stay null here as well.
     */
    public FragmentMoreNew(Context context, RelativeLayout rl_fragments_header, boolean openPlaylist, RelativeLayout rel_bottom_player_gif_view, RelativeLayout rl_fragments_bottom_player) {

        this.context=context;
        this.rl_fragments_header=rl_fragments_header;
        this.openPlaylist=openPlaylist;
        this.rl_fragments_bottom_player=rl_fragments_bottom_player;
        this.rel_bottom_player_gif_view=rel_bottom_player_gif_view;
        this.status="0";
    }

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /**
     * Posts runnable to DJRayMambo.applicationHandler, at once when delay is 0 and otherwise after
     * delay milliseconds. For example, a delay of 500 runs the runnable about half a second later.
     */
    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            DJRayMambo.applicationHandler.post(runnable);
        } else {
            DJRayMambo.applicationHandler.postDelayed(runnable, delay);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_menu_new, container, false);
        // Hidden while this menu is shown; onDetach sets it back to visible.
        rl_fragments_header.setVisibility(View.GONE);
        rl_fragments_bottom_player.setVisibility(View.VISIBLE);

        rl_fragments_header.setTag("Outer");

        // The song lists turn this on-air mark off when a song stops the radio.
        if (offradio == null)
            offradio = getActivity().findViewById(R.id.offradio);

        // Reset before pushing because replace destroys this menu's view but keeps the instance.
        // Back then runs onCreateView again with the same fields, and a leftover "1" would reopen
        // favourites every time.
        if (this.status.equals("1")) {
            this.status = "0";
            pushInnerFragment(new FragmentMyFav(context, rl_fragments_header,rl_fragments_bottom_player), "myFav", true);
        }
        // The same one-shot pattern for the playlist. No constructor sets both flags, so at most
        // one of these screens opens here.
        if (this.openPlaylist==true) {
            this.openPlaylist = false;
            pushInnerFragment(new FragmentMyPlaylist(context, rl_fragments_header,rl_fragments_bottom_player), "myPlaylist", true);
        }


        ImageView logo=(ImageView)rootView.findViewById(R.id.logo);
        TextView tv_name_fragment=(TextView)rootView.findViewById(R.id.name_fragment);
        tv_name_fragment.setVisibility(View.GONE);
        tv_name_fragment.setText("MENU GUIDE");

        img_back=(ImageView) rootView.findViewById(R.id.btn_menu);



        // The stored on-air flag, "0" when absent. "1" shows the menu button in its selected
        // state, and any other value shows it unselected.
        String onair=Prefs.getPrefInstance().getValue(context, "onair", "0");

        if (onair.equals("1")){
            img_back.setSelected(true);
        }else {
            img_back.setSelected(false);
        }


        // Opens the player directly through HomeActivity, as the tv_main tile does in onClick.
        Button btn_player= rootView.findViewById(R.id.btn_player);

        btn_player.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                HomeActivity.visiblePlayer();
            }
        });

        init();
        listner();


        return rootView;

    }

    @Override
    public void onDetach() {
        // Restores the header that onCreateView hid, once this fragment leaves its activity.
        super.onDetach();
        rl_fragments_header.setVisibility(View.VISIBLE);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must run after the inflate in onCreateView and before listner, because listner uses every
     * field found here.
     */
    public void init(){

        lin_event=(LinearLayout)rootView.findViewById(R.id.event);
        lin_inbox=(LinearLayout)rootView.findViewById(R.id.Inbox);
        lin_english=(LinearLayout)rootView.findViewById(R.id.english_singles);
        lin_latin=(LinearLayout)  rootView.findViewById(R.id.latin_single);
        lin_bookings=(LinearLayout)  rootView.findViewById(R.id.bookings);
        lin_social=(LinearLayout)  rootView.findViewById(R.id.social_media);
        // R.id.Inbox is looked up twice, so lin_inbox and lin_Inbox hold the same view and listner
        // sets its listener twice.
        lin_Inbox=(LinearLayout)  rootView.findViewById(R.id.Inbox);
        lin_cntct_us=(LinearLayout)  rootView.findViewById(R.id.contact_us);
        lin_share_app=(LinearLayout)  rootView.findViewById(R.id.share_app);
        lin_signup=(LinearLayout)  rootView.findViewById(R.id.signup);
        lin_media_gallery=(LinearLayout)  rootView.findViewById(R.id.media_gallery);
        lin_videos=(LinearLayout)  rootView.findViewById(R.id.videos);
        lin_support=(LinearLayout)  rootView.findViewById(R.id.Support);
        lin_bio=(LinearLayout)  rootView.findViewById(R.id.biography);
        lin_genres=(LinearLayout)  rootView.findViewById(R.id.genres);
        lin_play_list=(LinearLayout)  rootView.findViewById(R.id.play_list);
        lin_fav=(LinearLayout)  rootView.findViewById(R.id.favorites);
        lin_ltst=(LinearLayout)  rootView.findViewById(R.id.latest_mixes);
        tv_main=(LinearLayout)  rootView.findViewById(R.id.tv_main);


    }
    /**
     * Every tile uses this fragment as its listener. Adding a tile means finding it in init,
     * registering it here and adding its id to onClick.
     */
    public void listner(){
        lin_event.setOnClickListener(this);
        lin_inbox.setOnClickListener(this);
        lin_english.setOnClickListener(this);
        lin_latin.setOnClickListener(this);
        lin_bookings.setOnClickListener(this);
        lin_social.setOnClickListener(this);
        lin_Inbox.setOnClickListener(this);
        lin_cntct_us.setOnClickListener(this);
        lin_share_app.setOnClickListener(this);
        lin_media_gallery.setOnClickListener(this);
        lin_support.setOnClickListener(this);
        lin_videos.setOnClickListener(this);
        lin_signup.setOnClickListener(this);
        lin_genres.setOnClickListener(this);
        lin_play_list.setOnClickListener(this);
        lin_fav.setOnClickListener(this);
        tv_main.setOnClickListener(this);
        lin_bio.setOnClickListener(this);
        lin_ltst.setOnClickListener(this);
        // btn_menu opens the list menu FragmentMore.
        img_back.setOnClickListener(this);

    }

    /**
     * Works like FragmentMore's version: it replaces R.id.fragment and uses title as both the tag
     * and the back-stack name, so the pushed screen takes this menu's place and Back returns here.
     */
    private void pushInnerFragment(Fragment fragment, String title, boolean isAddToBackStack) {

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment, fragment, title);
        if (isAddToBackStack) {
            fragmentTransaction.addToBackStack(title);

        }
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id, and ids with no case do nothing. Almost every screen opened here
        // gets the shared header and the bottom player pane.
        switch (v.getId()) {

            case R.id.Inbox:
                pushInnerFragment(new FragmentInbox(context, rl_fragments_header, rl_fragments_bottom_player), "Inbox(Notifications)", true);
                break;
            case R.id.Support:
                pushInnerFragment(new FragmentSupportDJ(context, rl_fragments_header,rl_fragments_bottom_player), "Support", true);
                break;
            case R.id.biography:
                pushInnerFragment(new FragmentBio(context, rl_fragments_header, rl_fragments_bottom_player), "biography", true);
                break;
            case R.id.bookings:
                pushInnerFragment(new FragmentBooking(context, rl_fragments_header, rl_fragments_bottom_player), "Bookings", true);
                break;
            case R.id.english_singles:
                // English and Latin singles share FragmentLtinSingles; the boolean selects between
                // them, false here and true for latin_single.
                pushInnerFragment(new FragmentLtinSingles(context, rl_fragments_header, offradio, false, rl_fragments_bottom_player), "English Singles", true);
                break;
            case R.id.event:
                pushInnerFragment(new FragmentEventsDJ(context, rl_fragments_header, rl_fragments_bottom_player), "Event", true);
                break;
            case R.id.favorites:
                pushInnerFragment(new FragmentMyFav(context, rl_fragments_header,false, menu, offradio, rl_fragments_bottom_player), "myFav", true);
                break;
            case R.id.genres:
                pushInnerFragment(new FragmentMusicGeners(context, rl_fragments_header,false, offradio, rl_fragments_bottom_player), "MUSIC GENRES", true);
                break;
            case R.id.latest_mixes:
                pushInnerFragment(new Single_Genere(context,rl_fragments_header,offradio, rl_fragments_bottom_player), "Single", true);
                break;
            case R.id.latin_single:
                pushInnerFragment(new FragmentLtinSingles(context, rl_fragments_header, offradio, true, rl_fragments_bottom_player), "Latin Singles", true);
                break;
            case R.id.media_gallery:
                pushInnerFragment(new FragmentGallery(context, rl_fragments_header, rl_fragments_bottom_player), "Media Gallery", true);
                break;
            case R.id.play_list:
                pushInnerFragment(new FragmentMyPlaylist(context, rl_fragments_header, false, menu, offradio, rl_fragments_bottom_player), "My Playlist", true);
                break;
            case R.id.share_app:
                pushInnerFragment(new FragmentShareApp(context, rl_fragments_header, rl_fragments_bottom_player), "Share Our App", true);
                break;
            // contact_us has no body and falls through, so it opens the same FragmentSignUp as
            // signup, titled "Sign Up".
            case R.id.contact_us:
            case R.id.signup:
                pushInnerFragment(new FragmentSignUp(context, rl_fragments_header,false,rl_fragments_bottom_player), "Sign Up", true);
                break;
            case R.id.social_media:
                // Only the first constructor supplies rl_player and rl_fragments, so after either
                // of the other two this screen receives null for both.
                pushInnerFragment(new FragmentSocialMedia(context, rl_fragments_header, rl_player, rl_fragments, rl_fragments_bottom_player), "socialMedia", true);
                break;
            case R.id.tv_main:
                HomeActivity.visiblePlayer();
                break;
            case R.id.btn_menu:
                // Passes isouter false; FragmentMore gives the header the outer style either way.
                pushInnerFragment(new FragmentMore(context, rl_fragments_header, false), "more", true);
                break;
            case R.id.videos:
                pushInnerFragment(new Fragment_Video(context, rl_fragments_header, rl_fragments_bottom_player), "Videos", true);
                break;
        }

    }
}
