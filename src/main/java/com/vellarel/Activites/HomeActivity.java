/*
 * Runs the home screen of a music player: a full player panel and a fragment area that swap places
 * through taps, swipes and slide animations, with a mini player bar for use while the fragments
 * show. Catalogue songs play through the MediaController singleton, whose events arrive through
 * NotificationManager between onResume and onPause and refresh titles, seek bars and times. A live
 * radio stream plays through a separate MediaPlayer kept in BufferData, and the play buttons and
 * the radio button each pause or release the other source before starting their own. BufferData
 * also holds one shared loading dialog, which the seek, skip, radio and song-list paths show and
 * which is dismissed once playback has moved past a small threshold. onCreate starts background
 * fetches for the banner slider, ad keys, radio link and user registration. It calls init before
 * listner, because listner attaches handlers to the views that init looks up.
 */
package com.vellarel.Activites;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.vellarel.Adapter.AdapterViewPager;
import com.vellarel.Adapter.SlidingImage_Adapter;
import com.vellarel.CustomView.CustomViewPager;
import com.vellarel.CustomView.OnSwipeTouchListener;
import com.vellarel.DJRayMambo;
import com.vellarel.Fragments.FragmentFeaturedDjsSong;
import com.vellarel.Fragments.FragmentLtinSingles;
import com.vellarel.Fragments.FragmentMoreNew;
import com.vellarel.Fragments.FragmentMyFav;
import com.vellarel.Fragments.FragmentMyPlaylist;
import com.vellarel.Fragments.FragmentMyPlaylistSong;
import com.vellarel.Fragments.FragmentSignUp;
import com.vellarel.Fragments.FragmentSingleGenre;
import com.vellarel.Fragments.FragmentSingleSponsor;
import com.vellarel.Fragments.Single_Genere;
import com.vellarel.Lib.GifImageView;
import com.vellarel.Manager.MediaController;
import com.vellarel.Manager.MusicPreferance;
import com.vellarel.Manager.NotificationManager;
import com.vellarel.Model.ImageModel;
import com.vellarel.Model.ImageSliderModel;
import com.vellarel.Model.MoreSlider;
import com.vellarel.Model.PojoSongForPlayer;
import com.vellarel.R;
import com.vellarel.phonemidea.PhoneMediaControl;
import com.vellarel.utility.BufferData;
import com.vellarel.utility.CheckNetwork;
import com.vellarel.utility.LogWriter;
import com.vellarel.utility.Prefs;
import com.vellarel.utility.RestClient;
import com.vellarel.utility.Utils;
import com.vellarel.utility.WebInterface;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the implemented interfaces, only onClick, onSliderClick, didReceivedNotification and
 * newSongLoaded have bodies; the page-change, date and time callbacks at the end are empty.
 */
