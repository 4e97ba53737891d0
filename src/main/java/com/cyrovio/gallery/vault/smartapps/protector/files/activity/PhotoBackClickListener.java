/*
 * Click listener that passes every click to the viewer activity's goBack method; it holds no state
 * beyond the activity it was built with.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.view.View;

class PhotoBackClickListener implements View.OnClickListener {

    final PhotoPreViewActivity activity;

    PhotoBackClickListener(PhotoPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }

}
