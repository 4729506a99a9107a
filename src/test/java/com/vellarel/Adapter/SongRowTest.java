/*
 * Checks what a song row lets the user do: like, comment, share, add to a playlist, add to
 * favourites and add to the cue. It uses both the latest-mixes list and a genre's songs. Each test
 * opens a screen through the menu and waits for its list to fill from the backend. It then taps
 * views inside rows or dialogs and checks the row text, a toast, a started intent or the shared
 * cue list.
 */
package com.vellarel.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.AppTest;
import com.vellarel.R;
import com.vellarel.utility.SingletonCueClass;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** What a song row offers, on the latest mixes and on a genre's songs. */
public class SongRowTest extends AppTest {

    private RecyclerView latestMixes() {
        // Latest mixes lists its songs in rv_in_genre_fragment, the same list id as a genre's
        // songs.
        openMenuTile(R.id.latest_mixes);
        return list(R.id.rv_in_genre_fragment);
    }

    private void waitForToast(String text) {
        // The latest toast is polled because the toasts come from backend replies that arrive on
        // later looper runs.
        waitUntil("the toast says " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void likeAndUnlike() {
        RecyclerView list = latestMixes();
        row(list, 0, R.id.rl_fav_like).performClick();
        // The count is polled because the like goes to the backend and the row only changes after
        // the reply; the second tap brings it back to 0.
        waitUntil("the like is counted", () -> ((TextView) row(list, 0, R.id.tv_fav_like_count)).getText().toString().equals("1"));
        row(list, 0, R.id.rl_fav_like).performClick();
        waitUntil("the like is taken back", () -> ((TextView) row(list, 0, R.id.tv_fav_like_count)).getText().toString().equals("0"));
    }

    @Test
    public void likeOnAGenreSong() {
        openMenuTile(R.id.genres);
        RecyclerView genres = list(R.id.rv_album);
        // Opening the first genre replaces the screen with its songs, and the third row is liked
        // through iv_like rather than rl_fav_like.
        row(genres, 0, R.id.single_row_more_list).performClick();
        idle();
        RecyclerView songs = list(R.id.rv_in_genre_fragment);
        row(songs, 2, R.id.iv_like).performClick();
        waitUntil("the like is counted", () -> ((TextView) row(songs, 2, R.id.tv_fav_like_count)).getText().toString().equals("1"));
    }

    @Test
    public void readAndAddComments() {
        RecyclerView list = latestMixes();
        row(list, 3, R.id.iv_comment).performClick();
        Dialog comments = dialogWith(R.id.tv_send);
        RecyclerView thread = comments.findViewById(R.id.rv_commentList);
        View send = comments.findViewById(R.id.tv_send);
        // The send view is marked pressed before each click, the state a finger would leave it in.
        send.setPressed(true);
        send.performClick();
        idle();
        assertEquals("an empty comment is refused", "Please Enter Text", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.edt_comment)).setText("Great track");
        send.setPressed(true);
        send.performClick();
        // The thread gets its adapter once the comment has been stored and listed again, with
        // exactly one entry.
        waitUntil("the comment is listed", () -> thread.getAdapter() != null && thread.getAdapter().getItemCount() == 1);
        // Measured and laid out by hand so that its first row has a view holder.
        thread.measure(0, 0);
        thread.layout(0, 0, 1000, 1000);
        TextView author = thread.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_name);
        // The author shown is the device id that AppTest set before launch.
        assertEquals(DEVICE, author.getText().toString());
    }

    @Test
    public void shareOffersTheSong() {
        RecyclerView list = latestMixes();
        row(list, 0, R.id.iv_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the real share intent, and that intent's text must carry the song's
        // media link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://musicapp.example/media/1.mp3"));
    }

    @Test
    public void addToANewAndToAnExistingPlaylist() {
        RecyclerView list = latestMixes();
        row(list, 0, R.id.iv_fav_option_menu).performClick();
        tapInDialog(R.id.tv_custom_dilog_add_playlist);
        // From the row's option menu: add to playlist, then new playlist.
        tapInDialog(R.id.tv_custom_dilog_new_playlist);
        Dialog create = dialogWith(R.id.btn_dialog_create_playlist);
        create.findViewById(R.id.btn_dialog_create_playlist).performClick();
        idle();
        // An empty name leaves the create dialog open.
        assertTrue("an empty name is refused", create.isShowing());
        ((EditText) create.findViewById(R.id.et_dialog_create_playlist)).setText("Party");
        create.findViewById(R.id.btn_dialog_create_playlist).performClick();
        waitForToast("Playlist Party created");
        // After Party is created, the existing-playlist list is offered, and tapping its first
        // entry adds the song.
        RecyclerView playlists = dialogWith(R.id.rv_existing_playlist).findViewById(R.id.rv_existing_playlist);
        waitUntil("the playlists are offered", () -> playlists.getAdapter() != null);
        playlists.measure(0, 0);
        playlists.layout(0, 0, 1000, 1000);
        playlists.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_playlist_name_dialog).performClick();
        waitForToast("Added to Party");

        row(list, 1, R.id.iv_fav_option_menu).performClick();
        tapInDialog(R.id.tv_custom_dilog_add_playlist);
        tapInDialog(R.id.tv_custom_dilog_existing_playlist);
        RecyclerView existing = dialogWith(R.id.rv_existing_playlist).findViewById(R.id.rv_existing_playlist);
        waitUntil("the playlists are offered", () -> existing.getAdapter() != null);
        existing.measure(0, 0);
        existing.layout(0, 0, 1000, 1000);
        // Reset so that the earlier "Added to Party" toast cannot satisfy the wait; only a new
        // toast counts.
        ShadowToast.reset();
        existing.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_playlist_name_dialog).performClick();
        waitForToast("Added to Party");
    }

    @Test
    public void addToFavouritesAndToTheCue() {
        RecyclerView list = latestMixes();
        row(list, 2, R.id.iv_fav_option_menu).performClick();
        // On this list, the entry with the id tv_custom_dilog_remove_from_fav adds the song to
        // favourites, as the expected toast shows.
        tapInDialog(R.id.tv_custom_dilog_remove_from_fav);
        waitForToast("Added to favourites");

        row(list, 2, R.id.iv_fav_option_menu).performClick();
        tapInDialog(R.id.tv_custom_dilog_add_cue);
        idle();
        // The cue is held in the SingletonCueClass singleton, which one add leaves with a single
        // entry.
        assertEquals(1, SingletonCueClass.getInstance().getPojoCueArrayList().size());
    }
}
