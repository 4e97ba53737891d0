/*
 * Shows one Wi-Fi lock row's delete button on a long press. It first closes any row that is
 * already open, so at most one delete button shows at a time, then records the new one in the
 * adapter's openView and isOpen fields.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.view.View;

class WifiLockItemLongClickListener
  implements View.OnLongClickListener
{
  final AGV_WifiLockMgrActivity.WifiLockAdapter adapter;
  final AGV_WifiLockMgrActivity.WifiLockAdapter.WifiLockViewHolder holder;
  
  WifiLockItemLongClickListener(AGV_WifiLockMgrActivity.WifiLockAdapter adapter, AGV_WifiLockMgrActivity.WifiLockAdapter.WifiLockViewHolder holder)
  {
    this.adapter = adapter;
    this.holder = holder;
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    this.adapter.closeOpenItem();
    this.holder.deleteButton.setVisibility(View.VISIBLE);
    this.adapter.openView = this.holder.deleteButton;
    this.adapter.isOpen = true;
    // Returning false reports the long press as not consumed.
    return false;
  }
}
