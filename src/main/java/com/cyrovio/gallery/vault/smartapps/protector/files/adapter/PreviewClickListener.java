/*
 * Opens the photo preview screen on a tapped picture, passing the adapter's whole picture list and
 * the picture's index within that list.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.content.Intent;
import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.files.activity.PhotoPreViewActivity;

import java.util.ArrayList;

class PreviewClickListener
        implements View.OnClickListener {
    final int position;
    final HidePicGridAdapter adapter;

    PreviewClickListener(HidePicGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, PhotoPreViewActivity.class);
        // The list is sent as a parcelable list, so every picture entity in it must be Parcelable.
        intent.putParcelableArrayListExtra("list", (ArrayList) adapter.files);
        // Position comes from the combined grid, where the folders come first.
        intent.putExtra("id", position - adapter.folders.size());
        adapter.context.startActivity(intent);
    }
}
