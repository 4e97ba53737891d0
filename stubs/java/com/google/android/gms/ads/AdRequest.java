// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest: an empty request for the stand-in
// InterstitialAd, which loads nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
