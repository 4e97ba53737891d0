/*
 * Click listener that only dismisses the dialog it was built with. The stored activity is never
 * used here, so a click leaves the selection and the data unchanged.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

class PhotoDialogDismissListener implements View.OnClickListener {

    final PhotoPreViewActivity activity;
    final Dialog dialog;

    PhotoDialogDismissListener(PhotoPreViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
