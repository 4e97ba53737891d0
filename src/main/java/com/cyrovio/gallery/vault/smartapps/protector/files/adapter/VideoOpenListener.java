/*
 * Opens a hidden video when its row is tapped, handing the adapter's context and the item's
 * getNewPathUrl value to the shared FileOpener instance.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideVideo;
import com.cyrovio.gallery.vault.smartapps.protector.files.util.FileOpener;

class VideoOpenListener implements View.OnClickListener {

    final HideVideoAdapter adapter;
    final SelectableHideVideo item;

    VideoOpenListener(HideVideoAdapter adapter, SelectableHideVideo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        FileOpener.getInstance().openFile(adapter.context, this.item.getNewPathUrl());
    }
}