public class HomeActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,ViewPagerEx.OnPageChangeListener,View.OnClickListener, NotificationManager.NotificationCenterDelegate, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    private static final String TAG = "ActivityHome";
    /**
     * Static, so the Runnable built in init and any later activity instance share this pager
     * together with currentPage and NUM_PAGES.
     */
    private static ViewPager mPager;
    /**
     * Index of the next local banner page the timer will show. The timer runnable shows it, then
     * increments it, and resets it to 0 once it equals NUM_PAGES. With 4 pages it shows 0, 1, 2,
     * 3, then 0 again.
     */
    private static int currentPage = 0;
    private ArrayList<ImageModel> imageModelArrayList;
    private static int NUM_PAGES = 0;
    /**
     * These view fields are static so that static code such as visiblePlayer, and other classes,
     * can reach them. Each run of init reassigns the ones it looks up, so they point at the latest
     * activity's views.
     */
    private static ImageView offradio;
    public static RelativeLayout rl_fragments_bottom_player;
    public static ImageView iv_play_pause, iv_bottom_play_pause;
    public static GifImageView gifview_bottom_player, iv_main_player_gifview;
    public static LinearLayout adViewContainer;
    private static RelativeLayout rl_player;
    public static RelativeLayout rel_bottom_player_gif_view;
    private static RelativeLayout rl_fragments;
    public static RelativeLayout rl_fragments_header;
    /**
     * Request code passed to requestPermissions in CheckPermission and matched again in
     * onRequestPermissionsResult; the two must agree.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 121;
    /**
     * progressTimerSync guards every create and cancel of progressTimer. sync is held by the timer
     * thread only while it posts its UI work.
     */
    private final Object progressTimerSync = new Object();
    private final Object sync = new Object();
    /**
     * The radio player being built in playAudio; it is handed to BufferData only after it has
     * prepared.
     */
    private MediaPlayer audioPlayer = null;
    private RelativeLayout rel_player, rel_main;
    private TextView tv_current_duration,
            tv_total_duration, tv_song_name, tv_bottom_player_song_name,
            tv_current_duration_botm;
    /**
     * The "onair" preference as read in init; "1" starts offradio and btn_menu selected.
     */
    private String isonair;
    private Context context = this;
    private ProgressDialog mProgressDialog;
    private SeekBar sb_player, sb_player_botm;
    private Button btn_player, btn_radio, btn_bottom_player_previous, btn_bottom_player_next;
    private FragmentManager fm;
    private PojoSongForPlayer songDetail = null;
    /**
     * Shared by startRadioTimer and startImageSliderTimer. Each of them cancels whatever timer is
     * stored here before storing its own, and stopRadioTimer cancels whichever one is current.
     */
    private Timer progressTimer = null;
    private ImageView playlist;
    private ImageView fav;
    private ImageView botm_fav;
    private ImageView botm_playlist;
    ImageView bottom_repeat;
    ImageView btn_pre;
    ImageView btn_repeat;
    ImageView botm_shuffle;
    ImageView btn_nex;
    ImageView btn_shuffle;
    private ImageView btn_more;
    /**
     * Set on the main thread by the task in radioUrl; it stays null until that task finishes, and
     * it is null again if the fetch fails.
     */
    private String RADIO_URL;
    private ImageView btn_menu;
    /**
     * Refreshed from MediaController.generateObserverTag on each addObserver.
     */
    private int TAG_Observer;
    private CustomViewPager customViewPager;

    private InterstitialAd mInterstitialAd;
    private SliderLayout mDemoSlider;
    private ArrayList<MoreSlider> imageArraylist;
    private ArrayList<ImageSliderModel> imageArraylist1;
    private ProgressDialog universalProgressLoader;
    /**
     * Set by pushFragment. It gates the swipe down on the banner that reveals the fragment area,
     * so that swipe does nothing until some screen has been pushed. pushInnerFragment leaves it as
     * it is.
     */
    private boolean isFragmentLoaded = false;
    private AdapterViewPager adapterViewPager;
    /**
     * Last seek bar value written by updateProgress, in the range 0 to 100.
     */
    private int progressValue = 0;
    /**
     * adLoaded holds the strings "true" or "false", or nothing before the first onStop.
     * android_key and android_interstitial hold the ad keys from the googleAdds response.
     */
    String android_key, android_interstitial,adLoaded;
    /**
     * Four drawables for the local banner; populateList reads exactly four entries, so the loop
     * bound there must follow this array's length.
     */
    private int[] myImageList = new int[]{R.drawable.bablo_one_new,R.drawable.bablo_one_new,R.drawable.bablo_one_new,R.drawable.bablo_one_new};


    AdView adView;

    /**
     * The timer tasks send their view updates through these helpers instead of touching views on
     * the Timer thread.
     */
    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /**
     * A delay of 0 uses post and any other delay uses postDelayed, both on
     * DJRayMambo.applicationHandler.
     */
    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            DJRayMambo.applicationHandler.post(runnable);
        } else {
            DJRayMambo.applicationHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * Needs init to have run first, because rl_player and rl_fragments stay null until it looks
     * them up.
     */
    public static void visiblePlayer() {
        rl_player.setVisibility(View.VISIBLE);
        rl_fragments.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screens take this activity's views in their constructors, so none is restored: a
        // rotation or a restore starts again on the player, as a launch does.
        super.onCreate(null);
        // The Mobile Ads SDK is initialised before the layout is set and before init creates the
        // interstitial and banner ads.
        MobileAds.initialize(getApplicationContext(),getResources().getString(R.string.banner_home_footer));

        setContentView(R.layout.home_activity_jp);

        // The asynchronous token callback runs later and overwrites the "gcm" value written
        // synchronously below with the token it receives. A failed task leaves that value
        // unchanged.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                // Get new Instance ID token
                String token = Objects.requireNonNull(task.getResult()).getToken();

                Log.d("mytag", "Refreshed token received");
                Prefs.getPrefInstance().setValue(HomeActivity.this, "gcm", token);
            }
        });

        // getToken can return null while no token exists yet; in that case the listener above
        // stores the real token once its task completes.
        String token = FirebaseInstanceId.getInstance().getToken();
        // Subscribes the device to a messaging topic, so pushes sent to that topic reach it in
        // addition to pushes sent to its own token.
        FirebaseMessaging.getInstance().subscribeToTopic("dj_player_topic");

        Log.d("mytag", "Refreshed token received");

        // ANDROID_ID serves as the "user_id" preference, which getAllSongs and registerUser send
        // to the backend as u_id.
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        Prefs.getPrefInstance().setValue(HomeActivity.this,"user_id",android_id);
        Prefs.getPrefInstance().setValue(HomeActivity.this, "gcm", token);

        getIntentData();
        imageModelArrayList = new ArrayList<>();
        // populateList must fill imageModelArrayList before init hands the list to the banner
        // adapter; the empty list from the line above is replaced here.
        imageModelArrayList = populateList();
        init();
        // googleAdview stores fresh ad keys in prefs, but init has already read those prefs. Keys
        // fetched here therefore apply to the ads built by a later onResume after onStop, or on
        // the next launch.
        googleAdview();

        listner();
        // sliderData, registerUser and radioUrl each start their own network work without waiting
        // on one another; their results arrive later on the main thread.
        sliderData();
        registerUser();
        radioUrl();


        // The GIF asset is read in a single read into a buffer sized by available(). If an
        // IOException occurs, the empty array is passed to the view instead.
        byte[] mgifbytes = new byte[0];
        try {
            InputStream inputStream = getAssets().open("memob_main_gif.gif");
            int size = inputStream.available();
            mgifbytes = new byte[size];
            inputStream.read(mgifbytes);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        iv_main_player_gifview = (GifImageView) findViewById(R.id.iv_main_player_gifview);
        iv_main_player_gifview.setBytes(mgifbytes);
        // The GIF starts still; PlayPauseEvent and newSongLoaded start its animation when playback
        // begins.
        iv_main_player_gifview.stopAnimation();

    }
    /**
     * Wraps each drawable id in an ImageModel, in array order, for SlidingImage_Adapter.
     */
    private ArrayList<ImageModel> populateList(){

        ArrayList<ImageModel> list = new ArrayList<>();

        for(int i = 0; i < 4; i++){
            ImageModel imageModel = new ImageModel();
            imageModel.setImage_drawable(myImageList[i]);
            list.add(imageModel);
        }

        return list;
    }
    /**
     * When true, displayInterstitial also opens its own exit dialog. Nothing sets it: Back on the
     * player opens the exit dialog below.
     */
    boolean homevisible;
    /** Turns the banner; cancelled with the activity. */
    private Timer swipeTimer;

    @Override
    public void onBackPressed() {
        // Back on the player panel shows an interstitial if one is loaded and asks to confirm
        // exit. YES stops and releases only the radio player held in BufferData, resets "onair" to
        // "0" so the next init shows the radio off, and finishes the activity. Catalogue playback
        // is left to onDestroy.
        if (rl_player.getVisibility() == View.VISIBLE) {
            displayInterstitial();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle("DJ Player");
            alertDialog.setMessage("Are you sure want to exit?");
            alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    MediaPlayer audioplayer2=BufferData.getInstance().getAudioplayer();
                    if(audioplayer2!=null)
                    {
                        audioplayer2.stop();
                        audioplayer2.release();
                        BufferData.getInstance().setAudioplayer(null);
                    }

                    Prefs.getPrefInstance().setValue(HomeActivity.this,"onair","0");
                    dialog.dismiss();
                    HomeActivity.this.finish();

                }
            });

            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();

        } else if (rl_fragments_header.getTag().equals("Outer")) {
            rl_player.setVisibility(View.VISIBLE);
            rl_fragments.setVisibility(View.GONE);
        } else if (rl_fragments_header.getTag().equals("Inner")) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The swipeTimer.cancel call assumes init has run. The player, the saved last song and
        // both playlists are cleared only when MediaController reports paused audio, so a song
        // that is still playing survives the activity.
        removeObserver();
        swipeTimer.cancel();
        stopRadioTimer();

        if (MediaController.getInstance().isAudioPaused()) {
            MediaController.getInstance().cleanupPlayer(context, true, true);
            MusicPreferance.playingSongDetail = null;
            MusicPreferance.saveLastSong(context, null);
            MusicPreferance.playlist.clear();
            MusicPreferance.shuffledPlaylist.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the interstitial for renewal, so the next onResume builds and requests a new one.
        adLoaded="false";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Observers are removed here and re-added in onResume, so player events update the views
        // only while the activity is in the foreground.
        removeObserver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adLoaded is set to "false" only in onStop. On the first resume after onCreate it has no
        // value yet, so the interstitial requested in init() is not requested a second time.
        if(adLoaded=="false") {
            // A new InterstitialAd is built on each renewal with the key currently in prefs, which
            // may be one that googleAdds fetched after init ran.
            mInterstitialAd = new InterstitialAd(this);

            String add_key = Prefs.getPrefInstance().getValue(context, "android_interstitial", "");
            mInterstitialAd.setAdUnitId(add_key);

            AdRequest adRequest1 = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest1);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown as soon as it loads. Setting adLoaded to "true" stops
                    // onResume from requesting another ad until the next onStop.
                    displayInterstitial();
                    adLoaded = "true";
                }
                public void onAdFailedToLoad() {
                    Log.d("mytag", "add load fail");
                }
            });
        }
        // Re-registers for player events, then refreshes the views from the saved last song in
        // case playback went on while the activity was away.
        addObserver();
        loadAlreadyPlayng();
    }

    private void init() {
        // Runtime permission checks are needed from API 23 on; below that, CheckPermission is
        // skipped.
        if (Build.VERSION.SDK_INT >= 23) {
            CheckPermission();
        }
        // The shared loading dialog: non-cancelable, and published through BufferData below. Seek,
        // skip, radio and song-list actions show it, and updateProgress or the radio timer
        // dismisses it once playback advances.
        universalProgressLoader = new ProgressDialog(context);
       universalProgressLoader.setMessage("Loading");
        universalProgressLoader.setCanceledOnTouchOutside(false);
        universalProgressLoader.setIndeterminate(true);
        universalProgressLoader.setCancelable(false);
        mPager = (ViewPager) findViewById(R.id.pager);
        SlidingImage_Adapter adapter = new SlidingImage_Adapter(HomeActivity.this,imageModelArrayList);

        mPager.setAdapter(adapter);
        NUM_PAGES=imageModelArrayList.size();
        // The Handler is created here on the main thread, so Update runs there even though the
        // Timer posts to it from its own thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        // The first page turn runs at once, then one every 2000 ms, until onDestroy cancels
        // swipeTimer.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 0, 2000);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A swipe by the user moves the index to the page that was selected, so the timer
                // goes on from that page.
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        offradio = (ImageView) findViewById(R.id.offradio);
        // The value defaults to "0" when the preference is missing, so the radio shows off on a
        // first run.
        isonair = Prefs.getPrefInstance().getValue(HomeActivity.this, "onair", "0");
        rl_player = (RelativeLayout) findViewById(R.id.rl_player_mt);
        rl_fragments = (RelativeLayout) findViewById(R.id.rl_fragments);
        rel_player = (RelativeLayout) findViewById(R.id.player);
        rl_fragments_header = (RelativeLayout) findViewById(R.id.rl_fragments_header);
        rl_fragments_bottom_player = (RelativeLayout) findViewById(R.id.rl_fragments_bottom_player);
        rel_main = (RelativeLayout) findViewById(R.id.main);
        rl_player.setVisibility(View.VISIBLE);
        rl_fragments.setVisibility(View.GONE);
        fav = (ImageView) findViewById(R.id.fav);
        playlist = (ImageView) findViewById(R.id.playlist_icon);
        botm_fav = (ImageView) findViewById(R.id.botm_fav);
        botm_playlist = (ImageView) findViewById(R.id.botm_plylist);
        sb_player = (SeekBar) findViewById(R.id.sb_player);
        sb_player_botm = (SeekBar) findViewById(R.id.sb_player_botm);
        // BufferData gives code outside this activity access to the main seek bar and the loading
        // dialog.
        BufferData.getInstance().setSb_progress(sb_player);
        BufferData.getInstance().setUniversalProgressLoader(universalProgressLoader);

        BufferData.getInstance().setUniversalProgressLoader(universalProgressLoader);

        tv_current_duration = (TextView) findViewById(R.id.tv_current_duration);
        tv_current_duration_botm = (TextView) findViewById(R.id.tv_current_duration_botm);

        tv_song_name = (TextView) findViewById(R.id.tv_song_name);
        tv_song_name.setSelected(true);

        // The times start at "00:00:00" until updateProgress writes formatted values.
        tv_current_duration.setText("00:00:00");
        tv_current_duration_botm.setText("00:00:00");

        iv_play_pause = (ImageView) findViewById(R.id.iv_play_pause);
        btn_repeat = (ImageView) findViewById(R.id.btn_repeat);
        bottom_repeat = (ImageView) findViewById(R.id.botm_repeat);
        btn_pre = (ImageView) findViewById(R.id.btn_previous);
        btn_nex = (ImageView) findViewById(R.id.btn_next);
        btn_shuffle = (ImageView) findViewById(R.id.btn_shuffle);
        botm_shuffle = (ImageView) findViewById(R.id.botm_shuffle);
        btn_more = (ImageView) findViewById(R.id.btn_more);
        tv_bottom_player_song_name = (TextView) findViewById(R.id.tv_bottom_player_song_name);
        tv_bottom_player_song_name.setSelected(true);
        iv_bottom_play_pause = (ImageView) findViewById(R.id.iv_bottom_play_pause);
        btn_menu = (ImageView) findViewById(R.id.btn_menu);
        btn_player = (Button) findViewById(R.id.btn_player);
        btn_bottom_player_previous = (Button) findViewById(R.id.btn_bottom_player_previous);
        btn_bottom_player_next = (Button) findViewById(R.id.btn_bottom_player_next);


        mInterstitialAd = new InterstitialAd(this);

        // On a first run this key is the empty default until googleAdds stores the real one.
        String add_key = Prefs.getPrefInstance().getValue(context, "android_interstitial", "");
        Log.d("mytag", "interstial add key isss-----------" + add_key);
        mInterstitialAd.setAdUnitId(add_key);

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // Shows the interstitial as soon as it loads, and marks it loaded so onResume does not
        // request another before the next onStop.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
                adLoaded="true";
            }
            public void onAdFailedToLoad() {
                Log.d("mytag","add load fail");
            }
        });

        adViewContainer = (LinearLayout) findViewById(R.id.adViewContainer);
        adView = new AdView(this);
        // The banner ad is built in code and added to adViewContainer, using the "googleadskey"
        // preference as its unit id.
        adView.setAdSize(AdSize.SMART_BANNER);

        String key = Prefs.getPrefInstance().getValue(context,"googleadskey","");
        adView.setAdUnitId(key);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView.loadAd(adRequest2);

        adViewContainer.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("mytag", "Ad is loaded");
            }

            @Override
            public void onAdClosed() {
                Log.d("mytag", "Ad is closed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("mytag", "Ad is Failed to load");
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
                Log.d("mytag", "Ad is opened");
            }
        });

        // The keys "isRepear" and "isdhuffel" must be used exactly as spelled, because onClick
        // writes the same strings. Only "1" selects a button; the empty default and "0" both leave
        // it unselected.
        String isrepeat = Prefs.getPrefInstance().getValue(this, "isRepear", "");
        String isshuffle = Prefs.getPrefInstance().getValue(this, "isdhuffel", "");

        if (isrepeat.equals("1")) {
            btn_repeat.setSelected(true);
            bottom_repeat.setSelected(true);
        } else {
            btn_repeat.setSelected(false);
            bottom_repeat.setSelected(false);
        }

        if (isshuffle.equals("1")) {
            btn_shuffle.setSelected(true);
            botm_shuffle.setSelected(true);
        } else {
            btn_shuffle.setSelected(false);
            botm_shuffle.setSelected(false);
        }

        Log.d("mytag", "Is ONAIR VALUE : " + isonair);

        // The radio's on-air state is shown on two views, offradio and btn_menu, which are kept in
        // step here and in onClick.
        if (isonair.equals("1")) {
            offradio.setSelected(true);
            btn_menu.setSelected(true);
        } else {
            offradio.setSelected(false);
            btn_menu.setSelected(false);
        }
    }

    /**
     * Shows the interstitial only if it has finished loading; otherwise nothing appears. It is
     * called both from Back and from onAdLoaded.
     */
    private void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        if (homevisible) {
            // Show exit dialog
            new android.app.AlertDialog.Builder(this)
                    .setCancelable(true)
                    .setTitle(R.string.app_name)
                    .setMessage("Are you sure you want to exit?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        }

    }

    /**
     * Does nothing when no timer is stored. Because the field is shared, this also cancels the
     * image slider timer if that one is current.
     */
    private void stopRadioTimer() {
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                    Log.e("tmessages", e.toString());
                }
            }
        }
    }

    /**
     * Every 17 ms it posts a check to the UI handler. Once the radio player in BufferData reports
     * a position above 2 ms (positions are in milliseconds, so this passes almost as soon as sound
     * starts) and the loading dialog is showing, it dismisses the dialog 100 ms later and stops
     * the timer. The timer stops itself only in that branch.
     */
    private void startRadioTimer() {

        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                }
            }
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (sync) {
                        runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                MediaPlayer mediaPlayer = BufferData.getInstance().getAudioplayer();
                                if (mediaPlayer != null) {
                                    if (mediaPlayer.getCurrentPosition() > 2) {
                                        final ProgressDialog progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                                        if (progressDialog != null) {
                                            if (progressDialog.isShowing()) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        progressDialog.dismiss();
                                                        stopRadioTimer();
                                                    }
                                                }, 100);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }, 0, 17);
        }
    }

    @TargetApi(23)
    private void CheckPermission() {
        // permissionsList collects every ungranted permission. permissions collects a label for
        // each ungranted one for which addPermission returned false.
        final List<String> permissions = new ArrayList<String>();
        final List<String> permissionsList = new ArrayList<String>();

        if (!addPermission(permissionsList, Manifest.permission.READ_PHONE_STATE))
            permissions.add("Phone");
        if (!addPermission(permissionsList, Manifest.permission.CALL_PHONE))
            permissions.add("Call");

        if (permissionsList.size() > 0) {
            if (permissions.size() > 0) {
                for (int i = 1; i < permissions.size(); i++)
                    showMessageOKCancel("DJ Player needs some permissions from your device.",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                                }
                            });
                return;
            }
            // Reached when permissions is empty, which is when each missing permission had
            // shouldShowRequestPermissionRationale return true. The request is then sent without a
            // dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        }
    }

    /**
     * OK runs okListener; Cancel only closes the dialog and requests nothing.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Returns true when the permission is granted or the API is below 23. Otherwise it appends the
     * permission to permissionsList and returns the rationale flag.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                return shouldShowRequestPermissionRationale(permission);
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Utils.getInstance().d("permision in Home");

        Utils.getInstance().d("permision in Home code " + requestCode);

        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {

                // Both permissions default to 0, which equals PackageManager.PERMISSION_GRANTED. A
                // permission that is missing from the result arrays therefore counts as granted,
                // and only an explicit denial in grantResults shows the toast.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initialize the map with both permissions
                perms.put(Manifest.permission.READ_PHONE_STATE, 0);
                perms.put(Manifest.permission.CALL_PHONE, 0);

                // Fill with actual results from user
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for both permissions
                if (perms.get(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "Some Permission is Denied", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void listner() {

        // One click handler, onClick, serves every button; it tells them apart by view id.
        iv_play_pause.setOnClickListener(this);
        fav.setOnClickListener(this);
        playlist.setOnClickListener(this);
        botm_fav.setOnClickListener(this);
        botm_playlist.setOnClickListener(this);
        iv_play_pause.setSelected(false);
        offradio.setOnClickListener(this);
        btn_menu.setOnClickListener(this);
        btn_repeat.setOnClickListener(this);
        bottom_repeat.setOnClickListener(this);
        btn_pre.setOnClickListener(this);
        btn_nex.setOnClickListener(this);
        btn_shuffle.setOnClickListener(this);
        botm_shuffle.setOnClickListener(this);
        btn_more.setOnClickListener(this);
        iv_bottom_play_pause.setOnClickListener(this);
        iv_bottom_play_pause.setSelected(false);
        btn_player.setOnClickListener(this);
        btn_bottom_player_previous.setOnClickListener(this);
        btn_bottom_player_next.setOnClickListener(this);
        rl_fragments_bottom_player.setOnClickListener(this);

        // A swipe down on the banner pager slides the fragment area in from -2000 to 0 while the
        // player slides out from 0 to 2000. When that ends, the player is hidden and its
        // translation is animated back to 0 while it is gone, so it reappears in place next time.
        mPager.setOnTouchListener(new OnSwipeTouchListener(HomeActivity.this) {


            public void onSwipeBottom() {
                if (isFragmentLoaded) {

                    rl_fragments.setVisibility(View.VISIBLE);

                    ViewAnimator.animate(rl_fragments).duration(500).translationY(-2000, 0).andAnimate(rl_player).duration(500).translationY(0, 2000).onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            rl_player.setVisibility(View.GONE);
                            ViewAnimator.animate(rl_player).duration(500).translationY(-2000, 0).start();
                        }
                    }).start();

                }

            }
        });

        rl_fragments_bottom_player.setOnTouchListener(new OnSwipeTouchListener(HomeActivity.this) {


            // The reverse of the swipe down: a swipe up on the mini player slides the player back
            // in, hides the fragment area, and resets the area's translation for its next reveal.
            public void onSwipeTop() {

                rl_player.setVisibility(View.VISIBLE);

                ViewAnimator.animate(rl_player).duration(500).translationY(2000, 0).andAnimate(rl_fragments).duration(500).translationY(0, -2000).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        rl_fragments.setVisibility(View.GONE);
                        ViewAnimator.animate(rl_fragments).duration(500).translationY(2000, 0).start();

                    }
                }).start();

            }
        });


        // seekbar change listener
        sb_player_botm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Seeks only while a song is playing, and only when the loading dialog is not already
            // showing, so drags made during a pending seek are ignored. The bar's 0 to 100 value
            // becomes a fraction; for example, 37 becomes 0.37, which is passed to seekToProgress
            // after 100 ms.
            public void onStopTrackingTouch(final SeekBar seekBar) {

                if (!MediaController.getInstance().isAudioPaused()) {
                    final ProgressDialog progressDialog= BufferData.getInstance().getUniversalProgressLoader();
                    if (progressDialog != null) {
                        Utils.getInstance().d("not null");
                        if (!progressDialog.isShowing()) {
                            Utils.getInstance().d("not showing");
                            progressDialog.show();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    int progress = seekBar.getProgress();
                                    float value = (float) progress / 100;
                                    MediaController.getInstance().seekToProgress(MediaController.getInstance().getPlayingSongDetail(), value);

                                }
                            }, 100);
                        }
                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });

        sb_player.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Same seek path as the bottom bar, so both bars seek the same way.
            public void onStopTrackingTouch(final SeekBar seekBar) {
                if (!MediaController.getInstance().isAudioPaused()) {
                    final ProgressDialog progressDialog= BufferData.getInstance().getUniversalProgressLoader();
                    if (progressDialog != null) {
                        Utils.getInstance().d("not null");
                        if (!progressDialog.isShowing()) {
                            Utils.getInstance().d("not showing");
                            progressDialog.show();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    int progress = seekBar.getProgress();
                                    float value = (float) progress / 100;
                                    MediaController.getInstance().seekToProgress(MediaController.getInstance().getPlayingSongDetail(), value);

                                }
                            }, 100);
                        }
                    }
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });


    }

    /*
    this method is used to catch click event of buttons

     */
    @Override
    public void onClick(View v) {
        final ProgressDialog progressDialog= BufferData.getInstance().getUniversalProgressLoader();

        switch (v.getId()) {
            case R.id.botm_fav:
                // Inner screens are stacked onto the back stack without clearing it, and they do
                // not set isFragmentLoaded.
                pushInnerFragment(new FragmentMyFav(context, rl_fragments_header, false, rl_fragments_bottom_player), "myFav", true);
                rl_player.setVisibility(View.GONE);
                rl_fragments.setVisibility(View.VISIBLE);
                break;
            case R.id.botm_plylist:
                pushInnerFragment(new FragmentMyPlaylist(context, rl_fragments_header, false, "1", rl_fragments_bottom_player), "myPlaylist", true);
                rl_player.setVisibility(View.GONE);
                rl_fragments.setVisibility(View.VISIBLE);
                break;
           // Needs a network and clears the radio's selected look. With a current song this
           // toggles pause. With no song it first releases any radio player, then loads the
           // catalogue through getAllSongs, which starts its first song.
           case R.id.iv_bottom_play_pause:

                if(CheckNetwork.isInternetAvailable(context))
                {
                    offradio.setSelected(false);
                    btn_menu.setSelected(false);
                    if (MediaController.getInstance().getPlayingSongDetail() != null) {
                        PlayPauseEvent(v);
                    } else {
                        MediaPlayer mediaPlayer = BufferData.getInstance().getAudioplayer();
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            BufferData.getInstance().setAudioplayer(mediaPlayer);
                        }
                        getAllSongs();
                    }
                }
                else
                {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_player_mt:
                if (isFragmentLoaded) {
                    rl_fragments.setVisibility(View.VISIBLE);

                    ViewAnimator.animate(rl_fragments).duration(200).translationY(-2000, 0).andAnimate(rl_player).duration(200).translationY(0, 2000).onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            rl_player.setVisibility(View.GONE);

                            ViewAnimator.animate(rl_player).duration(200).translationY(-2000, 0).start();
                        }
                    }).start();
                }
                break;
            // A tap on the mini player returns to the full player, using the same slide as the
            // swipe up but lasting 200 ms.
            case R.id.rl_fragments_bottom_player:
                rl_fragments.setVisibility(View.GONE);
                rl_player.setVisibility(View.VISIBLE);

                ViewAnimator.animate(rl_player).duration(200).translationY(2000, 0).andAnimate(rl_fragments).duration(200).translationY(0, -2000).onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        rl_fragments.setVisibility(View.GONE);

                        ViewAnimator.animate(rl_fragments).duration(200).translationY(2000, 0).start();
                    }
                }).start();
                break;
            case R.id.iv_play_pause:

                if(CheckNetwork.isInternetAvailable(context))
                {
                    offradio.setSelected(false);
                    btn_menu.setSelected(false);
                    if (MediaController.getInstance().getPlayingSongDetail() != null) {
                        PlayPauseEvent(v);
                    } else {
                        MediaPlayer mediaPlayer = BufferData.getInstance().getAudioplayer();
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                            BufferData.getInstance().setAudioplayer(mediaPlayer);
                        }
                        getAllSongs();
                    }
                }
                else
                {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fav:
                // pushFragment clears the back stack, so this screen becomes the root of the
                // fragment area.
                pushFragment(new FragmentMoreNew(context, rl_fragments_header, "1", rel_bottom_player_gif_view, rl_fragments_bottom_player), "myFav", false);
                rl_player.setVisibility(View.GONE);
                rl_fragments.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_menu:
                // Shows only the mini player bar; it does not switch panels.
                rl_fragments_bottom_player.setVisibility(View.VISIBLE);
                break;
            case R.id.playlist_icon:
                pushFragment(new FragmentMoreNew(context, rl_fragments_header, true, rel_bottom_player_gif_view, rl_fragments_bottom_player), "myPlaylist", true);
                rl_player.setVisibility(View.GONE);
                rl_fragments.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_player:
                rl_player.setVisibility(View.VISIBLE);
                rl_fragments.setVisibility(View.GONE);
                rl_fragments_bottom_player.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_more:
                // Unlike the other screens, the header is hidden here, and the views this screen
                // may need are passed in its constructor.
                pushFragment(new FragmentMoreNew(this, rl_fragments_header, rl_fragments, rl_fragments, gifview_bottom_player, iv_main_player_gifview, offradio,rel_bottom_player_gif_view,rl_fragments_bottom_player), "more", false);
                rl_player.setVisibility(View.GONE);
                rl_fragments.setVisibility(View.VISIBLE);
                rl_fragments_header.setVisibility(View.GONE);
                break;
            case R.id.offradio:
                if(CheckNetwork.isInternetAvailable(context))
                {
                    // playAudio works as a toggle. It stops the stream if it is playing and
                    // otherwise starts it. The selected state and the "onair" preference flip
                    // together here.
                    playAudio();
                    if (offradio.isSelected()) {
                        offradio.setSelected(!offradio.isSelected());
                        btn_menu.setSelected(!btn_menu.isSelected());
                        Prefs.getPrefInstance().setValue(HomeActivity.this,"onair","0");
                    } else {
                        offradio.setSelected(!offradio.isSelected());
                        btn_menu.setSelected(!btn_menu.isSelected());
                        Prefs.getPrefInstance().setValue(HomeActivity.this,"onair","1");
                    }
                }
                else
                {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_repeat:

                // The top and bottom repeat buttons write the same preference, but each one
                // toggles only its own selected state; the other button picks the new value up at
                // the next init.
                if (btn_repeat.isSelected()) {
                    btn_repeat.setSelected(!btn_repeat.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this,"isRepear","0");
                } else {
                    btn_repeat.setSelected(!btn_repeat.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this,"isRepear","1");
                }
                break;
            case R.id.botm_repeat:

                if (bottom_repeat.isSelected()) {
                    bottom_repeat.setSelected(!bottom_repeat.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this,"isRepear","0");
                } else {
                    bottom_repeat.setSelected(!bottom_repeat.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this,"isRepear","1");
                }
                break;
            case R.id.btn_previous:

                if(CheckNetwork.isInternetAvailable(context))
                {
                    // Needs a network and a current song. The loading dialog is shown, and after
                    // 100 ms the previous song starts and the labels refresh. A tap made while the
                    // dialog shows does nothing, which keeps skips from stacking.
                    if (MediaController.getInstance().getPlayingSongDetail() != null) {
                        final ProgressDialog progressDialog1= BufferData.getInstance().getUniversalProgressLoader();
                        if (progressDialog1 != null) {
                            Utils.getInstance().d("not null");
                            if (!progressDialog1.isShowing()) {
                                Utils.getInstance().d("not showing");
                                progressDialog1.show();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MediaController.getInstance().playPreviousSong();
                                        loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                                    }
                                }, 100);
                            }
                        }
                    }
                }
                else
                {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_bottom_player_previous:
                // Same as btn_previous, but without the network check and with a 200 ms delay.
                PojoSongForPlayer obj= MediaController.getInstance().getPlayingSongDetail();
                if (obj != null) {
                    final ProgressDialog progressDialog1= BufferData.getInstance().getUniversalProgressLoader();
                    if (progressDialog1 != null) {
                        Utils.getInstance().d("not null");
                        if (!progressDialog1.isShowing()) {
                            Utils.getInstance().d("not showing");
                            progressDialog1.show();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MediaController.getInstance().playPreviousSong();
                                    loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                                }
                            }, 200);
                        }
                    }
                }
                break;
            case R.id.btn_next:

                // Mirrors btn_previous, but moves forward with playNextSong after a 200 ms delay.
                if(CheckNetwork.isInternetAvailable(context))
                {
                    if (MediaController.getInstance().getPlayingSongDetail() != null) {
                        final ProgressDialog progressDialog1= BufferData.getInstance().getUniversalProgressLoader();
                        if (progressDialog1 != null) {
                            Utils.getInstance().d("not null");
                            if (!progressDialog1.isShowing()) {
                                Utils.getInstance().d("not showing");
                                progressDialog1.show();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MediaController.getInstance().playNextSong();
                                        loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                                    }
                                }, 200);
                            }
                        }
                    }
                }
                else
                {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_bottom_player_next:
                // Same as btn_next, without the network check.
                if (MediaController.getInstance().getPlayingSongDetail() != null) {
                    final ProgressDialog progressDialog1= BufferData.getInstance().getUniversalProgressLoader();
                    if (progressDialog1 != null) {
                        Utils.getInstance().d("not null");
                        if (!progressDialog1.isShowing()) {
                            Utils.getInstance().d("not showing");
                            progressDialog1.show();

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MediaController.getInstance().playNextSong();
                                    loadSongsDetails(MediaController.getInstance().getPlayingSongDetail());
                                }
                            }, 200);
                        }
                    }
                }
                break;
            case R.id.btn_shuffle:

                // Shuffle follows the same pattern as repeat, using the "isdhuffel" key; the top
                // and bottom buttons share the preference but not their look.
                if (btn_shuffle.isSelected()) {
                    btn_shuffle.setSelected(!btn_shuffle.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this,"isdhuffel","0");

                } else {
                    btn_shuffle.setSelected(!btn_shuffle.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this,"isdhuffel","1");

                }
                break;
            case R.id.botm_shuffle:

                if (botm_shuffle.isSelected()) {
                    botm_shuffle.setSelected(!botm_shuffle.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this,"isdhuffel","0");
                } else {
                    botm_shuffle.setSelected(!botm_shuffle.isSelected());
                    Prefs.getPrefInstance().setValue(HomeActivity.this,"isdhuffel","1");

                }
                break;
        }
    }

    private void playAudio() {
        // Catalogue playback is paused first, so the radio never plays over a song.
        if (MediaController.getInstance().getPlayingSongDetail() != null && !MediaController.getInstance().isAudioPaused()) {
            MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
            iv_main_player_gifview.stopAnimation();
        }
        try {
            audioPlayer = BufferData.getInstance().getAudioplayer();
            if (audioPlayer != null) {
                Log.d("mytag", "audioPlayer != null");
                // If the radio player in BufferData is playing, it is stopped, released and
                // cleared, and the method returns. This makes the radio button an off switch.
                if (audioPlayer.isPlaying()) {
                    Log.d("mytag", "audioPlayer.isPlaying()");
                    audioPlayer.stop();
                    audioPlayer.release();
                    audioPlayer = null;
                    BufferData.getInstance().setAudioplayer(audioPlayer);
                    final ProgressDialog progressDialog = BufferData.getInstance().getUniversalProgressLoader();
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    return;
                }
            }

            final ProgressDialog progressDialog= BufferData.getInstance().getUniversalProgressLoader();

            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }
            }

            // A new player is built on each start; RADIO_URL is whatever radioUrl's task stored.
            audioPlayer = new MediaPlayer();
            audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            Log.i("mytag", "Play method Url : " + RADIO_URL);

            audioPlayer.setDataSource(RADIO_URL);

            // The listeners below are set after prepareAsync. This works because the prepared
            // callback is delivered later through the looper of the thread that created the
            // player, after this method has returned.
            audioPlayer.prepareAsync();
            audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (audioPlayer != null) {
                        if (audioPlayer.isPlaying()) {
                            audioPlayer.release();
                            audioPlayer = null;
                        }
                    }
                }
            });

            audioPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    Log.i("mytag", "buffer :" + percent);
                }
            });

            audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // startRadioTimer dismisses the loading dialog once the stream's position
                    // passes 2 ms.
                    startRadioTimer();
                    Utils.getInstance().d("Prepared");
                    audioPlayer.start();

                    // Checked again after preparation, so a song started while the stream was
                    // buffering is paused as well.
                    if (MediaController.getInstance().getPlayingSongDetail() != null && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                        iv_main_player_gifview.stopAnimation();
                    }

                    // Only from here on can playAudio, the exit dialog and the play buttons find
                    // this player through BufferData and stop it.
                    BufferData.getInstance().setAudioplayer(audioPlayer);
                    Utils.getInstance().d("Player set to ");

                }
            });

        } catch (Exception e) {
            // Any failure ends up here, including setDataSource with a null RADIO_URL before
            // radioUrl's task has stored the link. The partly built player is released and the
            // loading dialog is dismissed, so no stream plays.
            if (audioPlayer != null) {
                audioPlayer.release();
                audioPlayer = null;
            }
            BufferData.getInstance().getUniversalProgressLoader().dismiss();
        }
    }

    /*
    this method is used to pause or play current playing song

     */
    private void PlayPauseEvent(View v) {

        // Resuming a song also releases any radio player, so only one source plays. Pausing clears
        // both play buttons' selected state.
        if (MediaController.getInstance().isAudioPaused()) {
            MediaController.getInstance().playAudio(MediaController.getInstance().getPlayingSongDetail());
            iv_play_pause.setSelected(true);
            iv_bottom_play_pause.setSelected(true);
            iv_main_player_gifview.startAnimation();
            MediaPlayer mediaPlayer = BufferData.getInstance().getAudioplayer();
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                BufferData.getInstance().setAudioplayer(mediaPlayer);

            }
        } else {
            MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
            iv_play_pause.setSelected(false);
            iv_play_pause.setSelected(false);
            iv_bottom_play_pause.setSelected(false);
            iv_bottom_play_pause.setSelected(false);
            if (iv_main_player_gifview.isAnimating()) {
                iv_main_player_gifview.stopAnimation();
            } else {
                iv_main_player_gifview.startAnimation();
            }

        }


    }

    public void addObserver() {
        // Registers the five event ids that removeObserver removes. Keep the two lists identical,
        // so that no registration outlives onPause.
        TAG_Observer = MediaController.getInstance().generateObserverTag();
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioDidReset);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioPlayStateChanged);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioDidStarted);
        NotificationManager.getInstance().addObserver(this, NotificationManager.audioProgressDidChanged);
        NotificationManager.getInstance().addObserver(this, NotificationManager.newaudioloaded);
    }

    public void removeObserver() {
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioDidReset);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioPlayStateChanged);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioDidStarted);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.audioProgressDidChanged);
        NotificationManager.getInstance().removeObserver(this, NotificationManager.newaudioloaded);
    }

    public void loadSongsDetails(PojoSongForPlayer songDetail) {
        // songDetail must not be null. s_duration is parsed with Long.valueOf, so a non-numeric
        // value throws NumberFormatException, and a value of 0 shows "00:00:00".
        tv_song_name.setText(songDetail.getS_name());
        tv_bottom_player_song_name.setText(songDetail.getS_name());

        if (tv_total_duration != null) {
            long duration = Long.valueOf(songDetail.getS_duration());
            if (duration != 0) {
                tv_total_duration.setText(Utils.getInstance().milliToString(duration));
            } else {
                tv_total_duration.setText("00:00:00");
            }
        }
        updateProgress(songDetail);

    }

    private void updateProgress(final PojoSongForPlayer mSongDetail) {

        if (sb_player != null) {
            // audioProgress is a fraction that is scaled and truncated; for example, 0.375 becomes
            // 37. The seconds are split into hours, minutes and seconds; for example, 3725 becomes
            // "01:02:05".
            progressValue = (int) (mSongDetail.audioProgress * 100);
            sb_player.setProgress(progressValue);
            sb_player_botm.setProgress(progressValue);


            String timecurrent = String.format("%02d:%02d:%02d", mSongDetail.audioProgressSec / 3600,
                    mSongDetail.audioProgressSec % 3600 / 60,
                    (mSongDetail.audioProgressSec % 60));

            tv_current_duration.setText(timecurrent);
            tv_current_duration_botm.setText(timecurrent);

            final ProgressDialog progressDialog = BufferData.getInstance().getUniversalProgressLoader();
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    // If the loading dialog is showing, the seconds field is checked 200 ms later.
                    // Both values taken there are seconds of the minute, so at 01:05 it is 5 and
                    // the dialog closes, while at 01:00 or 01:01 it stays open until a later
                    // update.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            String currentTime=tv_current_duration.getText().toString();
                            String sec=currentTime.substring(currentTime.length() - 2);
                            int elapsedSec=mSongDetail.audioProgressSec % 60;

                            // hide the loader once playback has moved past the first seconds
                            if (Integer.parseInt(sec)>1 && elapsedSec>1) {
                                progressDialog.dismiss();
                            }
                        }
                    }, 200);
                }
            }

        }
    }

    private void loadAlreadyPlayng() {
        // The saved last song is applied only while audio is not paused. updateTitle then
        // refreshes from MediaController's current song, and loadSongsDetails from the saved one.
        boolean shouldHide = MediaController.getInstance().isAudioPaused();
        PojoSongForPlayer prefsObj = MusicPreferance.getLastSong(context);
        if (prefsObj != null && !shouldHide) {
            songDetail = prefsObj;
            updateTitle(false);
            loadSongsDetails(songDetail);
        }
    }

    private void updateTitle(boolean shutdown) {
        final PojoSongForPlayer mSong = MediaController.getInstance().getPlayingSongDetail();
        // Returns early only when there is no song and shutdown is true. A caller passing false
        // with no current song reaches updateProgress with null, so shutdown must be true whenever
        // nothing is loaded.
        if (mSong == null && shutdown) {

            return;
        }
        updateProgress(mSong);
        // The play buttons show selected while audio runs and unselected while it is paused.
        if (MediaController.getInstance().isAudioPaused()) {
            iv_play_pause.setSelected(false);
            iv_bottom_play_pause.setSelected(false);

        } else {
            iv_play_pause.setSelected(true);
            iv_bottom_play_pause.setSelected(true);
        }

        PojoSongForPlayer songDetail = MediaController.getInstance().getPlayingSongDetail();
        loadSongsDetails(songDetail);

        if (tv_total_duration != null) {
            long longDuration = Long.valueOf(songDetail.getS_duration());
            if (longDuration != 0) {
                tv_total_duration.setText(Utils.getInstance().milliToString(longDuration));
            } else {
                tv_total_duration.setText("00:00:00");
            }
        }

    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Start, state-change and reset events all refresh the title. For a reset, args[1] is read
        // as a Boolean that marks shutdown, so such events must carry at least two arguments.
        // Progress events refresh only the bars and times.
        if (id == NotificationManager.audioDidStarted ||
                id == NotificationManager.audioPlayStateChanged ||
                id == NotificationManager.audioDidReset) {
            boolean shutdown = false;
            if (id == NotificationManager.audioDidReset && (Boolean) args[1]) {
                shutdown = true;
            }
            updateTitle(shutdown);
        } else if (id == NotificationManager.audioProgressDidChanged) {
            updateProgress(MediaController.getInstance().getPlayingSongDetail());
        }
    }

    private void getIntentData() {
        try {
            // For a file URI with a non-empty path, the player is cleared and
            // MusicPreferance.playingSongDetail is played; the URI itself is used only for the
            // check. http and content URIs are only logged. Any exception, including a null
            // scheme, is caught and printed.
            Uri url = getIntent().getData();
            if (url != null) {
                if (url.getScheme().equalsIgnoreCase("file")) {
                    if (!TextUtils.isEmpty(url.getPath())) {
                        MediaController.getInstance().cleanupPlayer(context, true, true);
                        updateTitle(true);
                        MediaController.getInstance().playAudio(MusicPreferance.playingSongDetail);
                    }
                }
                if(url.getScheme().equalsIgnoreCase("http")){
                    LogWriter.info(TAG, url.getPath());
                }
                if(url.getScheme().equalsIgnoreCase("content")){
                    LogWriter.info(TAG, url.getPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a screen as loaded, which enables the swipe-down reveal.
     */
    private void pushFragment(Fragment fragment, String tag, boolean tobackstack) {
        isFragmentLoaded = true;
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment, fragment, tag);
        // The pop is queued before the commit below, so it runs first. The new screen then becomes
        // the only back-stack entry, or the stack stays empty when tobackstack is false.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (tobackstack)
            ft.addToBackStack(tag);
        // commitAllowingStateLoss lets the switch happen even after the activity's state has been
        // saved; the cost is that this transaction can be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void newSongLoaded(Object... args) {

        // args[0] must be a PojoSongForPlayer. The GIF starts, and if the screen in R.id.fragment
        // is one of the six listed song screens, it receives the new song's URL through
        // onLoadSong.
        songDetail = (PojoSongForPlayer) args[0];

        iv_main_player_gifview.startAnimation();
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (f instanceof FragmentSingleGenre) {
            Utils.getInstance().d("url" + songDetail.getS_url());
            ((FragmentSingleGenre) f).onLoadSong(songDetail.getS_url());
        }
        if (f instanceof FragmentFeaturedDjsSong) {
            Utils.getInstance().d("url" + songDetail.getS_url());
            ((FragmentFeaturedDjsSong) f).onLoadSong(songDetail.getS_url());
        }
        if (f instanceof FragmentMyFav) {
            Utils.getInstance().d("url" + songDetail.getS_url());
            ((FragmentMyFav) f).onLoadSong(songDetail.getS_url());
        }
        if (f instanceof FragmentMyPlaylistSong) {
            Utils.getInstance().d("url" + songDetail.getS_url());
            ((FragmentMyPlaylistSong) f).onLoadSong(songDetail.getS_url());
        }
        if (f instanceof Single_Genere) {
            Utils.getInstance().d("url" + songDetail.getS_url());
            ((Single_Genere) f).onLoadSong(songDetail.getS_url());
        }
        if (f instanceof FragmentLtinSingles) {
            Utils.getInstance().d("url" + songDetail.getS_url());
            ((FragmentLtinSingles) f).onLoadSong(songDetail.getS_url());
        }
    }

    private void getAllSongs() {
        final ArrayList<PojoSongForPlayer> songList=new ArrayList<>();

        AsyncTask<Void, Void, String> mTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // This dialog is separate from the shared loading dialog and, unlike it, can be
                // cancelled by the user.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // A JSON or IO failure leaves response null, which onPostExecute reports with a
                // toast.
                String response = null;
                try {
                    JSONObject obj=new JSONObject();
                    obj.put("u_id", Prefs.getPrefInstance().getValue(context,"user_id",""));
                    response = WebInterface.getInstance().doPostRequest("http://musicapp.example/api/all_songs",obj.toString());
                    Utils.getInstance().d("mytag"+obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Utils.getInstance().d("Response : " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                mProgressDialog.dismiss();
                if (result == null) {
                    Toast.makeText(HomeActivity.this, "Response null", Toast.LENGTH_LONG).show();
                    return;
                }

                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray data = object.getJSONArray("data");
                    Utils.getInstance().d("data length : "+data.length());
                    int totlsize;
                    // At most 150 songs are kept; for example, a response with 200 entries yields
                    // its first 150.
                    if(data.length()>150)
                    {
                        totlsize=150;
                    }
                    else
                    {
                        totlsize=data.length();
                    }

                    for(int i=0;i<totlsize;i++)
                    {
                        JSONObject jsonObject=data.optJSONObject(i);
                        // getString throws JSONException when a field is missing. The catch sits
                        // outside the loop, so one bad entry discards the whole list and nothing
                        // plays.
                        String song_id=jsonObject.getString("song_id");
                        Utils.getInstance().d("data song_id : "+song_id);
                        String song_name=jsonObject.getString("song_name");
                        Utils.getInstance().d("data song_name : "+song_name);
                        String song_url=jsonObject.getString("song_url");
                        Utils.getInstance().d("data song_url : "+song_url);
                        String song_time=jsonObject.getString("song_time");
                        Utils.getInstance().d("data song_time : "+song_time);
                        String image=jsonObject.getString("image");
                        Utils.getInstance().d("data image : "+image);
                        String artist_name=jsonObject.getString("artist_name");
                        Utils.getInstance().d("data artist_name : "+artist_name);


                        // song_time is converted to milliseconds by strToMilli and stored as a
                        // string, matching what loadSongsDetails parses back with Long.valueOf.
                        String tottime= String.valueOf(Utils.getInstance().strToMilli(song_time));
                        songList.add(new PojoSongForPlayer(song_name,tottime,song_url,image,artist_name,song_id));
                    }

                    if (songList.size() > 0) {
                        final PojoSongForPlayer mDetail = songList.get(0);
                        final ProgressDialog progressDialog= BufferData.getInstance().getUniversalProgressLoader();
                        if (mDetail != null) {
                            if (progressDialog != null) {
                                Utils.getInstance().d("not null");
                                if (!progressDialog.isShowing()) {
                                    Utils.getInstance().d("not showing");
                                    progressDialog.show();

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            // After 200 ms the first song is paused if it is
                                            // already the one playing. Otherwise the whole list
                                            // becomes the playlist, starting at that song.
                                            if (MediaController.getInstance().isPlayingAudio(mDetail) && !MediaController.getInstance().isAudioPaused()) {
                                                MediaController.getInstance().pauseAudio(mDetail);
                                            } else {
                                                MediaController.getInstance().setPlaylist(songList, mDetail,
                                                        PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                                            }
                                            songDetail = mDetail;
                                            updateTitle(false);
                                            loadSongsDetails(mDetail);
                                        }
                                    }, 200);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        mTask.execute();
    }

    private void registerUser() {

        RestClient client = RestClient.getInstance();

        // The callback is set before the request is sent. A successful reply is parsed but its
        // content is not used.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
            }

            @Override
            public void onNetworkError(String error) {
            }
        });

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("u_id",Prefs.getPrefInstance().getValue(HomeActivity.this,"user_id",""));
            // org.json's put removes the key when the value is null, so a token that does not
            // exist yet leaves "gcm_id" out of the request instead of sending null.
            jsonObj.put("gcm_id", FirebaseInstanceId.getInstance().getToken());
            jsonObj.put("device","android");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.doPostRequest(context, "http://musicapp.example/api/add_user", jsonObj.toString());

    }

    /**
     * A tap on a page of the slider. Slider ids "5" and "6" open the sponsor screen under separate
     * tags, and "4" opens sign-up. Any other id does nothing.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        String id;
        String title;
        if (imageArraylist.size() > 0) {
            Utils.getInstance().d("click");
            // The pager's position indexes imageArraylist. This works because sliderData fills
            // that list in the same order as the image list given to the pager's adapter.
            int pos = customViewPager.getCurrentItem();
            Log.d("mytag", "CustomView Pager Position : " + pos);
            MoreSlider cmd = imageArraylist.get(pos);
            id = cmd.getId();
            title=cmd.getTitle();
            switch (id) {
                case "5":
                    pushFragment(new FragmentSingleSponsor(context, rl_fragments_header,true, cmd.getId(),title), "sponsor_one", false);
                    rl_player.setVisibility(View.GONE);
                    rl_fragments.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    pushFragment(new FragmentSignUp(context, rl_fragments_header, true, rl_fragments_bottom_player), "info", false);
                    rl_player.setVisibility(View.GONE);
                    rl_fragments.setVisibility(View.VISIBLE);
                    break;

                case "6":
                    pushFragment(new FragmentSingleSponsor(context, rl_fragments_header,true, cmd.getId(),title), "sponsor_two", false);
                    rl_player.setVisibility(View.GONE);
                    rl_fragments.setVisibility(View.VISIBLE);
                    break;

                case "default":

                    break;

            }
        }
    }

    private void pushInnerFragment(Fragment fragment, String tag, boolean tobackstack) {
        // Adds to the back stack without clearing it. A plain commit throws IllegalStateException
        // if the activity has already saved its state.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment, fragment, tag);
        if (tobackstack)
            ft.addToBackStack(tag);
        ft.commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap outside the focused EditText clears its focus and hides the keyboard. The event is
        // always passed on, so the tap still reaches the view beneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The live stream is the link of the last entry of Pages/radio. Until it arrives RADIO_URL is
     * null, and the radio button then fails as playAudio describes.
     */
    private void radioUrl() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    JSONArray data = new JSONObject(WebInterface.getInstance().doPostRequest("http://music-api.example/radioapp/api/Pages/radio", "{}")).getJSONArray("data");
                    // The last entry's link is used. An empty data array gives index -1, which
                    // throws, so the task returns null.
                    return data.getJSONObject(data.length() - 1).getString("link");
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String link) {
                RADIO_URL = link;
            }
        }.execute();
    }

    public void sliderData() {
        // With no network only a toast appears, and the slider stays empty until the next
        // onCreate.
        if(CheckNetwork.isInternetAvailable(context)) {
            new sliderData().execute();

    } else{
        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_LONG).show();
    }
}

    private class sliderData extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * A plain GET; any exception, including a null body, yields null.
         */
        protected String doInBackground(String... values) {
            try {
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

                OkHttpClient client = new OkHttpClient();

                Request request = new Request.Builder()
                        .url("http://musicapp.example/api/slider")
                        .build();
                Response response = client.newCall(request).execute();
                return response.body().string();
            } catch (Exception e) {
                return null;
            }
        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.d("mytag", "Slider Response : " + response);
            if (response == null) {

                Toast.makeText(HomeActivity.this, "Response null", Toast.LENGTH_LONG).show();
                Log.d("Slider Response is:", "null");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Only status 1 fills the slider. The two lists are filled in one loop, so an
                    // index means the same slide in both. A missing "image" field throws
                    // JSONException before the adapter is set.
                    if (status == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        customViewPager = (CustomViewPager) findViewById(R.id.customViewPager);
                        imageArraylist1 = new ArrayList<ImageSliderModel>();
                        imageArraylist = new ArrayList<MoreSlider>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.optJSONObject(i);
                                String url = object.getString("image");
                                imageArraylist1.add(new ImageSliderModel(url));
                                imageArraylist.add(new MoreSlider(url, object.optString("title"), object.optString("id")));
                                Log.d("mainActivity", "Size is:" + url);

                        }

                    adapterViewPager = new AdapterViewPager(imageArraylist1, context);
                    customViewPager.setAdapter(adapterViewPager);
                    // Starting the slider timer cancels the radio timer if that one is current,
                    // since both use progressTimer.
                    startImageSliderTimer();
                    }
                    System.out.println(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void startImageSliderTimer() {
        synchronized (progressTimerSync) {
            if (progressTimer != null) {
                try {
                    progressTimer.cancel();
                    progressTimer = null;
                } catch (Exception e) {
                }
            }
            progressTimer = new Timer();
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (sync) {
                        runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Moves to the next slide every 4000 ms and wraps at the adapter's
                                // count; with 3 slides the order is 0, 1, 2, 0.
                                int position = customViewPager.getCurrentItem();
                                position = position + 1;
                                if (position == adapterViewPager.getCount()) {
                                    customViewPager.setCurrentItem(0);
                                } else {
                                    customViewPager.setCurrentItem(position);
                                }
                            }
                        });
                    }
                }
            }, 0, 4000);
        }
    }


    public void googleAdview() {
        // Without a network, the ad keys already in prefs stay in use.
        if (CheckNetwork.isInternetAvailable(context)) {
            new googleAdds().execute();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    private class googleAdds extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String doInBackground(String... values) {
            try {
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

                OkHttpClient client = new OkHttpClient();

                Request request = new Request.Builder()
                        .url("http://musicapp.example/api/googleads")
                        .build();
                Response response = client.newCall(request).execute();
                return response.body().string();
            } catch (Exception e) {
                return null;
            }
        }

        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            Log.d("mytag", "add Response : " + response);

            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    Log.d("mytag", "status is---" + status);
                    // "msg" is read with getString, so a response without it throws before any key
                    // is stored. A status other than 1 shows the server's message as a toast.
                    String msg = jsonObject.getString("msg");
                    Log.d("mytag", "message is---" + msg);
                    if (status == 1) {
                        android_key = jsonObject.getString("android_key");
                        android_interstitial = jsonObject.getString("android_interstitial");
                        Log.d("mytag", "my ad key is-----" + android_key);

                        // Stored for the ads built afterwards; see the googleAdview call in
                        // onCreate.
                        Prefs.getPrefInstance().setValue(context, "googleadskey", android_key);
                        Prefs.getPrefInstance().setValue(context, "android_interstitial", android_interstitial);

                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

                    }
                    System.out.println(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Page-change callbacks for the slider interfaces; no work happens here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Date and time picker callbacks; both are empty.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

    }
}
