// Stand-in for Google Mobile Ads (play-services-ads): a plain replacement, not the real library.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
