/*
 * Saves the relock time text each time the wheel's value changes. The text is the wheelItems label
 * at the wheel's current item; the newValue argument is not used for it.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class AppSettingWheelListener
  implements OnWheelChangedListener
{
  final AGV_AppSettingActivity activity;
  
  AppSettingWheelListener(AGV_AppSettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue)
  {
    this.activity.settings.setRelockTimeText(this.activity.wheelItems.get(wheel.getCurrentItem()));
  }
}
