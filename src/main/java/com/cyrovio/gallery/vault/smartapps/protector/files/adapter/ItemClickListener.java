/*
 * Forwards a folder row tap in SortableMediaAdapter to onFolderClicked. It reads the item from the
 * row view's BaseViewHolder tag at tap time, so it gets whatever item that row was last bound to.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.adapter;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.model.BaseFolderItem;

class ItemClickListener implements View.OnClickListener {

    final SortableMediaAdapter adapter;
    final View view;

    ItemClickListener(SortableMediaAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        SelectableBaseAdapter.BaseViewHolder holder = (SelectableBaseAdapter.BaseViewHolder) this.view.getTag();
        adapter.mediaSelectListener.onFolderClicked((BaseFolderItem) holder.item);
    }
}
