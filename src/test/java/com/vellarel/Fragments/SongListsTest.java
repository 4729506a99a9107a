/*
 * Tests that play songs from the song list screens and move between a list's tracks, its albums
 * and an album's songs. The screens swap adapters on one RecyclerView, so the tests keep that
 * reference and wait on the adapter's count or type. playRow ties a tap to the current song in
 * MediaController and waits for the loader in BufferData to close before the test continues.
 */
package com.vellarel.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.Adapter.AdapterPlaylistSongsDJ;
import com.vellarel.AppTest;
import com.vellarel.Manager.MediaController;
import com.vellarel.R;
import com.vellarel.utility.BufferData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SongListsTest extends AppTest {

    /**
     * A row counts as played once MediaController reports its name. Waiting for the loader to
     * close keeps the next tap from landing while the loader is still showing.
     */
    private void playRow(RecyclerView list, int position, String name) {
        row(list, position, R.id.ll_main).performClick();
        waitUntil(name + " plays", () -> MediaController.getInstance().getPlayingSongDetail() != null
                && MediaController.getInstance().getPlayingSongDetail().getS_name().equals(name));
        waitUntil("the loader closes", () -> !BufferData.getInstance().getUniversalProgressLoader().isShowing());
    }

    @Test
    public void latestMixesPlayATrackAndOpenAnAlbum() {
        leaveWhileLoading(R.id.latest_mixes, "tracks");
        openMenuTile(R.id.latest_mixes);
        assertTrue(shown() instanceof Single_Genere);
        RecyclerView list = list(R.id.rv_in_genre_fragment);
        assertEquals(8, list.getAdapter().getItemCount());
        playRow(list, 1, "Sunset Boulevard");

        shown().getView().findViewById(R.id.lin_album).performClick();
        // The albums replace the tracks in the same list, so the 8 rows drop to 3.
        waitUntil("the albums are listed", () -> list.getAdapter().getItemCount() == 3 && list.getAdapter() != null);
        TextView album = row(list, 1, R.id.tv_title);
        assertEquals("Fuego", album.getText().toString());
        row(list, 1, R.id.rl_main).performClick();
        waitUntil("the album's songs are listed", () -> list.getAdapter() instanceof AdapterPlaylistSongsDJ);
        assertEquals("Ocean Lights", ((TextView) row(list, 0, R.id.tv_favorite_song_anme_dj)).getText().toString());
    }

    @Test
    public void englishAndLatinSingles() {
        openMenuTile(R.id.english_singles);
        RecyclerView english = list(R.id.rv_in_genre_fragment);
        assertEquals(5, english.getAdapter().getItemCount());
        leaveWhileLoading(R.id.latin_single, "latin");
        openMenuTile(R.id.latin_single);
        RecyclerView latin = list(R.id.rv_in_genre_fragment);
        assertEquals(3, latin.getAdapter().getItemCount());
        assertEquals("Corazon Latino", ((TextView) row(latin, 0, R.id.tv_favorite_song_anme_dj)).getText().toString());
        playRow(latin, 2, "Noche de Fuego");
    }

    @Test
    public void genresAGenreItsSongsAndItsAlbums() {
        leaveWhileLoading(R.id.genres, "genres");
        // With the genres request dropped, the screen shows a failure toast. Clearing trouble and
        // opening the tile again then loads the 3 genres.
        backend.trouble.put("genres", "drop");
        openMenuTile(R.id.genres);
        waitUntil("the failure shows", () -> "Could not load the genres".equals(ShadowToast.getTextOfLatestToast()));
        backend.trouble.clear();
        openMenuTile(R.id.genres);
        RecyclerView genres = list(R.id.rv_album);
        assertEquals(3, genres.getAdapter().getItemCount());
        row(genres, 1, R.id.single_row_more_list).performClick();
        idle();
        assertTrue(shown() instanceof FragmentSingleGenre);
        RecyclerView songs = list(R.id.rv_in_genre_fragment);
        assertEquals(3, songs.getAdapter().getItemCount());
        playRow(songs, 0, "Corazon Latino");

        shown().getView().findViewById(R.id.btn_all_albums).performClick();
        // The albums button swaps the song list for the genre's single album, Fuego, in the same
        // RecyclerView.
        waitUntil("the genre's albums are listed", () -> songs.getAdapter().getItemCount() == 1
                && ((TextView) row(songs, 0, R.id.tv_title)).getText().toString().equals("Fuego"));
        row(songs, 0, R.id.rl_main).performClick();
        waitUntil("the album's songs are listed", () -> songs.getAdapter() instanceof AdapterPlaylistSongsDJ);
        // The album's songs request must not appear in backend.plain, as the message says it goes
        // over https.
        assertFalse("sent over https", backend.plain.contains("english/albums/songs"));
        assertEquals("Bailando Hoy", ((TextView) row(songs, 2, R.id.tv_favorite_song_anme_dj)).getText().toString());

        shown().getView().findViewById(R.id.btn_all_tracks).performClick();
        // All tracks brings back the genre's 3 songs, with the first song played earlier back at
        // the top.
        waitUntil("the genre's songs are back", () -> songs.getAdapter().getItemCount() == 3
                && ((TextView) row(songs, 0, R.id.tv_favorite_song_anme_dj)).getText().toString().equals("Corazon Latino"));
    }
}
