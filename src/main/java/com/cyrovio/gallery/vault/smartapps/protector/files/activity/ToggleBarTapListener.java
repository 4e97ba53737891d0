package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Tap callback from the image view; shows or hides the bottom bar the same way as the click
 * listener.
 */
class ToggleBarTapListener implements PhotoViewAttacher.OnViewTapListener {


    final PhotoPreViewActivity.PhotoPagerAdapter controller;

    ToggleBarTapListener(PhotoPreViewActivity.PhotoPagerAdapter controller) {
        this.controller = controller;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        controller.activity.bottomBar.setVisibility(
                controller.activity.bottomBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

}
