/*
 * Reloads the safe-box adapter's interstitial ad each time one is closed, so a fresh ad can be
 * ready for the next tap.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {

    final SafeBoxAdapter adapter;

    AdCloseListener(SafeBoxAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onAdClosed() {
        adapter.requestAd();
    }
}
