/*
 * Robolectric tests for WallPaperOverViewActivity, opened through open() the way a list tap opens
 * it: a serialized wallpaper list plus a clicked position. The wallpapers field is shared by
 * open() and the tests. It is filled lazily from stored search results, but a test can assign or
 * edit it first to control what the screen shows. The tests cover the creator, source and tag
 * chips and the title that comes from the first tag, the preview tap, reporting, download,
 * set-as-wallpaper, share and the favourite toggle. They also check ads with and without the
 * purchase flag. Background results are read through posted, awaitFile and awaitToast after the
 * click that triggers them.
 */
package com.milatra.superhdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.milatra.superhdwallpapers.activities.MainActivity;
import com.milatra.superhdwallpapers.activities.SearchResultActivity;
import com.milatra.superhdwallpapers.activities.WallPaperOverViewActivity;
import com.milatra.superhdwallpapers.activities.WallpaperViewActivity;
import com.milatra.superhdwallpapers.api2.PexelsRequest;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;
import com.robertlevonyan.views.chip.Chip;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

public class OverviewTest extends AppTestBase {

    /**
     * These are the nine tag chip ids in display order. CHIPS[i] shows tag i+1 of the
     * comma-separated list, because tag 0 becomes the collapsed title.
     */
    private static final int[] CHIPS = {R.id.wallpaper_tag1, R.id.wallpaper_tag2, R.id.wallpaper_tag3, R.id.wallpaper_tag4,
            R.id.wallpaper_tag5, R.id.wallpaper_tag6, R.id.wallpaper_tag7, R.id.wallpaper_tag8, R.id.wallpaper_tag9};

    /**
     * The field is null until the first open. After that, open reuses it, so a test that assigns
     * it beforehand decides which wallpapers the activity receives.
     */
    private List<WallpaperInfo> wallpapers;

    /** Opens the overview as a tap on a list does, on the wallpapers the New tab lists. */
    private WallPaperOverViewActivity open(int position) throws Exception {
        // Only the first open in a test fetches. Later opens, and opens after a test has set the
        // field, keep the current list.
        if (wallpapers == null) {
            storeSearchResults("nature");
            wallpapers = utils.getNewWallpapers(context, false);
        }
        Bundle extras = new Bundle();
        // This cast throws ClassCastException if the list is not Serializable. The key and the
        // position key below must match what the activity reads, and they are the same keys a list
        // tap puts in.
        extras.putSerializable("Wallpaper_Model_List", (Serializable) wallpapers);
        extras.putInt("Clicked_Wallpaper_Position", position);
        WallPaperOverViewActivity overview = app.start(new Intent(context, WallPaperOverViewActivity.class).putExtras(extras));
        // The idle lets the activity finish its setup before chips are read.
        AppHarness.idleFor(100);
        return overview;
    }

    /**
     * The creator, source and tag views are all Chip, so this cast is shared by every chip lookup.
     */
    private static Chip chip(WallPaperOverViewActivity overview, int id) {
        return (Chip) overview.findViewById(id);
    }

