// Stand-in for Google Mobile Ads (play-services-ads): a plain replacement, not the real library.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
