/*
 * Toggles a video's checked flag when its row is tapped in edit mode, sets the row's checkbox to
 * match, and then notifies the video adapter through updateSelectAllState.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideVideo;

class VideoCheckClickListener
        implements View.OnClickListener {
    final FileBaseAdapter.FileViewHolder holder;
    final SelectableHideVideo item;
    final HideVideoAdapter adapter;

    VideoCheckClickListener(HideVideoAdapter adapter, SelectableHideVideo item, FileBaseAdapter.FileViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        item.setChecked(!item.isChecked());
        // The checkbox is set from the item after the flip rather than from its own click state.
        holder.checkBox.setChecked(item.isChecked());
        adapter.updateSelectAllState();
    }
}
