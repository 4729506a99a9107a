/*
 * Drives HomeActivity end to end against the backend. It covers the banner and slider, device
 * registration, the stored ad keys, the play controls on the top and bottom bars, seeking, the
 * repeat and shuffle flags, the radio stream, switching panes by button and by swipe, rotation,
 * and Back. Each test starts from the home screen that AppTest has built. Results are read from
 * the views, from the MediaController and BufferData singletons, and from Prefs.
 */
package com.vellarel.Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vellarel.AppTest;
import com.vellarel.Fragments.FragmentInbox;
import com.vellarel.Fragments.FragmentMoreNew;
import com.vellarel.Manager.MediaController;
import com.vellarel.R;
import com.vellarel.utility.BufferData;
import com.vellarel.utility.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class HomeActivityTest extends AppTest {

    @Test
    public void homeShowsBannerAndSliderRegistersDeviceAndStoresAdKeys() {
        // The banner pager has 4 pages right away, while the slider only gets an adapter once its
        // request has come back, hence the wait before its count is read.
        assertEquals(4, ((ViewPager) find(home, R.id.pager)).getAdapter().getCount());
        waitUntil("the slider is filled", () -> ((ViewPager) find(home, R.id.customViewPager)).getAdapter() != null);
        assertEquals(3, ((ViewPager) find(home, R.id.customViewPager)).getAdapter().getCount());
        waitUntil("the device is registered", () -> backend.devices.contains(DEVICE));
        // Only the ends of the stored keys are compared, since the app writes whatever values the
        // backend returns.
        waitUntil("the ad keys are stored", () -> Prefs.getPrefInstance().getValue(home, "googleadskey", "").endsWith("0001"));
        assertTrue(Prefs.getPrefInstance().getValue(home, "android_interstitial", "").endsWith("0002"));

        // With the slider route refused, a fresh HomeActivity must never set a slider adapter; one
        // second of real time, with the looper run between sleeps, gives the failed reply time to
        // arrive before the null is checked.
        backend.trouble.put("slider", "refuse");
        HomeActivity refused = Robolectric.buildActivity(HomeActivity.class).setup().get();
        long answered = System.currentTimeMillis() + 1000;
        waitUntil("the slider is answered", () -> System.currentTimeMillis() > answered);
        assertNull(((ViewPager) find(refused, R.id.customViewPager)).getAdapter());
    }

    private String songName() {
        return ((TextView) find(home, R.id.tv_song_name)).getText().toString();
    }

    /** Play with nothing loaded fetches all songs and plays the first, once its loader has closed. */
    private void playFirstSong() {
        click(R.id.iv_play_pause);
        waitUntil("the first song plays", () -> MediaController.getInstance().getPlayingSongDetail() != null);
        waitUntil("the loader closes", () -> !BufferData.getInstance().getUniversalProgressLoader().isShowing());
        // The first song of the all-songs reply is Midnight Drive, and the later next and previous
        // tests count from it.
        assertEquals("Midnight Drive", songName());
    }

    @Test
    public void playPauseAndResume() {
        // With the all-songs route set to drop, pressing play shows the toast "Response null" and
        // starts nothing; clearing the trouble then lets the very same button succeed.
        backend.trouble.put("all_songs", "drop");
        click(R.id.iv_play_pause);
        waitUntil("the failure shows", () -> "Response null".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MediaController.getInstance().getPlayingSongDetail());
        backend.trouble.clear();
        playFirstSong();
        assertTrue(find(home, R.id.iv_play_pause).isSelected());
        assertFalse(MediaController.getInstance().isAudioPaused());

        // The top button pauses the song, and the bottom button's selected state follows it, so
        // both bars show the same play state.
        click(R.id.iv_play_pause);
        assertTrue(MediaController.getInstance().isAudioPaused());
        assertFalse(find(home, R.id.iv_bottom_play_pause).isSelected());

        // Resuming from the bottom bar continues the same song instead of loading a new one.
        click(R.id.iv_bottom_play_pause);
        assertFalse(MediaController.getInstance().isAudioPaused());
        assertEquals("Midnight Drive", songName());

        // an audio file handed to the app restarts the song
        Intent file = new Intent(home, HomeActivity.class).setData(Uri.parse("file:///sdcard/Music/song.mp3"));
        Robolectric.buildActivity(HomeActivity.class, file).setup();
        // The second HomeActivity shares the MediaController singleton, so the restarted song is
        // checked there.
        assertEquals("Midnight Drive", MediaController.getInstance().getPlayingSongDetail().getS_name());
        assertFalse(MediaController.getInstance().isAudioPaused());
    }

    @Test
    public void nextAndPreviousFromTopAndBottomBars() {
        playFirstSong();
        // Top-bar and bottom-bar buttons take turns, so both pairs are exercised: first to second
        // to third, then back again. Each wait for the loader lets one song change settle before
        // the next tap.
        click(R.id.btn_next);
        waitUntil("the second song plays", () -> songName().equals("Sunset Boulevard"));
        waitUntil("the loader closes", () -> !BufferData.getInstance().getUniversalProgressLoader().isShowing());
        click(R.id.btn_bottom_player_next);
        waitUntil("the third song plays", () -> songName().equals("Ocean Lights"));
        waitUntil("the loader closes", () -> !BufferData.getInstance().getUniversalProgressLoader().isShowing());
        click(R.id.btn_previous);
        waitUntil("the second song plays again", () -> songName().equals("Sunset Boulevard"));
        waitUntil("the loader closes", () -> !BufferData.getInstance().getUniversalProgressLoader().isShowing());
        click(R.id.btn_bottom_player_previous);
        waitUntil("the first song plays again", () -> songName().equals("Midnight Drive"));
    }

    @Test
    public void seekMovesToTheFractionOfTheSong() {
        playFirstSong();
        // the seek bar is read 100 ms after it is let go: let go of it just after a progress update
        int seconds = MediaController.getInstance().getPlayingSongDetail().audioProgressSec;
        // Steps the looper 10 ms at a time until audioProgressSec changes, which marks the moment
        // of a progress update.
        while (MediaController.getInstance().getPlayingSongDetail().audioProgressSec == seconds)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        SeekBar seekBar = find(home, R.id.sb_player);
        // Progress 50 of the bar is half of the 180 s song that AppTest sets up, so the player
        // should reach 90 s, shown as 00:01:30, hence the check for the 00:01:3 prefix.
        seekBar.setProgress(50);
        // setProgress alone does not call onStopTrackingTouch, so the listener is called directly,
        // as letting go of the bar would do.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        waitUntil("the song is half played", () -> MediaController.getInstance().getPlayingSongDetail().audioProgressSec >= 90);
        waitUntil("the time label follows", () -> ((TextView) find(home, R.id.tv_current_duration)).getText().toString().startsWith("00:01:3"));
    }

    @Test
    public void repeatAndShuffleTogglesAreStored() {
        click(R.id.btn_repeat);
        // Each toggle stores "1" or "0" under the keys isRepear and isdhuffel as they stand.
        assertEquals("1", Prefs.getPrefInstance().getValue(home, "isRepear", ""));
        click(R.id.botm_shuffle);
        assertEquals("1", Prefs.getPrefInstance().getValue(home, "isdhuffel", ""));
        click(R.id.btn_repeat);
        assertEquals("0", Prefs.getPrefInstance().getValue(home, "isRepear", ""));
        assertFalse(find(home, R.id.btn_repeat).isSelected());
        // Repeat and shuffle are independent: turning repeat off leaves shuffle selected.
        assertTrue(find(home, R.id.botm_shuffle).isSelected());
    }

    @Test
    public void radioPlaysTheBackendStreamAndStops() {
        // RADIO_URL is read by reflection from HomeActivity and is filled from a backend reply;
        // the radio is tapped only once it is set.
        waitUntil("the stream link is known", () -> ReflectionHelpers.getField(home, "RADIO_URL") != null);
        click(R.id.offradio);
        waitUntil("the radio plays", () -> BufferData.getInstance().getAudioplayer() != null);
        MediaPlayer radio = BufferData.getInstance().getAudioplayer();
        // The player's data source must be the stream link that the backend supplied.
        assertEquals(DataSource.toDataSource("http://musicapp.example/media/radio.mp3"), shadowOf(radio).getDataSource());
        assertTrue(radio.isPlaying());
        assertEquals("1", Prefs.getPrefInstance().getValue(home, "onair", ""));
        assertTrue(find(home, R.id.offradio).isSelected());
        waitUntil("the loader closes", () -> !BufferData.getInstance().getUniversalProgressLoader().isShowing());

        click(R.id.offradio);
        // A second tap releases the player, so BufferData holds none and onair goes back to "0".
        assertNull(BufferData.getInstance().getAudioplayer());
        assertEquals("0", Prefs.getPrefInstance().getValue(home, "onair", ""));
        assertFalse(find(home, R.id.offradio).isSelected());

        // addException makes setting this data source throw an IOException, so the third tap takes
        // the failure path; the loader must still close and no player may be kept.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://musicapp.example/media/radio.mp3"), new IOException("unreachable"));
        click(R.id.offradio);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("the loader closes when the stream fails", BufferData.getInstance().getUniversalProgressLoader().isShowing());
        assertNull(BufferData.getInstance().getAudioplayer());
    }

    /**
     * Feeds the view's own touch listener a down, a halfway move and an up, 20 ms apart at x 100;
     * a fromY smaller than toY is a downward swipe, and two idles give 600 ms of looper time for
     * the pane switch.
     */
    private void swipe(View view, float fromY, float toY) {
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        long start = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        listener.onTouch(view, MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        listener.onTouch(view, MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, 100, toY, 0));
        idle();
        idle();
    }

    private boolean playerShown() {
        // The player pane and the fragment pane are shown one at a time, so both visibilities are
        // checked.
        return find(home, R.id.rl_player_mt).getVisibility() == View.VISIBLE && find(home, R.id.rl_fragments).getVisibility() == View.GONE;
    }

    @Test
    public void menuBottomBarPlayerButtonAndSwipesSwitchPanes() {
        click(R.id.btn_more);
        assertTrue(shown() instanceof FragmentMoreNew);
        assertFalse(playerShown());

        shown().getView().findViewById(R.id.btn_player).performClick();
        assertTrue(playerShown());

        // A downward swipe on the banner pager, from y 100 to y 500, hides the player and shows
        // the fragments.
        swipe(find(home, R.id.pager), 100, 500);
        assertEquals(View.GONE, find(home, R.id.rl_player_mt).getVisibility());
        assertEquals(View.VISIBLE, find(home, R.id.rl_fragments).getVisibility());

        click(R.id.rl_fragments_bottom_player);
        assertTrue(playerShown());

        click(R.id.btn_more);
        // An upward swipe on the bottom mini player, from y 500 to y 100, brings the player back.
        swipe(find(home, R.id.rl_fragments_bottom_player), 500, 100);
        assertTrue(playerShown());
    }

    @Test
    public void aRotationWithAScreenOpenStartsAgainOnThePlayer() {
        openMenuTile(R.id.biography);
        // recreate() replaces the activity with a new instance, so home is read again from the
        // controller before any view is looked up.
        homeController.recreate();
        home = homeController.get();
        idle();
        assertTrue(playerShown());
        click(R.id.btn_more);
        assertTrue(shown() instanceof FragmentMoreNew);
    }

    @Test
    public void backAsksToExitOnThePlayerReturnsFromOuterAndPopsInner() {
        home.onBackPressed();
        idle();
        Dialog exit = null;
        // ShadowDialog keeps every dialog shown during the test, including closed ones, so only
        // showing dialogs that mention exit are counted, and there must be exactly one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && message.getText().toString().contains("exit")) {
                assertNull("one exit dialog", exit);
                exit = dialog;
            }
        }
        assertEquals("Are you sure want to exit?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        exit.dismiss();

        click(R.id.btn_more);
        // Inbox is opened from the More screen, so the first Back returns to More and the second
        // returns to the player.
        shown().getView().findViewById(R.id.Inbox).performClick();
        idle();
        assertTrue(shown() instanceof FragmentInbox);
        home.onBackPressed();
        idle();
        assertTrue(shown() instanceof FragmentMoreNew);
        home.onBackPressed();
        idle();
        assertTrue(playerShown());
    }
}
