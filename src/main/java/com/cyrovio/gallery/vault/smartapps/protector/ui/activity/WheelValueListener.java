/*
 * Change listener for the Wi-Fi lock edit wheel that does nothing when the wheel's value changes,
 * whatever the old and new values are.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class WheelValueListener
  implements OnWheelChangedListener
{
  final AGV_WifiLockEditActivity activity;
  
  WheelValueListener(AGV_WifiLockEditActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue) {}
}
