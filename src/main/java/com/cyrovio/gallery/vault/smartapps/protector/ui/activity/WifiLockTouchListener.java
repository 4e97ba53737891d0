/*
 * Closes any Wi-Fi lock row whose delete button is open whenever the view this listener is
 * attached to is touched. It returns false so the touch still reaches that view's normal handling.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class WifiLockTouchListener
  implements View.OnTouchListener
{
  final AGV_WifiLockMgrActivity activity;
  
  WifiLockTouchListener(AGV_WifiLockMgrActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  @SuppressLint({"ClickableViewAccessibility"})
  public boolean onTouch(View view, MotionEvent event)
  {
    this.activity.adapter.closeOpenItem();
    return false;
  }
}
