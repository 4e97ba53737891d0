/*
 * Handles a video folder row tap by the adapter's editMode at tap time. In edit mode it toggles
 * the folder's checked flag and shows it on the check box of the holder tagged on the tapped view.
 * Otherwise it passes the folder to onItemClicked when a listener is set.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableGroupVideo;

class VideoFolderClickListener implements View.OnClickListener {

    final HideVideoAdapter adapter;
    final SelectableGroupVideo item;

    VideoFolderClickListener(HideVideoAdapter adapter, SelectableGroupVideo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.editMode) {
            boolean isChecked = item.isChecked();
            FileBaseAdapter.FileViewHolder holder = (FileBaseAdapter.FileViewHolder) view.getTag();
            item.setChecked(!isChecked);
            holder.checkBox.setChecked(item.isChecked());
        } else {
            if (adapter.listener != null) {
                adapter.listener.onItemClicked(this.item);
            }
        }
    }
}
