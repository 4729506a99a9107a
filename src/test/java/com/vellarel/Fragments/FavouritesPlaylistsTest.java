/*
 * Tests the favourites and playlists screens against data first seeded on the backend as this
 * device. The screens are opened from the bottom bar or the menu, and rows are then played,
 * removed or liked. The checks cover the track-count header, the playing song and the radio state.
 * Removing a row must shift the rows below it, so a later tap on the same position acts on the
 * song now in that place.
 */
package com.vellarel.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.AppTest;
import com.vellarel.Manager.MediaController;
import com.vellarel.R;
import com.vellarel.utility.BufferData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class FavouritesPlaylistsTest extends AppTest {

    private void favourite(String song) {
        // Seeds a favourite as this device, so the screen opened later finds it on the backend.
        seed("http://musicapp.example/api/favs/add", "{\"u_id\":\"" + DEVICE + "\",\"song_id\":\"" + song + "\"}");
    }

    private String playlist(String name, String... songs) throws Exception {
        seed("http://musicapp.example/api/playlist/new", "{\"u_id\":\"" + DEVICE + "\",\"name\":\"" + name + "\"}");
        // The playlist id is taken from the first of the user's playlists, so each test creates
        // just one.
        String id = seed("http://musicapp.example/api/playlist/user", "{\"u_id\":\"" + DEVICE + "\"}")
                .getJSONArray("data").getJSONObject(0).getString("playlist_id");
        for (String song : songs)
            seed("http://api.example/musicapp/api/playlist/add", "{\"u_id\":\"" + DEVICE + "\",\"song_id\":\"" + song + "\",\"playlist_id\":\"" + id + "\"}");
        return id;
    }

    private String name(RecyclerView list, int position) {
        return ((TextView) row(list, position, R.id.tv_favorite_song_anme_dj)).getText().toString();
    }

    private void waitForSong(String name) {
        waitUntil(name + " plays", () -> MediaController.getInstance().getPlayingSongDetail() != null
                && MediaController.getInstance().getPlayingSongDetail().getS_name().equals(name));
        // Waiting for the loader too lets the next tap start from a settled song.
        waitUntil("the loader closes", () -> !BufferData.getInstance().getUniversalProgressLoader().isShowing());
    }

    @Test
    public void favouritesListWhatWasAddedAndPlayFromAChosenSongStoppingTheRadio() {
        favourite("1");
        favourite("3");
        // The radio is started first so the test can check that playing a favourite stops it.
        waitUntil("the stream link is known", () -> ReflectionHelpers.getField(home, "RADIO_URL") != null);
        click(R.id.offradio);
        waitUntil("the radio plays", () -> BufferData.getInstance().getAudioplayer() != null);

        click(R.id.botm_fav);
        RecyclerView list = list(R.id.rv_featured_djs_song);
        // The header counts the rows: two seeded favourites give "2 Tracks", and row 1 is song 3.
        assertEquals("2 Tracks", ((TextView) shown().getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Ocean Lights", name(list, 1));
        row(list, 1, R.id.ll_main).performClick();
        waitForSong("Ocean Lights");
        assertNull("the radio stopped", BufferData.getInstance().getAudioplayer());
        assertFalse(home.findViewById(R.id.offradio).isSelected());

        // Going to the playlists and coming Back must rebuild the favourites list without
        // appending to it, so it still holds two rows.
        click(R.id.botm_plylist);
        home.onBackPressed();
        idle();
        assertEquals("listed once after Back", 2, list(R.id.rv_featured_djs_song).getAdapter().getItemCount());
    }

    @Test
    public void removeAFavouriteAndPlayTheRowBelowIt() {
        favourite("1");
        favourite("2");
        favourite("3");
        // First leaves the favourites tile while it loads, to check the loader closes, then opens
        // it again at normal speed.
        leaveWhileLoading(R.id.favorites, "favs/getsongs");
        openMenuTile(R.id.favorites);
        RecyclerView list = list(R.id.rv_featured_djs_song);
        row(list, 0, R.id.ll_main).performClick();
        waitForSong("Midnight Drive");
        row(list, 0, R.id.iv_fav_option_menu).performClick();
        tapInDialog(R.id.tv_custom_dilog_remove_from_fav);
        // After the first row goes, row 0 holds song 2, so tapping it must play Sunset Boulevard.
        waitUntil("the favourite is gone", () -> list.getAdapter().getItemCount() == 2);
        // backend.plain records the routes that arrived over plain HTTP, and favs/remove must not
        // be among them.
        assertFalse("sent over https", backend.plain.contains("favs/remove"));
        assertEquals("2 Tracks", ((TextView) shown().getView().findViewById(R.id.tv_name)).getText().toString());
        row(list, 0, R.id.ll_main).performClick();
        waitForSong("Sunset Boulevard");
    }

    @Test
    public void playlistsListWhatWasCreated() throws Exception {
        playlist("Party", "1", "2");
        click(R.id.botm_plylist);
        RecyclerView list = list(R.id.rv_featured_djs);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Party", ((TextView) row(list, 0, R.id.tv_title)).getText().toString());
        assertEquals("2", ((TextView) row(list, 0, R.id.tv_count)).getText().toString());
    }

    @Test
    public void openAPlaylistPlayRemoveASongAndActOnTheNextRow() throws Exception {
        playlist("Party", "1", "2", "3");
        leaveWhileLoading(R.id.play_list, "playlist/user");
        openMenuTile(R.id.play_list);
        RecyclerView playlists = list(R.id.rv_featured_djs);
        row(playlists, 0, R.id.rl_main).performClick();
        idle();
        assertTrue(shown() instanceof FragmentMyPlaylistSong);
        RecyclerView songs = list(R.id.rv_featured_djs_song);
        assertEquals("3 Tracks", ((TextView) shown().getView().findViewById(R.id.tv_name)).getText().toString());
        // Row 2 of three seeded songs is Ocean Lights.
        row(songs, 2, R.id.ll_main).performClick();
        waitForSong("Ocean Lights");

        // On this screen, the entry with the id tv_custom_dilog_add_playlist removes the song from
        // the playlist.
        row(songs, 0, R.id.iv_fav_option_menu).performClick();
        tapInDialog(R.id.tv_custom_dilog_add_playlist);
        waitUntil("the song is removed", () -> songs.getAdapter().getItemCount() == 2);
        assertEquals("2 Tracks", ((TextView) shown().getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Sunset Boulevard", name(songs, 0));
        // After the removal, row 1 holds Ocean Lights, so the like checks that the tapped position
        // still maps to the right song.
        row(songs, 1, R.id.iv_like).performClick();
        waitUntil("the last row is liked", () -> ((TextView) row(songs, 1, R.id.tv_fav_like_count)).getText().toString().equals("1"));
        row(songs, 0, R.id.ll_main).performClick();
        waitForSong("Sunset Boulevard");
    }

    @Test
    public void deleteAPlaylist() throws Exception {
        playlist("Party", "1");
        click(R.id.botm_plylist);
        RecyclerView list = list(R.id.rv_featured_djs);
        row(list, 0, R.id.iv_delete).performClick();
        ((AlertDialog) dialogWith(android.R.id.button1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the playlist is gone", () -> list.getAdapter().getItemCount() == 0);
        assertEquals("Playlist deleted", ShadowToast.getTextOfLatestToast());
    }
}
