/*
 * Static accessors over one private SharedPreferences file, holding ad unit ids, ad timing
 * counters, update flags and user and notification values. Each getter gives its own default when
 * its key has never been written. Each setter writes one key and calls commit, which writes to
 * disk on the calling thread before returning. A Context comes from MyApplication.getAppContext on
 * every call, so no state is cached here.
 */
package com.talriza.hdwallfullbg4k.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.talriza.hdwallfullbg4k.R;

public class MyPreference {
    /**
     * Keys in the preference file; renaming one leaves values stored under the old key unreadable
     * by these accessors.
     */
    public static final String INTERSTITIAL_MAIN = "INTERSTITIAL_MAIN";
    public static final String IS_NOT_FIRST_TIME = "IS_NOT_FIRST_TIME";
    public static final String NOTIFICATION_STATUS = "NOTIFICATION_STATUS";
    public static final String FCM_TOKEN = "FCM_TOKEN";
    public static final String USER_ID = "USER_ID";

    public static final String TOTAL_COFFEE = "TOTAL_COFFEE";
    public static final String APP_VERSION = "APP_VERSION";
    public static final String IS_TESTING = "IS_TESTING";
    public static final String NATIVE = "NATIVE";
    public static final String REWARDED_INTERSTITIAL = "REWARDED_INTERSTITIAL";
    public static final String NEW_APP_LINK = "NEW_APP_LINK";
    public static final String FORCE_UPDATE = "FORCE_UPDATE";
    public static final String OPEN_AD = "OPEN_AD";
    public static final String DATE = "DATE";

    public static final String AD_STATUS = "AD_STATUS";
    public static final String AD_DISPLAY_TIME = "AD_DISPLAY_TIME";
    public static final String AD_INTERVAL = "AD_INTERVAL";
    public static final String AD_CLICK = "AD_CLICK";
    public static final String AD_OPEN_COUNT = "AD_OPEN_COUNT";
    public static final String INTERSTITIAL_INNER = "INTERSTITIAL_INNER";
    public static final String BANNER_INNER = "BANNER_INNER";
    public static final String BANNER_MAIN = "BANNER_MAIN";

