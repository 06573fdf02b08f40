/*
 * Tests for SearchResultActivity and for the utils searches and savers that fill the local Pixabay
 * table. The activity test waits for the "SearchResultActivity" finish event, checks the
 * capitalised title and results, then drives the search box to show that blank queries are ignored
 * and a new query searches again. The other tests check tag search directly and inspect raw rows
 * through Cupboard to tell saving from updating and tagging. assertAllTagged is the shared check
 * that every result carries the searched word.
 */
package com.milatra.superhdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.milatra.superhdwallpapers.activities.SearchResultActivity;
import com.milatra.superhdwallpapers.adapter.WallpaperThumbnailAdapter;
import com.milatra.superhdwallpapers.api2.PixabayRequest;
import com.milatra.superhdwallpapers.cupboard.pixabay.models.PixabayWallPapersDatabaseModel;
import com.milatra.superhdwallpapers.model.wallpaper.WallpaperInfo;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;

import org.junit.Test;

import java.util.List;

public class SearchTest extends AppTestBase {

    /**
     * The empty-list check keeps a search that returned nothing from passing. Tags are lowercased,
     * so word must be given in lower case.
     */
    private static void assertAllTagged(List<WallpaperInfo> wallpapers, String word) {
        assertFalse(wallpapers.isEmpty());
        for (WallpaperInfo wallpaper : wallpapers) {
            assertTrue(wallpaper.getWallpaperTags(), wallpaper.getWallpaperTags().toLowerCase().contains(word));
        }
    }

    @Test
    public void searchRefreshesFromPixabayIgnoresABlankQueryAndSearchesAgainForANewQuery() throws Exception {
        // The query "nature" becomes the title "Nature", with only the first letter raised.
        SearchResultActivity search = app.start(new Intent(context, SearchResultActivity.class).putExtra("Search_Query", "nature"));
        assertEquals("Nature", search.getSupportActionBar().getTitle().toString());
        // This waits for the fetch's finish event before reading the adapter.
        awaitFinished("SearchResultActivity");

        RecyclerView results = (RecyclerView) search.findViewById(R.id.searched_wallpaper_recycler_view);
        List<WallpaperInfo> shown = ((WallpaperThumbnailAdapter) results.getAdapter()).getWallpapers();
        assertEquals(50, shown.size());
        assertAllTagged(shown, "nature");
        // 50 results are expected, and the query is appended to the first row's tags as ",Nature".
        assertTrue(shown.get(0).getWallpaperTags().endsWith(",Nature"));
        assertFalse(((SwipeRefreshLayout) search.findViewById(R.id.search_wallpaper_swipe_container)).isRefreshing());

        MaterialSearchView searchView = (MaterialSearchView) search.findViewById(R.id.search_activity_search_view);
        ((Toolbar) search.findViewById(R.id.search_activity_toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        // The text box is the search view's first child, and the editor actions are sent to it
        // directly.
        AutoCompleteTextView box = (AutoCompleteTextView) searchView.getChildAt(0);
        // A whitespace-only query changes nothing: the title stays "Nature" and the search view
        // stays open.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Nature", search.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, searchView.getVisibility());
        box.setText("guitar");
        // Clearing earlier finish events makes the next awaitFinished wait for the new search
        // instead of matching the first one.
        posted.finished.clear();
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitFinished("SearchResultActivity");

        // The second query replaces the title and closes the search view, and the same adapter now
        // holds only guitar-tagged rows.
        assertEquals("Guitar", search.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, searchView.getVisibility());
        assertAllTagged(((WallpaperThumbnailAdapter) results.getAdapter()).getWallpapers(), "guitar");
    }

    @Test
    public void tagSearchIsACaseInsensitiveSubstringMatch() {
        storeSearchResults("nature");
        // Matching ignores case, so "FOREST" finds lower-case forest tags.
        assertAllTagged(utils.searchWallpapersByTag(context, "FOREST"), "forest");
        // "ores" returns as many rows as "forest", so a partial word matches. The empty string
        // matches all 50 rows, and a word absent from the data returns an empty list.
        assertEquals(utils.searchWallpapersByTag(context, "forest").size(), utils.searchWallpapersByTag(context, "ores").size());
        assertEquals(50, utils.searchWallpapersByTag(context, "").size());
        assertTrue(utils.searchWallpapersByTag(context, "guitar").isEmpty());
    }

    @Test
    public void saversSkipRefreshOrTagStoredWallpapers() {
        PixabayRequest nature = storeSearchResults("nature");
        DatabaseCompartment store = CupboardFactory.cupboard().withDatabase(database());
        // One stored row is marked with downloads -1 and created_at 1, so a later write to it can
        // be detected.
        PixabayWallPapersDatabaseModel row = store.query(PixabayWallPapersDatabaseModel.class).get();
        int served = row.mWallPaper_DownloadsCount;
        row.mWallPaper_DownloadsCount = -1;
        row.created_at = 1;
        store.put(row);

        // Saving the same results again returns 50 but adds no rows and leaves the marked row
        // alone, so rows already present are skipped.
        assertEquals(50, utils.savePixabayWallpapers(context, nature));
        assertEquals(50, store.query(PixabayWallPapersDatabaseModel.class).list().size());
        assertEquals(-1, store.get(PixabayWallPapersDatabaseModel.class, row._id).mWallPaper_DownloadsCount);

        // Updating overwrites the marked row: the served download count comes back and created_at
        // is renewed past 1.
        assertEquals(50, utils.updatePixabayWallpapers(context, nature));
        PixabayWallPapersDatabaseModel refreshed = store.get(PixabayWallPapersDatabaseModel.class, row._id);
        assertEquals(served, refreshed.mWallPaper_DownloadsCount);
        assertTrue(refreshed.created_at > 1);

        PixabayRequest forest = new PixabayRequest();
        forest.searchWallpapers(null, "forest");
        // Saving with a tag appends ",Forest" to the rows it stores. SQLite LIKE ignores ASCII
        // case, so "%forest%" also matches those rows. More forest rows than tagged rows means
        // forest rows already stored from the nature search were not re-tagged.
        utils.savePixabayWallpapersWithTag(context, forest, "Forest");
        List<PixabayWallPapersDatabaseModel> tagged = store.query(PixabayWallPapersDatabaseModel.class)
                .withSelection("mWallPaper_Tags LIKE ?", "%,Forest").list();
        List<PixabayWallPapersDatabaseModel> forests = store.query(PixabayWallPapersDatabaseModel.class)
                .withSelection("mWallPaper_Tags LIKE ?", "%forest%").list();
        assertTrue(tagged.size() > 0);
        assertTrue(forests.size() > tagged.size());
    }
}
