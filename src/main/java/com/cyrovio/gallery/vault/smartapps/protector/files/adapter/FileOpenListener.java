/*
 * Opens a hidden file when its row is tapped outside edit mode, passing the adapter's context and
 * the item's getNewPathUrl value to the shared FileOpener instance.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideFile;
import com.cyrovio.gallery.vault.smartapps.protector.files.util.FileOpener;

class FileOpenListener implements View.OnClickListener {

    final FileListAdapter adapter;
    final SelectableHideFile item;

    FileOpenListener(FileListAdapter adapter, SelectableHideFile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        FileOpener.getInstance().openFile(adapter.context, item.getNewPathUrl());
    }
}
