package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

/**
 * Cancel button of the viewer's delete dialog; only closes the dialog.
 */
class PhotoDeleteDialogDismissListener implements View.OnClickListener {

    final PhotoPreViewActivity activity;
    final Dialog dialog;

    /**
     * Holds the dialog it closes. Cancelling changes neither the pager nor the picture list.
     */
    PhotoDeleteDialogDismissListener(PhotoPreViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
