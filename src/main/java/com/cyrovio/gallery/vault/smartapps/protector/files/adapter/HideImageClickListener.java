/*
 * Toggles a hidden image's checked flag when its grid cell is tapped in edit mode, shows or hides
 * the cell's check overlay to match, and then notifies the grid adapter through
 * updateSelectAllState.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.entity.HideImageExt;

class HideImageClickListener
        implements View.OnClickListener {
    final HidePicGridAdapter.GridPicViewHolder holder;
    final HideImageExt image;
    final HidePicGridAdapter adapter;

    HideImageClickListener(HidePicGridAdapter adapter, HideImageExt image, HidePicGridAdapter.GridPicViewHolder holder) {
        this.adapter = adapter;
        this.image = image;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        image.setChecked(!image.isChecked());
        // GONE takes the overlay out of the layout rather than only hiding it.
        holder.okView.setVisibility(image.isChecked() ? View.VISIBLE : View.GONE);
        adapter.updateSelectAllState();
    }
}
