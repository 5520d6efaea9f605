/*
 * Robolectric tests of browsing: home categories, the category grid, the full-screen pager, the
 * favourites heart, set-as-wallpaper, server errors and offline retry. Each test builds activities
 * directly and uses waitFor to run the main looper until server replies have filled adapters. It
 * then drives views by clicks and checks the intents they start. Helpers at the bottom build the
 * usual intents and activities and read back state such as the heart icon.
 */
package com.talriza.hdwallfullbg4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.github.clans.fab.FloatingActionButton;
import com.talriza.hdwallfullbg4k.activities.FullWallPaperActivity;
import com.talriza.hdwallfullbg4k.activities.MainActivity;
import com.talriza.hdwallfullbg4k.activities.SingleCategoryActivity;
import com.talriza.hdwallfullbg4k.activities.SingleWallpaperActivity;
import com.talriza.hdwallfullbg4k.activities.WallPaperListActivity;
import com.talriza.hdwallfullbg4k.database.FavWallPaper;
import com.talriza.hdwallfullbg4k.database.RoomDb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

public class BrowseTest extends AppTestBase {
    /**
     * Prefix of small-image URLs; favourites are keyed by these full URLs.
     */
    private static final String SMALL = "http://wallpapers.example/Content/Wallpapers/img/small/";

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void homeCategoryTapOpensThreeColumnGridOfThatCategory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = main.findViewById(R.id.rvCategory);
        // The category list gets an adapter only after the server replies, so waiting on it means
        // the data is in.
        waitFor(() -> categories.getAdapter() != null);
        // RecyclerView creates child views only after layout, so getChildAt would return null
        // without this.
        layout(categories);
        // Child 1 is the second category, which the server is expected to list as City.
        categories.getChildAt(1).findViewById(R.id.llCatRow).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WallPaperListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("City", intent.getStringExtra("catName"));

        WallPaperListActivity list = Robolectric.buildActivity(WallPaperListActivity.class, intent).setup().get();
        RecyclerView grid = list.findViewById(R.id.rvWallpaperList);
        // City is expected to hold exactly three wallpapers.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("City", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void gridTapOpensPagerThereAndSwipingMovesLabelAndHeart() throws Exception {
        // Saves a favourite before the screen opens, so the third Nature wallpaper (pager position
        // 2) should show a red heart.
        RoomDb.getInstance(ctx).favWallDao().insert(fav(SMALL + "nature3.jpg"));
        WallPaperListActivity list = grid("Nature");
        RecyclerView grid = list.findViewById(R.id.rvWallpaperList);
        idle(); // the interstitial stand-in loads
        layout(grid);
        grid.getChildAt(1).findViewById(R.id.llWallpaperRow).performClick();
        // The first tap goes through the interstitial; idling lets that finish before the started
        // intent is read.
        idle();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(FullWallPaperActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("POS", -1));
        assertEquals("Nature", intent.getStringExtra("catName"));
        grid.getChildAt(2).findViewById(R.id.llWallpaperRow).performClick(); // the ad is spent: direct
        assertEquals(2, shadowOf(list).getNextStartedActivity().getIntExtra("POS", -1));

        FullWallPaperActivity full = pager(intent);
        ViewPager2 pager = full.findViewById(R.id.viewpager2);
        FloatingActionButton more = full.findViewById(R.id.fabMore);
        // The pager opens at the POS extra, here 1.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("More from Nature", more.getLabelText());
        // Position 1 is not a favourite, so the plain heart shows.
        assertEquals(R.drawable.ic_heart, heart(full));

        // Position 2 is the saved nature3 entry, so the heart turns red while the label stays on
        // the category.
        pager.setCurrentItem(2);
        idle();
        assertEquals("More from Nature", more.getLabelText());
        assertEquals(R.drawable.ic_heart_red, heart(full));
        // Moving back to an unsaved item must reset the heart, not leave it red.
        pager.setCurrentItem(0);
        idle();
        assertEquals(R.drawable.ic_heart, heart(full));

