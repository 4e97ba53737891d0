/*
 * Handles a row tap for AudioAdapter: flips the item's checked flag, copies it to the holder's
 * check box so the row updates without a full redraw, then lets the adapter report whether any
 * item is now checked.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableAudioItem;

class AudioSelectListener implements View.OnClickListener {

    final AudioAdapter adapter;
    final SelectableAudioItem item;
    final SelectableBaseAdapter.BaseViewHolder holder;

    AudioSelectListener(AudioAdapter adapter, SelectableAudioItem item, SelectableBaseAdapter.BaseViewHolder holder) {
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
