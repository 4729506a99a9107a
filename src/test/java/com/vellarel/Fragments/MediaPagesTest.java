/*
 * Tests for the social media, gallery, video and event screens that open from menu tiles: tiles
 * open lists or pages, and rows open details. Web pages are confirmed through the shadow WebView's
 * last loaded URL, and dialogs and started activities are read from the activity and its shadow.
 * Several tests call leaveWhileLoading with the tile and its request name before opening that same
 * tile for the checks.
 */
package com.vellarel.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellarel.AppTest;
import com.vellarel.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Social media, the gallery, videos and events. */
public class MediaPagesTest extends AppTest {

    private View view(int id) {
        return shown().getView().findViewById(id);
    }

    private void waitForPage(String url) {
        WebView page = (WebView) view(R.id.webView);
        waitUntil(url + " loads", () -> url.equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void socialMediaStoresTheLinksAndEachPageLoadsItsOwn() {
        leaveWhileLoading(R.id.social_media, "social_links");
        openMenuTile(R.id.social_media);
        // The two arrays run in parallel: entry i is a tile's view id name and the page name its
        // URL ends with.
        String[] tiles = {"rl_insta", "rl_fb", "rl_twitter", "rl_youTube", "rl_snap", "rl_vimeo", "rl_website", "rl_sound"};
        String[] pages = {"instagram", "facebook", "twitter", "youtube", "snapchat", "vimeo", "website", "soundcloud"};
        for (int i = 0; i < tiles.length; i++) {
            // Every pass starts from the FragmentSocialMedia that btn_menu brought back, so each
            // pass waits until that screen's links are stored before tapping.
            waitUntil("the links are stored", () -> ReflectionHelpers.getField(shown(), "title_sound_cloud") != null);
            // Ids are resolved by name at run time, and getIdentifier returns 0 for a name the
            // layout does not have.
            view(home.getResources().getIdentifier(tiles[i], "id", home.getPackageName())).performClick();
            idle();
            waitForPage("http://musicapp.example/page/" + pages[i]);
            // The title check skips entries 0, 2 and 7. For the others, the title must begin with
            // the page name's first letter in upper case, so facebook needs F.
            if (i != 0 && i != 2 && i != 7)
                assertEquals(Character.toUpperCase(pages[i].charAt(0)), ((TextView) view(R.id.tv_title)).getText().charAt(0));
            view(R.id.btn_menu).performClick();
            idle();
            assertTrue(shown() instanceof FragmentSocialMedia);
        }
    }

    @Test
    public void galleryFoldersImagesAndTheSliderArrows() {
        leaveWhileLoading(R.id.media_gallery, "folders");
        openMenuTile(R.id.media_gallery);
        RecyclerView folders = list(R.id.rv_gallery);
        assertEquals("Tour 2026", ((TextView) row(folders, 0, R.id.folder_name)).getText().toString());
        row(folders, 0, R.id.rel_row).performClick();
        idle();
        // Opening a folder reuses the rv_gallery id for its images, so the list is looked up
        // again.
        RecyclerView images = list(R.id.rv_gallery);
        assertEquals(3, images.getAdapter().getItemCount());
        row(images, 1, R.id.iv_gallery_image).performClick();
        Dialog slider = dialogWith(R.id.rv_image_gallery);
        RecyclerView pages = slider.findViewById(R.id.rv_image_gallery);
        // The dialog opens on the tapped image, index 1, and the arrows then move it to 2, back to
        // 1, and on to 0.
        assertEquals(1, shownPage(pages));
        slider.findViewById(R.id.iv_right).performClick();
        assertEquals(2, shownPage(pages));
        slider.findViewById(R.id.iv_left).performClick();
        assertEquals(1, shownPage(pages));
        slider.findViewById(R.id.iv_left).performClick();
        assertEquals(0, shownPage(pages));
    }

    private static int shownPage(RecyclerView pages) {
        // A 300 by 300 size and layout give the list real bounds. Without them no item counts as
        // visible, and findLastVisibleItemPosition would return -1.
        pages.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 300, 300);
        return ((LinearLayoutManager) pages.getLayoutManager()).findLastVisibleItemPosition();
    }

    @Test
    public void videosListAndOneOpens() {
        openMenuTile(R.id.videos);
        RecyclerView list = list(R.id.rv_list);
        assertEquals("Studio Session", ((TextView) row(list, 0, R.id.tv_user_name)).getText().toString());
        row(list, 1, R.id.ll_main).performClick();
        idle();
        assertTrue(shown() instanceof FragmentSingleVideoscreen);
        waitForPage("http://musicapp.example/page/live");
    }

    @Test
    public void eventsListAndOneOpensWithItsDetailsAndMap() {
        openMenuTile(R.id.event);
        RecyclerView list = list(R.id.rv_list);
        assertEquals("Jan 20,2027 at 21:00", ((TextView) row(list, 0, R.id.date)).getText().toString());
        // An event with no date shows only the time part, so its text begins with a space.
        assertEquals("an event with no date yet", " at 20:00", ((TextView) row(list, 2, R.id.date)).getText().toString());
        row(list, 1, R.id.ll_whole_event_item).performClick();
        idle();
        assertEquals("Valentine Club Night", ((TextView) view(R.id.tv_title)).getText().toString());
        assertEquals("Feb 14,2027 at 22:30", ((TextView) view(R.id.tv_date)).getText().toString());
        assertEquals("Love songs and house.", ((TextView) view(R.id.tv_description)).getText().toString());
        view(R.id.btn_map).performClick();
        // The map button starts an activity of its own, and the recorded intent carries a geo URI.
        // That URI has the coordinates both as the location and as the query.
        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:40.7128,-74.0060?q=40.7128,-74.0060", map.getData().toString());
    }
}
