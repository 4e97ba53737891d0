/*
 * Toggles one folder item's checked flag when its row is clicked, sets the row's checkbox to
 * match, and then notifies the owning sortable adapter through updateSelectAllState.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableFolderItem;

class CheckItemClickListener
        implements View.OnClickListener {
    final SelectableBaseAdapter.BaseViewHolder holder;
    final SelectableFolderItem item;
    final SortableMediaAdapter adapter;


    CheckItemClickListener(SortableMediaAdapter adapter, SelectableFolderItem item, SelectableBaseAdapter.BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        item.setChecked(!item.isChecked());
        // The checkbox is set from the item after the flip, so the checkbox and the item's flag
        // agree.
        holder.checkBox.setChecked(item.isChecked());
        adapter.updateSelectAllState();
    }
}
