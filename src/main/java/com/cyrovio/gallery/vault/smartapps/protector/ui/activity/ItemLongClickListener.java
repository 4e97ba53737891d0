/*
 * Handles a long press on one row of the time-lock list by collapsing any expanded row through the
 * adapter, showing this row's edit layout and recording it as the adapter's expandedView.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final AGV_TimeLockMgrActivity.TimeLockAdapter adapter;
    final AGV_TimeLockMgrActivity.TimeLockAdapter.ViewHolder holder;

    ItemLongClickListener(AGV_TimeLockMgrActivity.TimeLockAdapter outer, AGV_TimeLockMgrActivity.TimeLockAdapter.ViewHolder vh) {
        adapter = outer;
        holder = vh;
    }

    @Override
    public boolean onLongClick(View v) {

        // 如果长按时有另一个已展开的列表项,则收起它
        adapter.collapseItem();

        // 展开选中的列表项
        holder.editLayout.setVisibility(View.VISIBLE);
        adapter.expandedView = holder.editLayout;

        // 设置忽略下一次点击事件
        adapter.ignoreClick = true;
        // Returning false leaves the long press unconsumed, so a click can still follow on
        // release; ignoreClick is set above to absorb it.
        return false;
    }
}
