package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideFile;

/**
 * Long press on a file row vibrates and reports that file as selected.
 */
class FileLongClickListener implements View.OnLongClickListener {

    final FileListAdapter adapter;
    final SelectableHideFile item;

    FileLongClickListener(FileListAdapter adapter, SelectableHideFile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.vibrate(adapter.context);
        adapter.listener.onItemSelected(item);
        // Returns true, so the long press is consumed and the release does not also tap the row.
        return true;
    }
}
