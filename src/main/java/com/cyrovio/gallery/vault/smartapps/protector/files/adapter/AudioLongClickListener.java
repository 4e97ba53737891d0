package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideAudio;

/**
 * Long press on an audio row vibrates and reports that item as selected.
 */
class AudioLongClickListener implements View.OnLongClickListener {

    final HideAudioAdapter adapter;
    final SelectableHideAudio item;

    AudioLongClickListener(HideAudioAdapter adapter, SelectableHideAudio item) {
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