        // The More button goes back to the list screen for the same category.
        more.performClick();
        Intent back = shadowOf(full).getNextStartedActivity();
        assertEquals(WallPaperListActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("Nature", back.getStringExtra("catName"));
    }

    @Test
    public void heartAddsAndRemovesTheFavourite() throws Exception {
        FullWallPaperActivity full = pager(pagerIntent("Animal", 2));
        // Position 2 in Animal is animal3, and the favourite is saved under its small-image URL.
        String key = SMALL + "animal3.jpg";
        ImageView fav = full.findViewById(R.id.ivFav);

        // The first click inserts the row and the second deletes it, and the icon follows each
        // time.
        fav.performClick();
        assertNotNull(RoomDb.getInstance(ctx).favWallDao().findFavWallByName(key));
        assertEquals(R.drawable.ic_heart_red, heart(full));
        fav.performClick();
        assertNull(RoomDb.getInstance(ctx).favWallDao().findFavWallByName(key));
        assertEquals(R.drawable.ic_heart, heart(full));
    }

    @Test
    public void setAsWallpaperSetsTheHdImageAndToasts() throws Exception {
        FullWallPaperActivity full = pager(pagerIntent("City", 0));
        full.findViewById(R.id.fabSetAsWall).performClick();
        // The toast text, trailing space included, must match exactly.
        waitFor(() -> "Wallpaper Changed ".equals(ShadowToast.getTextOfLatestToast()));
        // Robolectric's WallpaperManager keeps the bitmap it was given, so a non-null value shows
        // one was set.
        assertNotNull(WallpaperManager.getInstance(ctx).getBitmap());
    }

    @Test
    public void setAsWallpaperWhoseImageFailsHidesTheProgress() throws Exception {
        // Opens the single-wallpaper screen on an image this test expects to fail to load.
        SingleWallpaperActivity single = Robolectric.buildActivity(SingleWallpaperActivity.class,
                new Intent(ctx, SingleWallpaperActivity.class).putExtra("wallpaperUrl", SMALL + "nature9.jpg")).setup().get();
        single.findViewById(R.id.fabSetAsWall).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog shows as soon as the button is clicked and must close once loading
        // fails.
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());

