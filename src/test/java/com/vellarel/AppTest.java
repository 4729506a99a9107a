/*
 * Base class for the Robolectric UI tests. One backend starts per test class and is reset before
 * each test. Media sources get a fixed length and the device id is set before the app launches
 * through SplashActivity into HomeActivity. After each test the player and MusicPreferance's
 * static playlists are cleared, so no song carries over. The helpers run the main looper by hand,
 * because backend replies come back on other threads and only reach the views when the looper
 * runs.
 */
package com.vellarel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.vellarel.Activites.HomeActivity;
import com.vellarel.Activites.SplashActivity;
import com.vellarel.Manager.MediaController;
import com.vellarel.Manager.MusicPreferance;
import com.vellarel.utility.WebInterface;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the app as Android does, from the splash screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Written as ANDROID_ID before launch, so the app acts as this device, and the tests send the
     * same value as u_id.
     */
    protected static final String DEVICE = "device-1";
    protected static Backend backend;
    protected HomeActivity home;
    protected ActivityController<HomeActivity> homeController;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @Before
    public void startApp() {
        backend.reset();
        // Every data source reports a length of 180 000 ms and no preparation delay, so the seek
        // and progress checks rest on a 3-minute song.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time let the splash start its next screen; Robolectric only
        // records that intent, so it is replayed into a real HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opens the home screen", next);
        homeController = Robolectric.buildActivity(HomeActivity.class, next).setup();
        home = homeController.get();
    }

    @After
    public void stopPlayer() {
        MediaController.getInstance().cleanupPlayer(home, false, true);
        MusicPreferance.playlist.clear();
        MusicPreferance.shuffledPlaylist.clear();
        MusicPreferance.playingSongDetail = null;
    }

    /** Runs the main looper, and lets background requests finish, until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // At most 500 rounds of 50 ms looper time, about 25 s simulated, before failing; the 10 ms
        // real sleep in each round is what lets background requests make progress.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean())
                return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting until " + what);
    }

    protected void click(int id) {
        View view = home.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // 300 ms of looper time after the click lets posted UI work finish before any assertion.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** What another client of the backend does before the user looks, e.g. a favourite added elsewhere. */
    protected static JSONObject seed(String url, String json) {
        try {
            // Posts straight to the backend with the app's own WebInterface and parses the reply
            // as a JSON object; any failure fails the test.
            return new JSONObject(WebInterface.getInstance().doPostRequest(url, json));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the menu with btn_more, then one of its tiles. */
    protected void openMenuTile(int tile) {
        click(R.id.btn_more);
        shown().getView().findViewById(tile).performClick();
        idle();
    }

    /** Opens a menu tile whose load is slow and leaves it at once: its loader must go with it. */
    protected void leaveWhileLoading(int tile, String route) {
        backend.trouble.put(route, "slow");
        openMenuTile(tile);
        // Taken right after the tile opens, so the latest dialog is the loader for the slow route.
        Dialog loading = ShadowDialog.getLatestDialog();
        home.onBackPressed();
        idle();
        assertFalse("the loader goes with the screen", loading.isShowing());
        // Clearing here lets the caller open the same tile again at normal speed.
        backend.trouble.clear();
    }

    /** The list in the shown screen, once it has rows, laid out so that its rows can be tapped. */
    protected RecyclerView list(int id) {
        RecyclerView list = shown().getView().findViewById(id);
        waitUntil("the list has rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // RecyclerView binds rows only after measure and layout, and the fixed 1000 by 4000 box
        // gives room for the rows the tests tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** A view of one row of a list, found by its id. */
    protected static <T extends View> T row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        // findViewHolderForAdapterPosition finds only laid-out rows, so the position must fit in
        // the 4000-pixel box.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return row.getId() == id ? (T) row : row.findViewById(id);
    }

    /** The showing dialog that holds the view, once it is up. */
    protected static Dialog dialogWith(int id) {
        // A one-element array lets the lambda hand back the dialog; when several showing dialogs
        // hold the id, the last one in the list is kept.
        Dialog[] found = {null};
        waitUntil("a dialog shows", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (dialog.isShowing() && dialog.findViewById(id) != null)
                    found[0] = dialog;
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a view in the showing dialog that holds it. */
    protected static void tapInDialog(int id) {
        dialogWith(id).findViewById(id).performClick();
        idle();
    }

    protected Fragment shown() {
        // Whichever fragment currently fills the R.id.fragment container.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    protected static <T extends View> T find(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
