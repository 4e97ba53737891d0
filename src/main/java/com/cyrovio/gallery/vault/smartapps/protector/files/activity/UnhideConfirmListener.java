/*
 * Confirm button of the unhide dialog: it unhides the checked items while edit mode is still on,
 * then leaves edit mode and redraws the view.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.view.View;

class UnhideConfirmListener implements View.OnClickListener {

    final BaseHideActivity activity;

    UnhideConfirmListener(BaseHideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.unhideSelected();
        activity.setEditMode(false);
        activity.refreshView();
    }

}
