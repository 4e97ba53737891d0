/*
 * Handles a file row tap in edit mode: toggles the SelectableHideFile's checked flag, shows the
 * new value on the row's check box without a redraw, and has the FileListAdapter report whether
 * any file is now checked.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideFile;

class FileCheckListener implements View.OnClickListener {

    final FileListAdapter adapter;
    final SelectableHideFile item;
    final FileBaseAdapter.FileViewHolder holder;

    FileCheckListener(FileListAdapter adapter, SelectableHideFile item, FileBaseAdapter.FileViewHolder holder) {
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
