/*
 * Robolectric tests of MainActivity. They cover device registration and the notification switch
 * against the test server, and drawer entries that swap fragments or start intents. They also
 * cover the update dialog driven by MyPreference values, the exit dialog with its native ad,
 * app-open ads across foreground changes, and the hearts counter. start builds the activity and
 * idles. next pops the next started intent. bg returns the resource a background was inflated
 * from, which tells a selected drawer entry from a deselected one. holder idles first, so pending
 * fragment transactions have committed before it reads fragment_holder. Tests that set
 * MyPreference values do so before the activity reads them.
 */
package com.talriza.hdwallfullbg4k;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.firebase.messaging.FirebaseMessaging;
import com.talriza.hdwallfullbg4k.activities.MainActivity;
import com.talriza.hdwallfullbg4k.common.MyPreference;
import com.talriza.hdwallfullbg4k.dialog.ComingSoonBottomSheet;
import com.talriza.hdwallfullbg4k.fragments.FavouriteFragment;
import com.talriza.hdwallfullbg4k.fragments.HomeFragment;
import com.talriza.hdwallfullbg4k.retrofit.ApiClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.OkHttpClient;

public class MainActivityTest extends AppTestBase {
    /**
     * The package id appears in the store URIs the activity opens.
     */
    private static final String PKG = "com.talriza.hdwallfullbg4k";

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static Intent next(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int bg(MainActivity activity, int id) {
        // getCreatedFromResId gives the drawable's source resource, so the select and deselect
        // backgrounds can be compared as ids.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static Fragment holder(MainActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    @Test
    public void registersDeviceAndNotificationSwitchTakesServerAnswer() throws Exception {
        // A fresh ANDROID_ID each run; the activity stores it as the user id, as the assertion
        // below checks.
        String deviceId = "device-" + System.nanoTime();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        MainActivity activity = start();
        waitFor(() -> !MyPreference.getFcmToken().isEmpty());
        // Besides the saved token, this waits until the OkHttp dispatcher has no calls in flight,
        // so registration has finished before the switch is used.
        waitFor(() -> ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher().runningCallsCount() == 0);
        assertEquals(deviceId, MyPreference.getUserId());
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), MyPreference.getFcmToken());

        SwitchCompat sw = activity.findViewById(R.id.switchNotification);
        // The switch starts on, matching the stored status "1".
        assertTrue(sw.isChecked());
        sw.performClick();
        // Only a registered user gets an answer: the server toggles its stored 1 to 0.
        waitFor(() -> MyPreference.getNotificationStatus().equals("0"));
        assertFalse(sw.isChecked());
    }

