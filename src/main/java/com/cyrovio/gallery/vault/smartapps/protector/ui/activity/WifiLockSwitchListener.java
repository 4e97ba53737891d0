/*
 * Stores a Wi-Fi lock's on/off flag when its row switch flips. The flag goes into the
 * WIFILockManager held in the switch's tag, which is then saved and the list redrawn. As with the
 * settings switches, the stored value is the inverse of the checked state.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.widget.CompoundButton;

import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManager;
import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.SwitchButton;

class WifiLockSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  final AGV_WifiLockMgrActivity activity;
  
  WifiLockSwitchListener(AGV_WifiLockMgrActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    SwitchButton switchButton = (SwitchButton)button;
    // A null switch, or a switch without a manager tag, is ignored, and nothing is saved.
    if (switchButton != null)
    {
      WIFILockManager manager = (WIFILockManager)switchButton.getTag();
      if (manager != null)
      {
        // Example: a checked switch stores isOn false, and an unchecked switch stores true.
        if (isChecked) {
          manager.setIsOn(false);
        } else {
          manager.setIsOn(true);
        }
        this.activity.lockManagerService.saveManager(manager);
        this.activity.adapter.notifyDataSetChanged();
      }
    }
  }
}
