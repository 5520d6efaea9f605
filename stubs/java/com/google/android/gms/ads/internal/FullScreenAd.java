// Stand-in for Google Mobile Ads (play-services-ads): a plain replacement, not the real library.
// Shared by the full-screen ad stand-ins: a plain "Ad" dialog over the activity, then the callback
// hears showed, then dismissed.
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAd {

    public static void show(Activity activity, FullScreenContentCallback callback) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle("Ad");
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        dialog.dismiss();
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
