/*
 * Moves the wheel, with animation, to the item the user taps, so a tap has the same effect as
 * scrolling to that item.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

class WheelItemSelectListener
  implements OnWheelClickedListener
{
  final AGV_WifiLockEditActivity activity;
  
  WheelItemSelectListener(AGV_WifiLockEditActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClicked(WheelView wheel, int itemIndex)
  {
    wheel.setCurrentItem(itemIndex, true);
  }
}
