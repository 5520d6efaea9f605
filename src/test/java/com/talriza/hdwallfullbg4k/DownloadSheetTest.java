/*
 * Robolectric tests of the download-option sheet on the full-screen wallpaper pager. Saving
 * enqueues requests on the shadow DownloadManager. Sharing downloads the file itself behind a
 * progress dialog, writes it to SHARED and then opens a chooser. A denied storage permission or a
 * lost connection brings up a dialog instead. Each test grants or denies WRITE_EXTERNAL_STORAGE
 * before openPager, and calls openPager before sheetView, because the fab clicks need the activity
 * and its loaded adapter. The @Before and @After pair removes SHARED around every test, so a share
 * download never finds the file already present.
 */
package com.talriza.hdwallfullbg4k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.talriza.hdwallfullbg4k.activities.FullWallPaperActivity;
import com.talriza.hdwallfullbg4k.dialog.DownloadOptionBottomSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadSheetTest extends AppTestBase {
    /**
     * Base of every expected download URI; tests append the size folder, Full_HD or UHD, and the
     * file name.
     */
    private static final String IMG = "http://wallpapers.example/Content/Wallpapers/img/";
    /**
     * Asserted to exist after a share download that finished, and to be absent after one that
     * broke off.
     */
    private static final File SHARED = new File("/sdcard/HD4kWallpaperBG/HD_nature1.jpg");
    private final Application app = RuntimeEnvironment.getApplication();
    private FullWallPaperActivity activity;
    /**
     * Recorded before each test, so cleanup removes only the directories the test run itself
     * created.
     */
    private boolean dirExisted, sdcardExisted;

    /** The share task writes to this absolute path; a copy left from before would skip the download. */
    @Before
    public void deleteSharedFile() {
        sdcardExisted = SHARED.getParentFile().getParentFile().exists();
        dirExisted = SHARED.getParentFile().exists();
        SHARED.delete();
    }

    @After
    public void cleanUpSharedFile() {
        SHARED.delete();
        // File.delete removes a directory only when it is empty, and these guards leave any
        // directory that existed before the test in place.
        if (!dirExisted) SHARED.getParentFile().delete();
        // This is the parent's parent, the /sdcard directory itself.
        if (!sdcardExisted) SHARED.getParentFile().getParentFile().delete();
    }

    /** Opens the pager as WallPaperListActivity does and waits for the server's list. */
    private void openPager() throws Exception {
        // Category "Nature" at position 0 makes the first page nature1.jpg, the file every
        // assertion in this class names.
        Intent intent = new Intent(app, FullWallPaperActivity.class).putExtra("catName", "Nature").putExtra("POS", 0);
        activity = Robolectric.buildActivity(FullWallPaperActivity.class, intent).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewpager2);
        // Returns once the pager has an adapter, which happens only after the list is answered;
        // idle then runs pending main-looper work such as binding the first page.
        waitFor(() -> pager.getAdapter() != null);
        idle();
    }

    private View sheetView(int fab) {
        // With the permission granted, the fab adds the sheet; idle lets the fragment transaction
        // commit before the lookup by tag. requireView throws if the sheet has no view.
        activity.findViewById(fab).performClick();
        idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("DownloadOptionBottomSheet");
        assertTrue(sheet instanceof DownloadOptionBottomSheet);
        return sheet.requireView();
    }

    private ShadowDownloadManager downloads() {
        // The shadow records each enqueued request in order instead of downloading it.
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private String requestUri(int i) {
        // Index i is the enqueue order, so requestUri(0) is the first option tapped.
        return shadowOf(downloads().getRequest(i)).getUri().toString();
    }

    @Test
    public void saveSheetEnqueuesFullHdAnd4kDownloads() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPager();
        View sheet = sheetView(R.id.fabSave);

        // Both options enqueue from the same open sheet, and the request order follows the click
        // order: Full_HD, then UHD.
        sheet.findViewById(R.id.llFullHDImage).performClick();
        sheet.findViewById(R.id.ll4kImage).performClick();

        assertEquals(2, downloads().getRequestCount());
        assertEquals(IMG + "Full_HD/nature1.jpg", requestUri(0));
        assertEquals(IMG + "UHD/nature1.jpg", requestUri(1));
    }

    @Test
    public void missingStoragePermissionShowsDialogWhoseAllowRequestsIt() throws Exception {
        // With the permission denied, each fab shows a permission dialog instead of the sheet.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPager();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.fabSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel only closes the dialog, so no permission request is ever made.
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadow.getLastRequestedPermission());

        // Share checks the same permission; its Allow button requests it with request code 123.
        activity.findViewById(R.id.fabShare).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(123, shadow.getLastRequestedPermission().requestCode);
        // The request is left unanswered, so the permission stays denied and no sheet gets added.
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DownloadOptionBottomSheet"));
    }

    @Test
    public void shareSheetDownloadsFullHdWithProgressThenOpensChooser() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPager();
        View sheet = sheetView(R.id.fabShare);

        // The share path does not use DownloadManager; it downloads in an AsyncTask behind this
        // ProgressDialog, which is why the request count stays 0 below.
        sheet.findViewById(R.id.llFullHDImage).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertTrue(progress.isShowing());
        assertEquals("Download in progress ", shadowOf(progress).getTitle().toString());

        ShadowActivity shadow = shadowOf(activity);
        // Waits for the chooser; the progress dialog must already be closed by the time it starts.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertFalse(progress.isShowing());
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream extra carries the URI of the written file.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void shareDownloadThatBreaksOffOrOutlivesTheSheetSharesNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPager();
        ShadowActivity shadow = shadowOf(activity);

        // The download ends after the user cancelled its progress and closed the sheet.
        List<Runnable> downloads = new ArrayList<>();
        // The executor only collects each AsyncTask runnable, so the test decides when a download
        // runs relative to the cancel and the dismiss. Entry 0 is the first share task and entry 1
        // the second.
        ShadowPausedAsyncTask.overrideExecutor(downloads::add);
        sheetView(R.id.fabShare).findViewById(R.id.llFullHDImage).performClick();
        // The progress dialog is cancelled and the sheet dismissed before the download runs at
        // all.
        ShadowDialog.getLatestDialog().cancel();
        ((DownloadOptionBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("DownloadOptionBottomSheet")).dismiss();
        idle();
        // The task still writes the whole file, but it starts no chooser because its sheet is
        // gone.
        downloads.get(0).run();
        idle();
        assertTrue(SHARED.exists());
        assertNull(shadow.peekNextStartedActivity());

        // The connection drops midway: the partial file is neither shared nor kept.
        SHARED.delete();
        // From here on, requests under the Full_HD folder break off partway.
        serverFails("/Content/Wallpapers/img/Full_HD/", 200);
        sheetView(R.id.fabShare).findViewById(R.id.llFullHDImage).performClick();
        // The collector is still installed, so this new share task is entry 1.
        downloads.get(1).run();
        idle();
        // After the failure the progress dialog is closed and no partial file remains.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(SHARED.exists());
        assertNull(shadow.peekNextStartedActivity());
    }

    @Test
    public void offlineOptionShowsInternetErrorWhoseRetryReplaysThatOption() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPager();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the connection can be restored later, after goOffline replaces it.
        NetworkInfo online = cm.getActiveNetworkInfo();
        View sheet = sheetView(R.id.fabSave);
        // Going offline after the sheet is open lets each option show its own error dialog.
        goOffline();

        sheet.findViewById(R.id.ll4kImage).performClick();
        Dialog error4k = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.llFullHDImage).performClick();
        Dialog errorHd = ShadowDialog.getLatestDialog();
        // Each tapped option gets a separate dialog.
        assertTrue(error4k.isShowing() && errorHd.isShowing() && error4k != errorHd);
        assertNotNull(errorHd.findViewById(R.id.tvTitle));

        // still offline: Retry shows the dialog again and downloads nothing
        errorHd.findViewById(R.id.btnRetry).performClick();
        // Retry closes its dialog and, still offline, opens a new one.
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != errorHd && again.isShowing() && !errorHd.isShowing());
        assertEquals(0, downloads().getRequestCount());

        // Retry replays the option its dialog was made for. Tapping the 4k dialog first and the
        // Full HD one second gives UHD before Full_HD, the reverse of the original click order.
        shadowOf(cm).setActiveNetworkInfo(online);
        error4k.findViewById(R.id.btnRetry).performClick();
        again.findViewById(R.id.btnRetry).performClick();
        assertFalse(error4k.isShowing() || again.isShowing());
        assertEquals(2, downloads().getRequestCount());
        assertEquals(IMG + "UHD/nature1.jpg", requestUri(0));
        assertEquals(IMG + "Full_HD/nature1.jpg", requestUri(1));
    }
}