    @Test
    public void offlineNotificationToggleOnlyToasts() {
        // Offline before start, registration never happens, so the user id stays empty.
        goOffline();
        MainActivity activity = start();
        assertEquals("", MyPreference.getUserId());
        SwitchCompat sw = activity.findViewById(R.id.switchNotification);
        sw.performClick();
        idle();
        // Offline, the tap only toasts: the switch reads off but the stored status stays "1".
        assertEquals("Please Check Internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(sw.isChecked());
        assertEquals("1", MyPreference.getNotificationStatus());
    }

    @Test
    public void drawerEntriesSwapFragmentsAndOpenSheetAndIntents() {
        MainActivity activity = start();
        Fragment home = holder(activity);
        assertTrue(home instanceof HomeFragment);
        assertEquals(R.drawable.bg_drawer_select, bg(activity, R.id.llHome));

        activity.findViewById(R.id.llFavourite).performClick();
        assertTrue(holder(activity) instanceof FavouriteFragment);
        assertEquals(R.drawable.bg_drawer_deselect, bg(activity, R.id.llHome));
        assertEquals(R.drawable.bg_drawer_select, bg(activity, R.id.llFavourite));
        activity.findViewById(R.id.llHome).performClick();
        Fragment home2 = holder(activity);
        assertTrue(home2 instanceof HomeFragment);
        assertEquals(R.drawable.bg_drawer_select, bg(activity, R.id.llHome));
        assertEquals(R.drawable.bg_drawer_deselect, bg(activity, R.id.llFavourite));
        // Refresh commits a new HomeFragment instance, not the one already shown.
        activity.findViewById(R.id.ivRefresh).performClick();
        Fragment refreshed = holder(activity);
        assertTrue(refreshed instanceof HomeFragment);
        assertNotSame(home2, refreshed);

        // This entry opens the Coming Soon sheet rather than changing fragments.
        activity.findViewById(R.id.llAdsRemove).performClick();
        idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ComingSoonBottomSheet");
        assertTrue(sheet instanceof ComingSoonBottomSheet);
        assertTrue(sheet.getDialog().isShowing());
        assertEquals("Coming Soon", text(sheet.getView(), R.id.tvComingSoon));

        activity.findViewById(R.id.llShareApp).performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://bit.ly/3aHf4Nd"));

        activity.findViewById(R.id.llPrivacyPolicy).performClick();
        Intent policy = next(activity);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://app-maker.example/OfflineKnowledgeAppPrivacyPocliy.html", policy.getDataString());

        activity.findViewById(R.id.llRateApp).performClick();
        // Rate opens the store page for this package.
        assertEquals("market://details?id=" + PKG, next(activity).getDataString());
    }

    private static Dialog checkForUpdate(MainActivity activity) {
        activity.findViewById(R.id.llCheckUpdate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Every update dialog reports 1.0 as the current version.
        assertEquals("Current Version : 1.0", text(dialog, R.id.tvVersionName));
        return dialog;
    }

    @Test
    public void checkForUpdateUpToDateNewerAndForced() {
        MainActivity activity = start();
        Dialog upToDate = checkForUpdate(activity);
        // With the stored version not above 1.0, the dialog says up to date, hides Update and
        // leaves only Ok.
        assertEquals("Congratulations ! Your App is up to date", text(upToDate, R.id.tvUpdateText));
        assertEquals(View.GONE, upToDate.findViewById(R.id.btnUpdate).getVisibility());
        assertEquals("Ok", text(upToDate, R.id.btnCancel));
        upToDate.findViewById(R.id.btnCancel).performClick();
        assertFalse(upToDate.isShowing());

        // A stored version of 2 is above 1.0, so the dialog offers the update but can still be
        // dismissed; Update opens this package's store page.
        MyPreference.setAppVersion(2f);
        Dialog newer = checkForUpdate(activity);
        assertEquals("Congratulations ! New Version available please download for better experience",
                text(newer, R.id.tvUpdateText));
        assertTrue(shadowOf(newer).isCancelable());
        newer.findViewById(R.id.btnUpdate).performClick();
        assertEquals("market://details?id=" + PKG, next(activity).getDataString());
        newer.dismiss();

        // A forced update makes the dialog non-cancelable, hides Cancel, and sends Update to the
        // newAppLink package instead of this one.
        MyPreference.setForceUpdate("1");
        MyPreference.setNewAppLink("com.example.newapp");
        Dialog forced = checkForUpdate(activity);
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.findViewById(R.id.btnCancel).getVisibility());
        forced.findViewById(R.id.btnUpdate).performClick();
        assertEquals("market://details?id=com.example.newapp", next(activity).getDataString());
    }

    private static Dialog back(MainActivity activity) {
        // Both key down and key up are dispatched, so back is handled as a full press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Idling after the dialog shows lets the native ad load into its template.
        idle();
        return dialog;
    }

    @Test
    public void backShowsExitDialogWithNativeAdThenRateOrExit() {
        MainActivity activity = start();
        Dialog close = back(activity);
        View template = close.findViewById(R.id.myNativTemplate);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals("Test ad", text(template, R.id.primary));

        // In the exit dialog, Ok opens the store page and keeps the activity; Cancel finishes it.
        close.findViewById(R.id.tvOk).performClick();
        assertFalse(close.isShowing());
        Intent store = next(activity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + PKG, store.getDataString());
        assertFalse(activity.isFinishing());

        back(activity).findViewById(R.id.tvCancel).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Counts shown dialogs titled "Ad" whose context wraps this activity, so ads belonging to
     * other activities are not counted.
     */
    private static int adsOn(MainActivity activity) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if ("Ad".equals(String.valueOf(shadowOf(d).getTitle()))
                    && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == activity) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void forcedUpdateAtStartAndAppOpenAdWhenBackInForeground() {
        MyPreference.setForceUpdate("1");
        MyPreference.setAppVersion(2f);
        // Initializes ProcessLifecycleOwner, so the app receives process-level foreground and
        // background events.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity activity = controller.get();
            idle();
            // The forced update dialog is the first dialog shown at start.
            Dialog update = ShadowDialog.getShownDialogs().get(0);
            assertTrue(update.isShowing());
            assertFalse(shadowOf(update).isCancelable());
            assertEquals(View.GONE, update.findViewById(R.id.btnCancel).getVisibility());
            // Only MainActivity's own app-open ad shows at cold start.
            assertEquals(1, adsOn(activity));

            controller.pause().stop();
            // Advancing one second lets ProcessLifecycleOwner report the app as stopped, which
            // takes a short delay after the last activity stops.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            controller.start().resume();
            idle();
            // Returning to the foreground shows a second app-open ad over the activity.
            assertEquals(2, adsOn(activity));
        } finally {
            // ProcessLifecycleOwner is one per JVM: leave it stopped for later tests.
            controller.pause().stop().destroy();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void heartsButtonAndDialogShowStoredCount() {
        // Total coffee is the hearts count shown on the button.
        MyPreference.setTotalCoffee(25);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TextView hearts = activity.findViewById(R.id.myGlowButton);
        assertEquals("25 Hearts..", hearts.getText().toString());
        // The label is read again on resume, so 40 appears without recreating the activity.
        controller.pause();
        MyPreference.setTotalCoffee(40);
        controller.resume();
        assertEquals("40 Hearts..", hearts.getText().toString());

        hearts.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Great ! You served 40 ❤  So far!", text(dialog, R.id.tvTitle));
        // btnRetry is the button that closes this dialog.
        dialog.findViewById(R.id.btnRetry).performClick();
        assertFalse(dialog.isShowing());
    }
}
