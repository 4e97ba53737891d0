/*
 * Toggles a media item's checked flag on tap, shows or hides the cell's check overlay to match,
 * and notifies the list adapter through updateSelectAllState.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableMediaItem;

class PicCheckClickListener
        implements View.OnClickListener {
    final SelectableMediaItem item;
    final HidePicListAdapter adapter;
    final HidePicListAdapter.PicViewHolder holder;

    PicCheckClickListener(HidePicListAdapter adapter, SelectableMediaItem item, HidePicListAdapter.PicViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        item.setChecked(!item.isChecked());
        // The overlay is set from the item after the flip, so the overlay and the flag agree.
        holder.okView.setVisibility(item.isChecked() ? View.VISIBLE : View.GONE);
        adapter.updateSelectAllState();
    }
}
