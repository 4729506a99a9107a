/*
 * Tests that drive MediaController through setPlaylist and its play, pause, seek and skip methods.
 * Each song reports a 180 s length and no preparation delay, so playback begins during the first
 * looper idle. Time is moved on with idleFor on the main looper, and progress is read from the
 * song objects, which the player updates. Repeat and shuffle come from values written to Prefs
 * before play.
 */
package com.vellarel.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.vellarel.Model.PojoSongForPlayer;
import com.vellarel.phonemidea.PhoneMediaControl;
import com.vellarel.utility.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** The player as the song lists and the home screen drive it. */
@RunWith(RobolectricTestRunner.class)
public class MediaControllerTest {

    private final MediaController player = MediaController.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();
    private final ArrayList<PojoSongForPlayer> songs = new ArrayList<>();

    @Before
    public void setUp() {
        // MediaInfo takes 180 000 ms as the length, which matches the songs' duration string, and
        // 0 ms of preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        for (int i = 1; i <= 3; i++)
            songs.add(new PojoSongForPlayer("Song " + i, "Artist", "180000", "http://musicapp.example/media/" + i + ".mp3", "image"));
    }

    @After
    public void tearDown() {
        // The player comes from getInstance rather than a constructor, so each test cleans it up
        // to leave nothing playing for the next one.
        player.cleanupPlayer(context, false, true);
    }

    private void play(int index) {
        // Two seconds of looper time let the chosen song prepare, start and advance, and the first
        // test relies on at least 1 s of progress.
        player.setPlaylist(songs, songs.get(index), PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String playing() {
        return player.getPlayingSongDetail().getS_name();
    }

    /**
     * The values are the strings 1 for on and 0 for off.
     */
    private void settings(String repeat, String shuffle) {
        Prefs.getPrefInstance().setValue(context, "isRepear", repeat);
        Prefs.getPrefInstance().setValue(context, "isdhuffel", shuffle);
    }

    @Test
    public void aListPlaysFromTheChosenSongAndPausesAndResumes() {
        // Before anything is loaded, isAudioPaused already reports true.
        assertTrue("nothing loaded counts as paused", player.isAudioPaused());
        play(1);
        assertEquals("Song 2", playing());
        assertTrue(player.isPlayingAudio(songs.get(1)));
        assertFalse(player.isPlayingAudio(songs.get(0)));
        assertFalse(player.isAudioPaused());
        assertTrue(songs.get(1).audioProgressSec >= 1);

        player.pauseAudio(songs.get(1));
        int paused = songs.get(1).audioProgressSec;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(player.isAudioPaused());
        // Five seconds after the pause, the progress must not have moved.
        assertEquals(paused, songs.get(1).audioProgressSec);

        player.playAudio(songs.get(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(player.isAudioPaused());
        // After resuming, 3 s of looper time must add at least 2 s, which leaves one second of
        // slack.
        assertTrue("resumed where it paused", songs.get(1).audioProgressSec >= paused + 2);
    }

    @Test
    public void nextAndPreviousStopAtTheEndsWithoutRepeat() {
        settings("0", "0");
        play(0);
        // Without repeat, previous on the first song and next on the last song both leave the same
        // song playing.
        player.playPreviousSong();
        assertEquals("Song 1", playing());
        player.playNextSong();
        player.playNextSong();
        assertEquals("Song 3", playing());
        player.playNextSong();
        assertEquals("Song 3", playing());
    }

    @Test
    public void nextAndPreviousWrapRoundWithRepeat() {
        settings("1", "0");
        play(2);
        // With repeat, next on the last song wraps to the first, and previous wraps back to the
        // last.
        player.playNextSong();
        assertEquals("Song 1", playing());
        player.playPreviousSong();
        assertEquals("Song 3", playing());
    }

    @Test
    public void shuffleGoesThroughEverySongOnce() {
        settings("0", "1");
        play(0);
        Set<String> heard = new HashSet<>();
        // Six steps back and six forward collect 12 names, and with 3 songs on shuffle all 3 must
        // appear in the set.
        for (int i = 0; i < 6; i++) {
            heard.add(playing());
            player.playPreviousSong();
        }
        for (int i = 0; i < 6; i++) {
            heard.add(playing());
            player.playNextSong();
        }
        assertEquals(3, heard.size());
    }

    @Test
    public void aSongThatEndsMovesOn() {
        settings("0", "0");
        play(0);
        // 181 s passes the 180 s length, so the song completes and the next one starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertEquals("Song 2", playing());
    }

    @Test
    public void seekGoesToAFractionAndProgressIsPosted() {
        play(0);
        final int[] posts = {0};
        // Counts audioProgressDidChanged posts; newSongLoaded is left empty because only progress
        // is checked.
        NotificationManager.NotificationCenterDelegate observer = new NotificationManager.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int id, Object... args) {
                posts[0]++;
            }

            @Override
            public void newSongLoaded(Object... args) {
            }
        };
        NotificationManager.getInstance().addObserver(observer, NotificationManager.audioProgressDidChanged);
        player.seekToProgress(songs.get(0), 0.5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The observer is removed before the asserts, so a failing assert cannot leave it
        // registered.
        NotificationManager.getInstance().removeObserver(observer, NotificationManager.audioProgressDidChanged);
        // Seeking to 0.5 of 180 s lands at 90 s. Three seconds pass before the check, about 0.017
        // of the length, which stays within the 0.03 tolerance of about 5.4 s.
        assertTrue(songs.get(0).audioProgressSec >= 90);
        assertEquals(0.5f, songs.get(0).audioProgress, 0.03f);
        assertTrue(posts[0] >= 2);
    }

    @Test
    public void theLastSongIsKeptAcrossARestartOfThePlayerState() {
        play(2);
        // With the in-memory song cleared, getLastSong must return what was stored while song 3
        // played.
        MusicPreferance.playingSongDetail = null;
        PojoSongForPlayer last = MusicPreferance.getLastSong(context);
        assertEquals("Song 3", last.getS_name());
        assertEquals("http://musicapp.example/media/3.mp3", last.getS_url());
        assertEquals("180000", last.getS_duration());
        // Saving null removes the last song, so the next read gives null.
        MusicPreferance.saveLastSong(context, null);
        assertNull(MusicPreferance.getLastSong(context));
    }
}
