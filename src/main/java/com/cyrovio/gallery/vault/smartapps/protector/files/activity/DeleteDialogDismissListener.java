package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

/**
 * Cancel button of the delete dialog; closes the dialog and changes nothing.
 */
class DeleteDialogDismissListener implements View.OnClickListener {

    final BaseHideActivity activity;
    final Dialog dialog;

    DeleteDialogDismissListener(BaseHideActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog. Edit mode and the checked items stay as they were.
        dialog.dismiss();
    }
}