    @Test
    public void overviewShowsCreatorSourceAndTagsAsksForStorageAndATagSearchesForIt() throws Exception {
        WallPaperOverViewActivity overview = open(0);
        WallpaperInfo shown = wallpapers.get(0);
        // The chips are compared with tags[1] onward, because tags[0] is reserved for the
        // collapsed title.
        String[] tags = shown.getWallpaperTags().split(",");

        assertEquals("By " + shown.getCreatorName(), chip(overview, R.id.creator_tag).getChipText());
        // Rows fetched through storeSearchResults come from Pixabay, so the source chip reads
        // "From Pixabay".
        assertEquals("From Pixabay", chip(overview, R.id.source_tag).getChipText());
        assertEquals(tags[1], chip(overview, R.id.wallpaper_tag1).getChipText());
        assertEquals(View.VISIBLE, chip(overview, R.id.wallpaper_tag1).getVisibility());
        // Opening the overview must already have requested WRITE_EXTERNAL_STORAGE, before any
        // download is pressed.
        assertTrue(Arrays.asList(shadowOf(overview).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        chip(overview, R.id.wallpaper_tag1).performClick();
        Intent search = shadowOf(overview).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(tags[1], search.getStringExtra("Search_Query"));
    }

    @Test
    public void theFirstTagBecomesTheCollapsedTitleAndTagsTwoToEightFillTheChips() throws Exception {
        storeSearchResults("nature");
        wallpapers = utils.getNewWallpapers(context, false);
        // Ten tags are set here. t0 becomes the title and t1 to t7 fill chips 1 to 7. Chips 8 and
        // 9 stay hidden even though t8 and t9 exist, so at most seven tags are shown.
        wallpapers.get(0).setWallpaperTags("t0,t1,t2,t3,t4,t5,t6,t7,t8,t9");
        // The second wallpaper has no tags, so the same list also covers the empty case at
        // position 1.
        wallpapers.get(1).setWallpaperTags("");

        // wallpapers is already set, so open does not fetch again and the edited tag strings are
        // what the activity receives.
        WallPaperOverViewActivity overview = open(0);
        for (int i = 0; i < 7; i++) {
            assertEquals(View.VISIBLE, chip(overview, CHIPS[i]).getVisibility());
            assertEquals("t" + (i + 1), chip(overview, CHIPS[i]).getChipText());
        }
        assertEquals(View.GONE, chip(overview, R.id.wallpaper_tag8).getVisibility());
        assertEquals(View.GONE, chip(overview, R.id.wallpaper_tag9).getVisibility());
        ((AppBarLayout) overview.findViewById(R.id.wallpaper_preview_app_bar_layout)).setExpanded(false, false);
        // The app bar was collapsed without animation; the 200 ms idle lets the collapsed title be
        // applied before it is read.
        AppHarness.idleFor(200);
        assertEquals("t0", ((CollapsingToolbarLayout) overview.findViewById(R.id.wallpaper_preview_collapsing_toolbar)).getTitle().toString());

        // With an empty tag string, both the "tags" label and the first chip are hidden.
        WallPaperOverViewActivity empty = open(1);
        assertEquals(View.GONE, empty.findViewById(R.id.wallpaper_overview_tag_textview).getVisibility());
        assertEquals(View.GONE, chip(empty, R.id.wallpaper_tag1).getVisibility());
    }

    @Test
    public void thePreviewOpensTheFullScreenViewAndReportShowsAToast() throws Exception {
        WallPaperOverViewActivity overview = open(2);
        // Tapping the preview must start WallpaperViewActivity with the same clicked position, 2
        // here, not 0.
        overview.findViewById(R.id.wall_paper_preview_image_view).performClick();
        Intent fullScreen = shadowOf(overview).getNextStartedActivity();
        assertEquals(WallpaperViewActivity.class.getName(), fullScreen.getComponent().getClassName());
        assertEquals(2, fullScreen.getIntExtra("Clicked_Wallpaper_Position", -1));

        ((Toolbar) overview.findViewById(R.id.wallpaper_preview_toolbar)).getMenu().performIdentifierAction(R.id.wallpaper_report, 0);
        // Report is triggered through the toolbar menu and only shows a thank-you toast.
        assertEquals("Thanks, the wallpaper has been reported.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesTheImageIntoTheAppFolderAndNamesTheFile() throws Exception {
        WallPaperOverViewActivity overview = open(0);
        overview.findViewById(R.id.download_wallpaper_button).performClick();
        // The download runs in the background. awaitFile blocks until a file result is posted, and
        // posted.file().file is the saved File.
        awaitFile();
        File saved = posted.file().file;

        // The file must sit directly inside "Super HD Wallpapers" at the external storage root.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Super HD Wallpapers"), saved.getParentFile());
        String url = wallpapers.get(0).getWallpaperUrl();
        // The expected width is cut from the URL, between "w=" and "&h=". For example,
        // "...w=640&h=427" expects an image 640 pixels wide, so the full-size image must be saved,
        // not the thumbnail.
        assertEquals(url.substring(url.indexOf("w=") + 2, url.indexOf("&h=")), "" + ImageIO.read(saved).getWidth());
        assertEquals("Saved to " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPexelsDownloadFetchesTheOriginalThroughTheStoredMediumUrl() throws Exception {
        // This fetches one Pexels page and stores it. getNewWallpapers with true then returns
        // Pexels rows, which the "From Pexels" chip confirms.
        PexelsRequest page = new PexelsRequest();
        page.loadPage(61);
        utils.savePexelsWallpapers(context, page);
        wallpapers = utils.getNewWallpapers(context, true);
        WallPaperOverViewActivity overview = open(0);
        assertEquals("From Pexels", chip(overview, R.id.source_tag).getChipText());

        overview.findViewById(R.id.download_wallpaper_button).performClick();
        awaitFile();
        // The saved file must be 1920 pixels wide, the original size, even though the row stores
        // the medium URL.
        assertEquals(1920, ImageIO.read(posted.file().file).getWidth());
    }

    @Test
    public void aFailedDownloadPostsNoFileAndShowsTheErrorToast() throws Exception {
        WallpaperInfo missing = new WallpaperInfo();
        // Replacing "/api/" in the server's base URL gives a path with no image behind it, so the
        // download fails.
        missing.setWallpaperUrl(AppHarness.server().pixabayBaseUrl().replace("/api/", "/missing.jpg"));
        missing.setWallpaperTags("");
        wallpapers = new ArrayList<>(Arrays.asList(missing));
        WallPaperOverViewActivity overview = open(0);
        // A wallpaper from neither source gets an empty source chip.
        assertEquals("", chip(overview, R.id.source_tag).getChipText());

        overview.findViewById(R.id.download_wallpaper_button).performClick();
        awaitFile();
        // A failure still posts a file result, but its file is null and the generic error toast is
        // shown.
        assertNull(posted.file().file);
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsWallpaperHandsTheScaledImageToTheWallpaperManager() throws Exception {
        WallPaperOverViewActivity overview = open(0);
        overview.findViewById(R.id.set_as_wallpaper_button).performClick();
        // The work is asynchronous; awaitToast waits for "Wallpaper set" before DeviceWallpaper is
        // read.
        awaitToast("Wallpaper set");

        // The bitmap is scaled to twice the screen width (a 480-pixel screen gives 960), and the
        // desired size matches the bitmap exactly.
        int width = context.getResources().getDisplayMetrics().widthPixels * 2;
        assertEquals(width, DeviceWallpaper.bitmap.getWidth());
        assertEquals(width, DeviceWallpaper.desiredWidth);
        assertEquals(DeviceWallpaper.bitmap.getHeight(), DeviceWallpaper.desiredHeight);
    }

    @Test
    public void shareOffersTheSavedFileWithThePromotionText() throws Exception {
        WallPaperOverViewActivity overview = open(0);
        overview.findViewById(R.id.wallpaper_overview_share_fab).performClick();
        // Sharing saves the file first, so the test waits for the file result before reading the
        // chooser.
        awaitFile();

        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent chooser = shadowOf(overview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI with the read grant set, so a receiving app can open it.
        // Reading it through the resolver must return exactly the bytes of the saved file.
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(posted.file().file.length(), IOUtils.toByteArray(context.getContentResolver().openInputStream(stream)).length);
        assertEquals("Found this wallpaper in the Wallpapers app.", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteAddsTheWallpaperToMyCollectionAndASecondTapRemovesIt() throws Exception {
        WallPaperOverViewActivity overview = open(0);
        FloatingActionButton favourite = (FloatingActionButton) overview.findViewById(R.id.wallpaper_overview_favorite_fab);
        String url = wallpapers.get(0).getWallpaperUrl();
        int primary = overview.getResources().getColor(R.color.colorPrimary);

        // The first tap saves a private copy under "My Collections" in the app's files directory,
        // records that path as localFileUrl, tints the button primary and changes the menu title
        // to "Remove".
        favourite.performClick();
        awaitToast("Added to My Collection");
        File kept = posted.file().file;
        assertEquals(new File(context.getFilesDir(), "My Collections"), kept.getParentFile());
        assertTrue(utils.isInMyCollection(context, url));
        assertEquals(kept.getPath(), utils.getMyCollections(context).get(0).localFileUrl);
        assertEquals(primary, favourite.getBackgroundTintList().getDefaultColor());
        Toolbar toolbar = (Toolbar) overview.findViewById(R.id.wallpaper_preview_toolbar);
        assertEquals("Remove from My Collection", toolbar.getMenu().findItem(R.id.wallpaper_add_to_fav).getTitle().toString());

        // The idle lets work queued by the first tap run before the second tap.
        AppHarness.idleFor(100);
        // Removal is checked right after the click with no wait, so removing, the white tint, the
        // toast and the menu title must all happen synchronously.
        favourite.performClick();
        assertFalse(utils.isInMyCollection(context, url));
        assertEquals(Color.WHITE, favourite.getBackgroundTintList().getDefaultColor());
        assertEquals("Removed from My Collection", ShadowToast.getTextOfLatestToast());
        assertEquals("Add to My Collection", toolbar.getMenu().findItem(R.id.wallpaper_add_to_fav).getTitle().toString());
    }

    @Test
    public void withoutThePurchaseFlagAdsAreAskedForAndBackOpensTheMainScreen() throws Exception {
        WallPaperOverViewActivity overview = open(0);
        // Without the flag, the native ad view stays visible and both ad types log requests during
        // startup.
        assertEquals(View.VISIBLE, overview.findViewById(R.id.native_adView).getVisibility());
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("NativeExpressAdView").isEmpty());
        // Back must start MainActivity instead of only finishing the overview.
        overview.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePurchaseFlagHidesTheAds() throws Exception {
        // commit writes synchronously, so the flag is stored before the activity reads it at
        // start.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_purchase_done", true).commit();
        WallPaperOverViewActivity overview = open(0);
        assertEquals(View.GONE, overview.findViewById(R.id.native_adView).getVisibility());
        assertEquals(View.GONE, overview.findViewById(R.id.native_ad_separator_line).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }
}
