package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.SelectableHideVideo;

/**
 * Long press on a video row vibrates and reports that item as selected to the listener.
 */
class VideoLongClickListener implements View.OnLongClickListener {

    final HideVideoAdapter adapter;
    final SelectableHideVideo item;

    VideoLongClickListener(HideVideoAdapter adapter, SelectableHideVideo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.vibrate(adapter.context);
        // There is no null check, so a listener must be set before this long press fires.
        adapter.listener.onItemSelected(this.item);
        // Returning true consumes the long press, so the release does not also tap the row.
        return true;
    }
}
