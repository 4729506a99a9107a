/*
 * Tests for the list menu: each test opens it with btn_more and then btn_menu, taps a row by its
 * title, and checks the screen that opens. Depending on the row, that check is the text or web
 * page it loads, the audio it starts, or the requests the backend records. Fragment changes and
 * loaded content arrive on the main looper, so most steps are followed by idle() or waitUntil
 * rather than checked at once. The helpers always read from whatever fragment shown() returns when
 * they are called. Some tests keep one RecyclerView while its adapter is swapped for the next
 * level.
 */
package com.vellarel.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellarel.Adapter.AdapterPlaylistSongsDJ;
import com.vellarel.AppTest;
import com.vellarel.Manager.MediaController;
import com.vellarel.R;
import com.vellarel.utility.BufferData;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The list menu, which the menu's btn_menu opens, and the screens it leads to. */
public class ListMenuTest extends AppTest {

    /**
     * Looks the id up in the view of the fragment on screen at call time, so a lookup after a
     * screen change finds the new screen's view.
     */
    private View view(int id) {
        return shown().getView().findViewById(id);
    }

    /**
     * Casts to TextView, so the id must name a text view, and copies the text to a String so
     * equals compares contents.
     */
    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Opens the list menu and taps the row with the title, as a finger does. */
    private void openRow(String title) {
        // Reaches the list menu from any screen: btn_more first, then btn_menu on the screen that
        // opens, and the result must be FragmentMore.
        click(R.id.btn_more);
        shown().getView().findViewById(R.id.btn_menu).performClick();
        idle();
        assertTrue(shown() instanceof FragmentMore);
        RecyclerView rows = list(R.id.rv_more);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
                // The tap lands at x 10 and the row's vertical middle in list coordinates, so a
                // row with top 120 and height 60 is hit at y 150. The events go through the list's
                // touch dispatch rather than performClick, so the row's screen must open from
                // touch handling, with the up event 50 ms after the down.
                long now = SystemClock.uptimeMillis();
                float y = row.getTop() + row.getHeight() / 2f;
                rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
                rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
                idle();
                return;
            }
        }
        // Reached only when no row carries the title, and the failure names the title that was
        // looked for.
        throw new AssertionError("no row " + title);
    }

    private void waitForPage(String url) {
        WebView page = (WebView) view(R.id.webView);
        // Polls the shadow WebView's last loaded URL; equals is called on the expected url, so a
        // null before the first load just keeps the wait going.
        waitUntil(url + " loads", () -> url.equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void missionAndTheLiveVideoPage() {
        openRow("Mission");
        waitUntil("the mission shows", () -> text(R.id.tv_profile).equals("Our mission is music for every night."));
        // This openRow starts from the mission screen, so btn_more must lead to the list menu from
        // there too.
        openRow("UStream Live Video");
        waitForPage("http://musicapp.example/page/live");
    }

    @Test
    public void radioPlaysAndStops() {
        openRow("On Air Live Radio");
        assertTrue(shown() instanceof FragmentRadio);
        idle();
        view(R.id.buttonControlStart).performClick();
        // Playback is seen through the player stored in BufferData, so starting must store it
        // there.
        waitUntil("the radio plays", () -> BufferData.getInstance().getAudioplayer() != null);
        MediaPlayer radio = BufferData.getInstance().getAudioplayer();
        assertEquals(DataSource.toDataSource("http://musicapp.example/media/radio.mp3"), shadowOf(radio).getDataSource());
        assertTrue(radio.isPlaying());
        view(R.id.buttonControlStart).performClick();
        // There is no wait before this check: the stop tap must clear the stored player within the
        // click itself.
        assertNull(BufferData.getInstance().getAudioplayer());

        // a second tap while the stream is still being prepared replaces it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 5000));
        // ShadowMediaPlayer.MediaInfo gets a 180 s length and a 5 s preparation delay here. After
        // the 1 s idle below, the stream is therefore still preparing when the next tap comes.
        view(R.id.buttonControlStart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Reads the fragment's private audioPlayer field by reflection to keep a handle on the
        // player that is still preparing.
        MediaPlayer first = ReflectionHelpers.getField(shown(), "audioPlayer");
        view(R.id.buttonControlStart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // END is the state a MediaPlayer enters on release, so the player from the earlier tap
        // must have been released rather than left preparing.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void sponsorsAndOneSponsorWithItsImages() {
        openRow("Sponsor");
        RecyclerView sponsors = list(R.id.rv_sponsor);
        // Row 1 is checked by its title while row 0 is the one opened, so both the order of the
        // list and its click handling are covered.
        assertEquals("Beat Cafe", ((TextView) row(sponsors, 1, R.id.tv_title)).getText().toString());
        row(sponsors, 0, R.id.rl_main).performClick();
        idle();
        assertTrue(shown() instanceof FragmentSingleSponsor);
        RecyclerView images = list(R.id.rv_inside_image);
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals("Music Lane 3", text(R.id.tv_address));
        // After Back, btn_menu on the screen Back returns to must still open FragmentMore.
        home.onBackPressed();
        idle();
        view(R.id.btn_menu).performClick();
        idle();
        assertTrue(shown() instanceof FragmentMore);
    }

    @Test
    public void settingsAndItsFourPages() {
        openRow("Settings");
        // Each settings entry is opened and then closed with Back, so the next view() lookup finds
        // the settings screen's entries again; tv_settings_4 is not tapped.
        view(R.id.tv_settings_1).performClick();
        idle();
        waitUntil("the terms show", () -> text(R.id.tv_profile).equals("Use the app for personal listening only."));
        home.onBackPressed();
        idle();
        view(R.id.tv_settings_2).performClick();
        idle();
        waitUntil("the privacy text shows", () -> text(R.id.tv_profile).equals("We keep only your device id and what you save."));
        home.onBackPressed();
        idle();
        view(R.id.tv_settings_3).performClick();
        idle();
        waitForPage("http://musicapp.example/page/support");
        home.onBackPressed();
        idle();
        view(R.id.tv_settings_5).performClick();
        idle();
        waitForPage("http://musicapp.example/page/how");
    }

    @Test
    public void featuredDjsADjsSongsAndInstagram() {
        openRow("Featured Djs");
        RecyclerView djs = list(R.id.rv_list);
        // The count row shows the number of tracks followed by the word track, here 2 for the
        // first DJ.
        assertEquals("2 track", ((TextView) row(djs, 0, R.id.tv_count)).getText().toString());
        row(djs, 0, R.id.rl_main).performClick();
        idle();
        RecyclerView songs = list(R.id.rv_featured_djs_song);
        assertEquals(2, songs.getAdapter().getItemCount());
        row(songs, 1, R.id.ll_main).performClick();
        waitUntil("the DJ's song plays", () -> MediaController.getInstance().getPlayingSongDetail() != null
                && MediaController.getInstance().getPlayingSongDetail().getS_name().equals("Club Anthem"));
        // Tapping the like area of row 0 must raise its counter to 1 without leaving the screen.
        row(songs, 0, R.id.rl_fav_like).performClick();
        waitUntil("the like is counted", () -> ((TextView) row(songs, 0, R.id.tv_fav_like_count)).getText().toString().equals("1"));
        // backend.plain must not list the like request, as the message says it goes over https.
        assertFalse("sent over https", backend.plain.contains("addlike"));
        view(R.id.insta).performClick();
        idle();
        waitForPage("http://musicapp.example/page/dj-marco");
        home.onBackPressed();
        idle();
        // Coming back from the Instagram page must leave the same 2 rows; adding the songs again
        // would show 4.
        assertEquals("listed once after Back", 2, list(R.id.rv_featured_djs_song).getAdapter().getItemCount());
    }

    @Test
    public void featuredArtistsAndAnArtistsSongs() {
        openRow("Featured Artist");
        RecyclerView artists = list(R.id.rv_list);
        assertEquals("Luna Vega", ((TextView) row(artists, 1, R.id.tv_title)).getText().toString());
        row(artists, 1, R.id.rl_main).performClick();
        idle();
        assertTrue(shown() instanceof FragmentFeaturedArtistSongs);
        RecyclerView songs = list(R.id.rv_featured_djs_song);
        assertEquals(2, songs.getAdapter().getItemCount());
        assertEquals("Corazon Latino", ((TextView) row(songs, 0, R.id.tv_favorite_song_anme_dj)).getText().toString());
        // The DJ screen opens its page through insta, but the artist screen hides that button.
        assertEquals(View.GONE, view(R.id.insta).getVisibility());
    }

    @Test
    public void djMixAlbumsAndOneAlbumsSongs() {
        openRow("DJ Mixes");
        // One RecyclerView shows the albums and, after a tap, the album's songs, because the
        // adapter is swapped in place. The test therefore keeps this reference and waits on the
        // adapter's type.
        RecyclerView list = list(R.id.rv_list);
        assertEquals("Club Sessions", ((TextView) row(list, 0, R.id.tv_title)).getText().toString());
        row(list, 0, R.id.rl_main).performClick();
        waitUntil("the album's songs are listed", () -> list.getAdapter() instanceof AdapterPlaylistSongsDJ);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Deep House Mix", ((TextView) row(list, 1, R.id.tv_favorite_song_anme_dj)).getText().toString());
        row(list, 1, R.id.ll_main).performClick();
        waitUntil("the mix plays", () -> MediaController.getInstance().getPlayingSongDetail() != null
                && MediaController.getInstance().getPlayingSongDetail().getS_name().equals("Deep House Mix"));

        // The option menu of row 1 opens a dialog whose add-to-playlist entry leads to a second
        // dialog with the new-playlist field. The last call only needs that second dialog to be
        // found.
        row(list, 1, R.id.iv_fav_option_menu).performClick();
        assertEquals("Add To Playlist", ((TextView) dialogWith(R.id.tv_custom_dilog_add_playlist).findViewById(R.id.tv_custom_dilog_add_playlist)).getText().toString());
        tapInDialog(R.id.tv_custom_dilog_add_playlist);
        dialogWith(R.id.tv_custom_dilog_new_playlist);
    }

    @Test
    public void aSlideTapOpensItsSponsorOrSignUp() {
        // The slider sits on the home activity itself, so it is found there rather than in the
        // shown fragment.
        ViewPager slider = find(home, R.id.customViewPager);
        waitUntil("the slider is filled", () -> slider.getAdapter() != null);
        // Page 2 must open a sponsor and page 0 the sign-up form, so the screen a tap opens
        // depends on the slide.
        tapPage(slider, 2);
        assertTrue(shown() instanceof FragmentSingleSponsor);
        waitUntil("the sponsor shows", () -> text(R.id.tv_address).equals("Coffee Road 9"));

        home.onBackPressed();
        idle();
        tapPage(slider, 0);
        assertTrue(shown() instanceof FragmentSignUp);
    }

    /** Shows the page, as a swipe to it does, and taps it. */
    private void tapPage(ViewPager slider, int position) {
        // Jumping without smooth scrolling sets the scroll offset at once, so the check below does
        // not wait for an animation.
        slider.setCurrentItem(position, false);
        // Gives the ViewPager a fixed 300 by 100 size and a layout pass, since without them every
        // page sits at 0 and the loop could not tell them apart.
        slider.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 300, 100);
        for (int i = 0; i < slider.getChildCount(); i++) {
            View page = slider.getChildAt(i);
            // The shown page is the one whose left edge lines up with the scroll offset. For
            // position 2 with 300-wide pages, the scroll is 600 and that page starts at 600, so
            // 600 minus 600 gives 0.
            if (page.getLeft() - slider.getScrollX() == 0) {
                page.performClick();
                idle();
                return;
            }
        }
        // The failure reports the child count, the scroll and the first page's left edge, which
        // are the values the match above depends on.
        throw new AssertionError("no page " + position + " shown: " + slider.getChildCount() + " pages, scroll " + slider.getScrollX() + ", first at " + slider.getChildAt(0).getLeft());
    }
}
