/*
 * Opens a hidden audio item when its row is tapped outside edit mode, by handing the adapter's
 * context and the item's getNewPathUrl value to the shared FileOpener instance.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideAudio;
import com.cyrovio.gallery.vault.smartapps.protector.files.util.FileOpener;

class AudioOpenListener implements View.OnClickListener {

    final HideAudioAdapter adapter;
    final SelectableHideAudio item;

    AudioOpenListener(HideAudioAdapter adapter, SelectableHideAudio item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        FileOpener.getInstance().openFile(adapter.context, item.getNewPathUrl());
    }
}
