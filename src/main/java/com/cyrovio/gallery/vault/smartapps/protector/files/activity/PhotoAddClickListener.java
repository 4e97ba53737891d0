/*
 * Click listener that passes every click on its view to the viewer activity's addPhotos method; it
 * keeps only the activity reference it was given.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.view.View;

class PhotoAddClickListener implements View.OnClickListener {

    final PhotoPreViewActivity activity;

    PhotoAddClickListener(PhotoPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addPhotos();
    }

}
