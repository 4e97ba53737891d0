package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import android.view.View;

/**
 * Confirm button of the delete dialog: deletes the checked items, then leaves edit mode and redraws.
 */
class DeleteConfirmListener implements View.OnClickListener {

    final BaseHideActivity activity;

    DeleteConfirmListener(BaseHideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs before leaving edit mode, while the adapter still holds the selection.
        activity.deleteSelected();

        // leave edit mode
        activity.setEditMode(false);

        // Reloads the folder that is still current, so the deleted items drop off the list.
        activity.refreshView();
    }
}
