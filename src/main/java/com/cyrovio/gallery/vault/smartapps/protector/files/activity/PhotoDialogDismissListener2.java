package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

/**
 * Second dismiss handler for the photo viewer; only closes its dialog.
 */
class PhotoDialogDismissListener2 implements View.OnClickListener {

    final PhotoPreViewActivity activity;
    final Dialog dialog;

    PhotoDialogDismissListener2(PhotoPreViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
