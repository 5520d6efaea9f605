/*
 * Static helpers used across screens: a preference write, the app version, banner ads, toasts and
 * the store listing address. Helpers without a context parameter use the application context.
 */
package com.talriza.hdwallfullbg4k.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Utils {

    /**
     * Stores the testing flag as "1" or "0".
     */
    public static void isTestingModeOn(boolean isOn) {
        MyPreference.setIsTesting(isOn ? "1" : "0");
    }

    /**
     * The manifest's versionName, or "0" if the package cannot be read.
     */
    public static String getCurrentAppVersion() {
        Context context = MyApplication.getAppContext();
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Adds a banner ad view to llBanner and starts loading it.
     */
    public static void ShowBanner(LinearLayout llBanner, Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        // The unit id is read from preferences on each call, so a changed id applies to the next
        // banner made.
        adView.setAdUnitId(MyPreference.getBannerMain());
        llBanner.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void ShowToast(String message) {
        // The application context lets this run without an activity at hand.
        Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static String generatedPlayStoreLink(Context context) {
        // Built from the running package name, so it follows whatever package the app is built
        // under.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
