/*
 * Photo-view tap listener that flips the viewer's bottom bar between VISIBLE and GONE on each tap.
 * It reaches the bar through the pager adapter's activity, and the tap coordinates are ignored.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ToggleBarTapListener implements PhotoViewAttacher.OnViewTapListener {


    final PhotoPreViewActivity.PhotoPagerAdapter pagerAdapter;

    ToggleBarTapListener(PhotoPreViewActivity.PhotoPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // INVISIBLE is treated as hidden, so it turns into VISIBLE.
        pagerAdapter.activity.bottomBar.setVisibility(
                pagerAdapter.activity.bottomBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

}
