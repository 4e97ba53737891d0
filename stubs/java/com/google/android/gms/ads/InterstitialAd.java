// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd: the ad service is not rebuilt, so no
// ad is ever requested, loaded or shown, and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Always false in this stub, unlike the library, which gives true once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
