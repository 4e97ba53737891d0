package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableGroupAudio;

/**
 * Toggles an audio folder's check in edit mode, and otherwise asks the listener to open it.
 */
class FolderClickListener implements View.OnClickListener {

    final HideAudioAdapter adapter;
    final SelectableGroupAudio item;

    FolderClickListener(HideAudioAdapter adapter, SelectableGroupAudio item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.editMode) {
            // The redraw binds the row again, which shows the new state on its check box.
            item.setChecked(!item.isChecked());
            adapter.notifyDataSetChanged();
        } else {
            adapter.listener.onItemClicked(item);
        }
    }
}
