package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.view.View;

/**
 * Toggles the viewer's bottom bar between VISIBLE and GONE; GONE also frees its layout space.
 */
class ToggleBarClickListener implements View.OnClickListener {

    final PhotoPreViewActivity.PhotoPagerAdapter controller;

    ToggleBarClickListener(PhotoPreViewActivity.PhotoPagerAdapter controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.activity.bottomBar.setVisibility(
                controller.activity.bottomBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

}
