/*
 * Robolectric tests of SingleWallpaperActivity and the Favourites list. They cover opening a
 * wallpaper from the home screen's random list, favourite state kept in the Room database, setting
 * the device wallpaper, and rewarded ads that add hearts. single builds the screen from a
 * "wallpaperUrl" extra. resId reads the resource an image was inflated from. row lays out a
 * RecyclerView so its children exist. The favourites test stops MainActivity while another screen
 * changes the database, then restarts it to check that the list reloads on resume.
 */
package com.talriza.hdwallfullbg4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.talriza.hdwallfullbg4k.activities.MainActivity;
import com.talriza.hdwallfullbg4k.activities.SingleWallpaperActivity;
import com.talriza.hdwallfullbg4k.common.MyPreference;
import com.talriza.hdwallfullbg4k.database.FavWallPaper;
import com.talriza.hdwallfullbg4k.database.RoomDb;
import com.talriza.hdwallfullbg4k.fragments.FavouriteFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

public class SingleAndFavouritesTest extends AppTestBase {
    private static final String IMG = "http://wallpapers.example/Content/Wallpapers/img/";

    private static SingleWallpaperActivity single(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleWallpaperActivity.class);
        return Robolectric.buildActivity(SingleWallpaperActivity.class, intent.putExtra("wallpaperUrl", url)).setup().get();
    }

    private static int resId(View imageView) {
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    private static View row(RecyclerView rv, int index) {
        // A RecyclerView creates no child views until it is measured and laid out; within 1000 by
        // 1000 pixels the requested index has to fit on screen.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return rv.getChildAt(index).findViewById(R.id.llWallpaperRow);
    }

    @Test
    public void homeRandomWallpaperTapOpensSingleScreenShowingIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView random = main.findViewById(R.id.rvRandomWallpaper);
        waitFor(() -> random.getAdapter() != null);
        // Reflection reads the adapter's private wallpaperList to learn which URL row 1 holds,
        // whatever the server returned.
        Field field = random.getAdapter().getClass().getDeclaredField("wallpaperList");
        field.setAccessible(true);
        String url = ((List<?>) field.get(random.getAdapter())).get(1).toString();

        row(random, 1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SingleWallpaperActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("wallpaperUrl"));

        SingleWallpaperActivity activity = Robolectric.buildActivity(SingleWallpaperActivity.class, started).setup().get();
        // Takes the last path segment and drops the digits and ".jpg", for example city2.jpg gives
        // "city" and the label "More from City".
        String file = url.substring(url.lastIndexOf('/') + 1).replaceAll("\\d|\\.jpg", "");
        FloatingActionButton fabMore = activity.findViewById(R.id.fabMore);
        assertEquals("More from " + Character.toUpperCase(file.charAt(0)) + file.substring(1), fabMore.getLabelText());
        ImageView image = activity.findViewById(R.id.ivFullImage);
        // Waits until the loaded image has replaced the placeholder.
        waitFor(() -> image.getDrawable() != null && resId(image) != R.drawable.ic_place_holder);
        // A wallpaper that was never favourited shows the plain heart.
        assertEquals(R.drawable.ic_heart, resId(activity.findViewById(R.id.ivFav)));
    }

    @Test
    public void favouritesScreenListsStoredFavouritesAndRefreshesOnResume() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.llFavourite).performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof FavouriteFragment);
        RecyclerView list = main.findViewById(R.id.rvFavList);
        // With no stored favourites, the empty view shows and the list is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.llEmptyList).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No favourites yet", ((TextView) main.findViewById(R.id.tvEmptyHeader)).getText().toString());
        assertEquals("Tap the heart on a wallpaper to keep it here.",
                ((TextView) main.findViewById(R.id.tvEmptyText)).getText().toString());

        // One favourite through the DAO, one through the single screen's heart, while Favourites is in the background.
        controller.pause().stop();
        FavWallPaper fav = new FavWallPaper();
        fav.setImageName(IMG + "small/animal1.jpg");
        fav.setImageURL(IMG + "small/animal1.jpg");
        fav.setFavStatus("1");
        // Inserted straight through the DAO, bypassing any screen.
        RoomDb.getInstance(main).favWallDao().insert(fav);
        String city = IMG + "small/city2.jpg";
        SingleWallpaperActivity heart = single(city);
        // Tapping the heart stores the favourite and turns the icon red.
        heart.findViewById(R.id.ivFav).performClick();
        assertEquals(R.drawable.ic_heart_red, resId(heart.findViewById(R.id.ivFav)));
        controller.restart().resume();

        assertEquals(View.GONE, main.findViewById(R.id.llEmptyList).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        // Both favourites appear, and row 1 is the one added through the heart.
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SingleWallpaperActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(city, started.getStringExtra("wallpaperUrl"));

        // Opened from the list, the heart is red; tapping it removes the favourite from the list on return.
        controller.pause().stop();
        SingleWallpaperActivity opened = Robolectric.buildActivity(SingleWallpaperActivity.class, started).setup().get();
        // The stored favourite makes the heart red as soon as the screen opens.
        assertEquals(R.drawable.ic_heart_red, resId(opened.findViewById(R.id.ivFav)));
        opened.findViewById(R.id.ivFav).performClick();
        assertEquals(R.drawable.ic_heart, resId(opened.findViewById(R.id.ivFav)));
        controller.restart().resume();
        // Tapping the red heart removed the entry, and the resumed list shows only the DAO one.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void setAsWallpaperAppliesTheImageAndToasts() throws Exception {
        SingleWallpaperActivity activity = single(IMG + "small/nature1.jpg");
        activity.findViewById(R.id.fabSetAsWall).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Changing wallpaper..", ((TextView) progress.findViewById(R.id.tvDialogMessage)).getText().toString());

        // The toast marks the end of the change; by then the shadow WallpaperManager holds a
        // bitmap.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotNull(WallpaperManager.getInstance(activity).getBitmap());
        assertEquals("Wallpaper Changed ", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
    }

    @Test
    public void rewardedAdAddsTenHeartsAndATapWithoutAdOnlyLoads() throws Exception {
        SingleWallpaperActivity activity = single(IMG + "small/city1.jpg");
        View ads = activity.findViewById(R.id.ivAdsPopup);
        // Idling lets the rewarded ad load, which switches the icon to its loaded form; the count
        // reads 10 before any ad is watched.
        idle();
        assertEquals(R.drawable.ic_ads_loaded, resId(ads));
        assertEquals(10, MyPreference.getTotalCoffee());

        int shown = ShadowDialog.getShownDialogs().size();
        // A loaded ad shows as one more dialog, adds 10 hearts (10 to 20), toasts, and resets the
        // icon until the next ad loads.
        ads.performClick();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(20, MyPreference.getTotalCoffee());
        assertEquals("Thanks ! You Served 10 \u2764..", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_ads, resId(ads));

        // The shown ad was used up: this tap shows nothing and earns nothing, a new ad arrives from the load.
        ads.performClick();
        assertEquals(20, MyPreference.getTotalCoffee());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // Idling lets the reload that followed the shown ad finish, so the icon reads loaded
        // again.
        idle();
        assertEquals(R.drawable.ic_ads_loaded, resId(ads));
    }
}
