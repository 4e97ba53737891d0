/*
 * Handles a tap on a folder cell of the picture grid: in edit mode it toggles the folder's checked
 * flag, otherwise it passes the folder to the adapter's selection listener as a clicked item.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableGroupImage;

class ImageFolderClickListener
        implements View.OnClickListener {
    final SelectableGroupImage folder;
    final HidePicGridAdapter adapter;

    ImageFolderClickListener(HidePicGridAdapter adapter, SelectableGroupImage folder) {
        this.adapter = adapter;
        this.folder = folder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.editMode) {
            // Only the flag flips: no overlay is refreshed and select-all is not recomputed here.
            folder.setChecked(!folder.isChecked());
        } else {
            // With no listener set, a normal-mode tap does nothing.
            if (adapter.listener != null) {
                adapter.listener.onItemClicked(folder);
            }
        }
    }
}
