/*
 * Scroll listener for the Wi-Fi lock edit wheel. Its start and finish callbacks both do nothing,
 * so scrolling has no effect beyond the wheel's own movement.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class WheelScrollStateListener
  implements OnWheelScrollListener
{
  final AGV_WifiLockEditActivity activity;
  
  WheelScrollStateListener(AGV_WifiLockEditActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onScrollingStarted(WheelView wheel) {}
  
  @Override
  public void onScrollingFinished(WheelView wheel) {}
}
