/*
 * Reports whether there is an active, connected network. It uses the application context, so
 * callers need no context of their own.
 */
package com.talriza.hdwallfullbg4k.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnectivity {

    /**
     * True when the device has a connected network right now.
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
