/*
 * Tests WallpaperViewActivity against search results stored from ApiStandInServer. It must open at
 * the clicked position in a horizontal list, and its download and set-as-wallpaper buttons must
 * act on the page shown, each posting a NamedFile. Back must open WallPaperOverViewActivity with
 * the same list and position.
 */
package com.milatra.superhdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.milatra.superhdwallpapers.activities.WallPaperOverViewActivity;
import com.milatra.superhdwallpapers.activities.WallpaperViewActivity;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.List;

public class FullScreenViewTest extends AppTestBase {

    @Test
    public void fullScreenViewStartsAtTheClickedWallpaperActsOnTheOneShownAndGoesBackToIt() throws Exception {
        storeSearchResults("animals");
        List<WallpaperInfo> wallpapers = utils.getNewWallpapers(context, false);
        Bundle extras = new Bundle();
        // The list is passed as Serializable, so the WallpaperInfo list has to be serializable.
        // Position 3 is the page the view should open at.
        extras.putSerializable("Wallpaper_Model_List", (Serializable) wallpapers);
        extras.putInt("Clicked_Wallpaper_Position", 3);
        WallpaperViewActivity view = app.start(new Intent(context, WallpaperViewActivity.class).putExtras(extras));
        AppHarness.idleFor(100);

        RecyclerView pages = (RecyclerView) view.findViewById(R.id.wallpaper_view_recyclerview);
        LinearLayoutManager layout = (LinearLayoutManager) pages.getLayoutManager();
        assertEquals(LinearLayoutManager.HORIZONTAL, layout.getOrientation());
        assertEquals(3, layout.findFirstVisibleItemPosition());

        view.findViewById(R.id.wallpaper_view_download_wallpaper_button).performClick();
        // Pausing while the download runs checks that its result survives. On resume the progress
        // dialog must be gone and the toast must give the saved path.
        app.controller(view).pause();
        awaitFile();
        app.controller(view).resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Download_Only", posted.file().name);
        assertEquals("Saved to " + posted.file().file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        AppHarness.idleFor(100);
        // Cleared so file() returns the set-as-wallpaper result rather than the earlier download.
        posted.files.clear();
        view.findViewById(R.id.wallpaper_view_set_as_wallpaper_button).performClick();
        // The toast signals that setting the wallpaper has ended. The file posted for it must be
        // named Set_as_Wallpaper.
        awaitToast("Wallpaper set");
        assertEquals("Set_as_Wallpaper", posted.file().name);

        // Back starts the overview screen instead of only finishing, passing along the position
        // and the whole list.
        view.onBackPressed();
        Intent overview = shadowOf(view).getNextStartedActivity();
        assertEquals(WallPaperOverViewActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals(3, overview.getIntExtra("Clicked_Wallpaper_Position", -1));
        assertEquals(wallpapers.size(), ((List<?>) overview.getSerializableExtra("Wallpaper_Model_List")).size());
    }
}