    /**
     * Fetches the preferences on every call; the file name is the app_name string resource, so
     * changing that string points every accessor at a different, empty file.
     */
    private static SharedPreferences get() {
        return MyApplication.getAppContext().getSharedPreferences(MyApplication.getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * Returns "" until a date has been stored.
     */
    public static String getDATE() {
        return get().getString(DATE, "");
    }

    /**
     * Uses commit rather than apply, so the value is on disk when this returns; the boolean result
     * goes unused.
     */
    public static void setDATE(String date) {
        get().edit().putString(DATE, date).commit();
    }

    /**
     * Empty when no open-ad id has been saved.
     */
    public static String getOpenAd() {
        return get().getString(OPEN_AD, "");
    }

    public static void setOpenAd(String adId) {
        get().edit().putString(OPEN_AD, adId).commit();
    }

    public static String getForceUpdate() {
        return get().getString(FORCE_UPDATE, "");
    }

    public static void setForceUpdate(String forceUpdate) {
        get().edit().putString(FORCE_UPDATE, forceUpdate).commit();
    }

    /**
     * Defaults to this app's own package name when nothing has been stored.
     */
    public static String getNewAppLink() {
        return get().getString(NEW_APP_LINK, "com.talriza.hdwallfullbg4k");
    }

    public static void setNewAppLink(String newAppLink) {
        get().edit().putString(NEW_APP_LINK, newAppLink).commit();
    }

    public static String getRewardedInterstitial() {
        return get().getString(REWARDED_INTERSTITIAL, "");
    }

    public static void setRewardedInterstitial(String adId) {
        get().edit().putString(REWARDED_INTERSTITIAL, adId).commit();
    }

    /**
     * A string flag that reads "0" until set.
     */
    public static String getIsTesting() {
        return get().getString(IS_TESTING, "0");
    }

    public static void setIsTesting(String isTesting) {
        get().edit().putString(IS_TESTING, isTesting).commit();
    }

    /**
     * Defaults to "0", while the other ad-id getters default to "".
     */
    public static String getNative() {
        return get().getString(NATIVE, "0");
    }

    public static void setNative(String adId) {
        get().edit().putString(NATIVE, adId).commit();
    }

    /**
     * Stored as a primitive float and boxed on return; reads 0.0 when unset.
     */
    public static Float getAppVersion() {
        return get().getFloat(APP_VERSION, 0);
    }

    /**
     * Unboxes its argument for putFloat, so passing null throws a NullPointerException.
     */
    public static void setAppVersion(Float appVersion) {
        get().edit().putFloat(APP_VERSION, appVersion).commit();
    }

    /**
     * Starts at 10 before the first write, not at 0.
     */
    public static int getTotalCoffee() {
        return get().getInt(TOTAL_COFFEE, 10);
    }

    public static void setTotalCoffee(int coffee) {
        get().edit().putInt(TOTAL_COFFEE, coffee).commit();
    }

    /**
     * Stored as a string, not a boolean.
     */
    public static void setNotificationStatus(String status) {
        get().edit().putString(NOTIFICATION_STATUS, status).commit();
    }

    /**
     * Reads "1" until a status is stored.
     */
    public static String getNotificationStatus() {
        return get().getString(NOTIFICATION_STATUS, "1");
    }

    public static void setFcmToken(String token) {
        get().edit().putString(FCM_TOKEN, token).commit();
    }

    /**
     * Returns "" until a token has been stored.
     */
    public static String getFcmToken() {
        return get().getString(FCM_TOKEN, "");
    }

    public static void setUserId(String userId) {
        get().edit().putString(USER_ID, userId).commit();
    }

    /**
     * Returns "" until a user id has been stored.
     */
    public static String getUserId() {
        return get().getString(USER_ID, "");
    }

    public static void setIsNotFirstTime(String isNotFirstTime) {
        get().edit().putString(IS_NOT_FIRST_TIME, isNotFirstTime).commit();
    }

    /**
     * Returns "" until set, so any non-empty value means it has been written.
     */
    public static String getIsNotFirstTime() {
        return get().getString(IS_NOT_FIRST_TIME, "");
    }

    /**
     * Returns "" until a status has been stored.
     */
    public static String getAD_STATUS() {
        return get().getString(AD_STATUS, "");
    }

    public static void setAD_STATUS(String ad_status) {
        get().edit().putString(AD_STATUS, ad_status).commit();
    }

    /**
     * Counter reads 0 when unset; callers do the incrementing and write the result back.
     */
    public static int getAD_CLICK() {
        return get().getInt(AD_CLICK, 0);
    }

    public static void setAD_CLICK(int adClick) {
        get().edit().putInt(AD_CLICK, adClick).commit();
    }

    /**
     * Starts at 0 and changes only when the setter writes a new count.
     */
    public static int getAD_OPEN_COUNT() {
        return get().getInt(AD_OPEN_COUNT, 0);
    }

    public static void setAD_OPEN_COUNT(int ad_open_count) {
        get().edit().putInt(AD_OPEN_COUNT, ad_open_count).commit();
    }

    /**
     * A long that is 0 until first written.
     */
    public static long getAD_DISPLAY_TIME() {
        return get().getLong(AD_DISPLAY_TIME, 0);
    }

    public static void setAD_DISPLAY_TIME(long ad_display_time) {
        get().edit().putLong(AD_DISPLAY_TIME, ad_display_time).commit();
    }

    /**
     * 30 * 1000 is evaluated as an int, 30000, then widened to long as the default.
     */
    public static long getAD_INTERVAL() {
        return get().getLong(AD_INTERVAL, 30 * 1000);
    }

    public static void setAD_INTERVAL(long ad_interval) {
        get().edit().putLong(AD_INTERVAL, ad_interval).commit();
    }

    /**
     * Returns "" until an ad id has been stored.
     */
    public static String getInterstitialMain() {
        return get().getString(INTERSTITIAL_MAIN, "");
    }

    public static void setInterstitialMain(String adId) {
        get().edit().putString(INTERSTITIAL_MAIN, adId).commit();
    }

    /**
     * Returns "" until an ad id has been stored.
     */
    public static String getBannerMain() {
        return get().getString(BANNER_MAIN, "");
    }

    public static void setBannerMain(String adId) {
        get().edit().putString(BANNER_MAIN, adId).commit();
    }

    /**
     * Returns "" until an ad id has been stored.
     */
    public static String getBannerInner() {
        return get().getString(BANNER_INNER, "");
    }

    public static void setBannerInner(String adId) {
        get().edit().putString(BANNER_INNER, adId).commit();
    }

    /**
     * Returns "" until an ad id has been stored.
     */
    public static String getInterstitialInner() {
        return get().getString(INTERSTITIAL_INNER, "");
    }

    public static void setInterstitialInner(String adId) {
        get().edit().putString(INTERSTITIAL_INNER, adId).commit();
    }
}