        // Making the HD image path return 500 causes the pager's set-wallpaper load to fail.
        serverFails("/Content/Wallpapers/img/thumb_HD/", 500);
        FullWallPaperActivity full = pager(pagerIntent("City", 0));
        full.findViewById(R.id.fabSetAsWall).performClick();
        Dialog fullProgress = ShadowDialog.getLatestDialog();
        assertTrue(fullProgress.isShowing());
        waitFor(() -> !fullProgress.isShowing());
        // No toast at all in this test means the failure path skipped the success message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void singleCategoryScreenListsThatCategoryFromAllWallpapers() throws Exception {
        SingleCategoryActivity single = Robolectric.buildActivity(SingleCategoryActivity.class,
                new Intent(ctx, SingleCategoryActivity.class).putExtra("catName", "City")).setup().get();
        RecyclerView grid = single.findViewById(R.id.rvSingleCatWallpaperList);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // The adapter keeps its URLs in a private field named wallpaperList, read here by
        // reflection. Renaming that field breaks this test.
        Field field = grid.getAdapter().getClass().getDeclaredField("wallpaperList");
        field.setAccessible(true);
        List<?> urls = (List<?>) field.get(grid.getAdapter());
        // Exactly three URLs, each of them a City image, shows the screen filtered the full list
        // by category.
        assertEquals(3, urls.size());
        for (Object url : urls) {
            assertTrue(url.toString().matches(".*/city\\d+\\.jpg"));
        }
    }

    @Test
    public void serverErrorLeavesGridAndPagerEmpty() throws Exception {
        // The list screen and the pager both load through this path, so both get the 500.
        serverFails("/Android/GetWallpaperCategoryId", 500);
        WallPaperListActivity list = Robolectric.buildActivity(WallPaperListActivity.class,
                new Intent(ctx, WallPaperListActivity.class).putExtra("catName", "City")).setup().get();
        Dialog listProgress = ShadowDialog.getLatestDialog();
        waitFor(() -> !listProgress.isShowing());
        // The grid still has an adapter, but it holds zero items.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rvWallpaperList)).getAdapter().getItemCount());

        FullWallPaperActivity full = Robolectric.buildActivity(FullWallPaperActivity.class, pagerIntent("City", 0)).setup().get();
        Dialog pagerProgress = ShadowDialog.getLatestDialog();
        waitFor(() -> !pagerProgress.isShowing());
        // When loading fails, the pager never gets an adapter.
        assertNull(((ViewPager2) full.findViewById(R.id.viewpager2)).getAdapter());
    }

    @Test
    public void offlineGridShowsRetryDialogThatLoadsOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so connectivity can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        goOffline();
        WallPaperListActivity list = Robolectric.buildActivity(WallPaperListActivity.class,
                new Intent(ctx, WallPaperListActivity.class).putExtra("catName", "Animal")).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // Retry while still offline must produce a different dialog that is also showing.
        first.findViewById(R.id.btnRetry).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        // Restoring the saved network makes the next connectivity check pass.
        shadowOf(cm).setActiveNetworkInfo(online);
        second.findViewById(R.id.btnRetry).performClick();
        // Once online, retry closes the dialog and the grid loads its three items.
        assertFalse(second.isShowing());
        RecyclerView grid = list.findViewById(R.id.rvWallpaperList);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
    }

    @Test
    public void offlinePagerShowsRetryDialogThatOpensAtPositionOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        goOffline();
        FullWallPaperActivity full = Robolectric.buildActivity(FullWallPaperActivity.class, pagerIntent("City", 2)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.btnRetry).performClick();
        ViewPager2 pager = full.findViewById(R.id.viewpager2);
        waitFor(() -> pager.getAdapter() != null);
        // Even after a delayed load, the pager still lands on POS 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("More from City", ((FloatingActionButton) full.findViewById(R.id.fabMore)).getLabelText());
    }

    private WallPaperListActivity grid(String category) throws Exception {
        WallPaperListActivity list = Robolectric.buildActivity(WallPaperListActivity.class,
                new Intent(ctx, WallPaperListActivity.class).putExtra("catName", category)).setup().get();
        RecyclerView grid = list.findViewById(R.id.rvWallpaperList);
        // Every category used with this helper is expected to hold three wallpapers.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        return list;
    }

    private Intent pagerIntent(String category, int pos) {
        // The two extras the pager reads: category name and start position.
        return new Intent(ctx, FullWallPaperActivity.class).putExtra("catName", category).putExtra("POS", pos);
    }

    private FullWallPaperActivity pager(Intent intent) throws Exception {
        FullWallPaperActivity full = Robolectric.buildActivity(FullWallPaperActivity.class, intent).setup().get();
        ViewPager2 pager = full.findViewById(R.id.viewpager2);
        // The pager gets its adapter only once the data has arrived.
        waitFor(() -> pager.getAdapter() != null);
        return full;
    }

    private static int heart(Activity activity) {
        ImageView fav = activity.findViewById(R.id.ivFav);
        // Robolectric records which resource a drawable was made from, so the icon is compared by
        // resource id.
        return shadowOf(fav.getDrawable()).getCreatedFromResId();
    }

    private static FavWallPaper fav(String url) {
        // Name and URL are set to the same address, matching how the pager keys favourites.
        FavWallPaper fav = new FavWallPaper();
        fav.setImageName(url);
        fav.setImageURL(url);
        fav.setFavStatus("1");
        return fav;
    }

    private static void layout(RecyclerView view) {
        view.measure(0, 0);
        // A 1000 by 1000 box is large enough for the first rows to be created.
        view.layout(0, 0, 1000, 1000);
    }
}
