/*
 * Handles a row tap for VideoAdapter: flips the video's checked flag, copies it onto the row's
 * check box at once without a redraw, then lets the adapter report through onSelectAll whether any
 * video is now checked.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableVideoItem;

class VideoSelectListener implements View.OnClickListener {

    final VideoAdapter adapter;
    final SelectableVideoItem item;
    final SelectableBaseAdapter.BaseViewHolder holder;

    VideoSelectListener(VideoAdapter adapter, SelectableVideoItem item, SelectableBaseAdapter.BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        item.setChecked(!item.isChecked());
        holder.checkBox.setChecked(item.isChecked());
        adapter.updateSelectAllState();
    }
}
