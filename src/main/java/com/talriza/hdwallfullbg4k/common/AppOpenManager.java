/*
 * Ties app-open ads to the process lifecycle. The constructor registers for per-activity callbacks
 * and for whole-process start events. The activity callbacks keep track of the activity now in
 * front. Each process start shows any ad loaded earlier over that activity, then asks for a
 * replacement. The held ad and the activity reference are the only state, and both kinds of
 * callback share them.
 */
package com.talriza.hdwallfullbg4k.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows the app-open ad it holds over the activity in front each time the app comes back to the foreground,
 * then loads the next one; at the first start it holds none and only loads.
 * ProcessLifecycleOwner calls onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppOpenManager";
    /**
     * Set on start and resume. Cleared only when that same activity is destroyed, so it is null
     * between the last destroy and the next start.
     */
    private Activity currentActivity;
    /**
     * Set to null as soon as it is shown, so a loaded ad is shown at most once.
     */
    private AppOpenAd appOpenAd;

    public AppOpenManager(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        // Observing the process owner means onStart fires when the app as a whole enters the
        // foreground, not once per screen.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity);
            appOpenAd = null;
        }
        // A load is requested on every start, even right after a show or while an earlier load is
        // pending. A loaded ad waits for the next start. The application context is used, so the
        // request does not hold an activity.
        AppOpenAd.load(MyApplication.getAppContext(), MyPreference.getOpenAd(), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares identity, so destroying an older activity after a newer one started keeps the
        // newer reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
