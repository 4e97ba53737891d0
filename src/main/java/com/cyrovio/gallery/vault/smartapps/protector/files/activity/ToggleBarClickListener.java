/*
 * Click listener that switches the viewer's bottom bar between VISIBLE and GONE. It reaches the
 * bar through the pager adapter's activity field.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.view.View;

class ToggleBarClickListener implements View.OnClickListener {

    final PhotoPreViewActivity.PhotoPagerAdapter pagerAdapter;

    ToggleBarClickListener(PhotoPreViewActivity.PhotoPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE.
        pagerAdapter.activity.bottomBar.setVisibility(
                pagerAdapter.activity.bottomBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

}
