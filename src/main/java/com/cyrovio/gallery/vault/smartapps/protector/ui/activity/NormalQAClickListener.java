/*
 * Deletes the selected entries in the activity's qaStore, gives qaAdapter the store's remaining
 * items and refreshes it. It then shows the empty view when nothing is left, or else the list with
 * its footer.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.view.View;

/**
 * 问题点击事件
 */
class NormalQAClickListener implements View.OnClickListener {
	final NormalQAHolder holder;

	NormalQAClickListener(NormalQAHolder outer) {
		holder = outer;
	}
	
	@Override
	public void onClick(View v) {
		holder.activity.qaStore.deleteSelected();
		holder.activity.qaAdapter.items = holder.activity.qaStore.getItems();
		holder.activity.qaAdapter.notifyDataSetChanged();

		if (holder.activity.qaStore.getItems().size() == 0) {
			holder.activity.emptyView.setVisibility(View.VISIBLE);
			holder.activity.listView.setVisibility(View.GONE);
			// INVISIBLE rather than GONE keeps the footer's space in the layout.
			holder.activity.footerView.setVisibility(View.INVISIBLE);
		} else {
			holder.activity.emptyView.setVisibility(View.GONE);
			holder.activity.listView.setVisibility(View.VISIBLE);
			holder.activity.footerView.setVisibility(View.VISIBLE);
		}
	}
}
