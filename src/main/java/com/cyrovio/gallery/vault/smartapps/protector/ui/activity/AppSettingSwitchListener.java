/*
 * Applies a settings switch change, chosen by the switch's view id. Most ids store the inverse of
 * the checked state: checked stores false and unchecked stores true. Id 9 also broadcasts the new
 * value, id 12 requests or removes device admin rights, and id 18 may ask for confirmation. After
 * any change, including an unrecognised id, the settings adapter is refreshed.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.SwitchButton;
import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;

class AppSettingSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  final AGV_AppSettingActivity activity;
  
  AppSettingSwitchListener(AGV_AppSettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // settings are stored as the inverse of the switch's checked state
    boolean enabled = true;
    SwitchButton switchButton = (SwitchButton)button;
    AppLogger.debug("alden", "switch is changed:" + switchButton.getId());
    switch (switchButton.getId())
    {
    case 2: 
    {
      // Example: a checked switch gives lockEnabled false, and an unchecked one falls back to
      // enabled, which is still true at this point.
      boolean lockEnabled = switchButton.isChecked() ? false : enabled;
      this.activity.settings.setLockEnabled(lockEnabled);
      break;
    }
    case 9: 
    {
      if (switchButton.isChecked()) {
        // enabled is local and starts as true on every call, so this branch alone decides the
        // value that is both stored and broadcast.
        enabled = false;
      }
      this.activity.settings.setAllowLeave(enabled);
      // The broadcast action and its boolean extra use the same key, and the extra carries the
      // allow-leave value just stored.
      Intent intent = new Intent("LOCK_SERVICE_LEAVEAMENT");
      intent.putExtra("LOCK_SERVICE_LEAVEAMENT", enabled);
      this.activity.sendBroadcast(intent);
      AppLogger.info("demo3", "bIsState:" + enabled);
      break;
    }
    case 11: 
      this.activity.handleSwitchToggle();
      break;
    case 12: 
      // Device admin follows the same inverse reading. Unchecked with admin inactive requests
      // admin, and checked with admin active removes it; the other two combinations change
      // nothing.
      if ((!switchButton.isChecked()) && (!this.activity.devicePolicyManager.isAdminActive(this.activity.adminComponent)))
      {
        this.activity.requestDeviceAdmin();
        break;
      }
      if ((switchButton.isChecked()) && (this.activity.devicePolicyManager.isAdminActive(this.activity.adminComponent))) {
        this.activity.removeDeviceAdmin();
      }
      break;
    case 18: 
    {
      this.activity.settings.setAutoRecordPic(switchButton.isChecked() ? false : enabled);
      // The new value is already saved before the confirm dialog appears, and the dialog is handed
      // the switch so it can act on it.
      if (this.activity.settings.needsSwitchConfirm())
      {
        AGV_AppSettingActivity.SwitchConfirmDialog dialog = this.activity.new SwitchConfirmDialog();
        dialog.switchButton = switchButton;
        dialog.show();
      }
      break;
    }
    case 19: 
    {
      this.activity.settings.setPlayWarningSound(switchButton.isChecked() ? false : enabled);
      break;
    }
    default: 
      break;
    }
    // Runs for every id, including ids that matched no case.
    this.activity.adapter.notifyDataSetChanged();
  }
}
