package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.HideImageExt;

/**
 * Long-press on a picture: vibrates, then reports the item to the listener.
 */
class HideImageLongClickListener
        implements View.OnLongClickListener {
    final HideImageExt image;
    final HidePicGridAdapter adapter;

    HideImageLongClickListener(HidePicGridAdapter adapter, HideImageExt photo) {
        this.adapter = adapter;
        this.image = photo;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.vibrate(adapter.context);
        adapter.listener.onItemSelected(image);
        // Returning true consumes the long-press, so the preview click does not follow on release.
        return true;
    }
}
