/*
 * Keeps a static reference to the running Application so code without a Context can reach one.
 * MultiDex is installed when the base context is attached, and onCreate turns Crashlytics
 * collection on and builds an AppOpenManager with this application. MyPreference reaches its
 * SharedPreferences through getAppContext.
 */
package com.talriza.hdwallfullbg4k.common;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class MyApplication extends Application {
    /**
     * Set in both the constructor and onCreate, so it is non-null once the platform has built the
     * Application.
     */
    public static MyApplication application;
    AppOpenManager appOpenManager;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    public MyApplication() {
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        appOpenManager = new AppOpenManager(this);

    }

    /**
     * Synchronized on the class, while getApp and getAppContext are not; all three read the same
     * field.
     */
    public static synchronized MyApplication getInstance() {
        return application;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static MyApplication getApp() {
        if (application == null) {
            application = new MyApplication();
        }
        return application;
    }

    /**
     * Returns the static instance, constructing a MyApplication only if none has been set yet.
     */
    public static Context getAppContext() {
        if (application == null) {
            application = new MyApplication();
        }
        return application;
    }
}
