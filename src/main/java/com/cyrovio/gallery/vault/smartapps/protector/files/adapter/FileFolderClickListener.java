/*
 * Decides what a folder row tap does from the adapter's editMode at the moment of the tap. In edit
 * mode it shows the check box and toggles the folder's checked flag. Otherwise it hides the box
 * and passes the folder to onItemClicked, which is skipped when no listener is set. A folder
 * toggle does not trigger a select-all update.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableGroupFile;

class FileFolderClickListener implements View.OnClickListener {

    final FileListAdapter adapter;
    final FileBaseAdapter.FileViewHolder holder;
    final SelectableGroupFile item;

    FileFolderClickListener(FileListAdapter adapter, FileBaseAdapter.FileViewHolder holder, SelectableGroupFile fileGroup) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = fileGroup;
    }

    @Override
    public void onClick(View view) {
        if (adapter.editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            item.setChecked(!item.isChecked());
            holder.checkBox.setChecked(item.isChecked());
        }
        else {
            holder.checkBox.setVisibility(View.GONE);
            if (adapter.listener != null) {
                adapter.listener.onItemClicked(item);
            }
        }
    }
}
