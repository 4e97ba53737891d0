/*
 * Dispatches taps on settings rows by the settingId kept in each row's
 * SettingAdapter.SettingHolder tag rather than by list position. Moving rows around therefore does
 * not change which action a row runs. Each recognised id either opens a dialog on the activity or
 * starts another screen, and unrecognised ids do nothing.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.SettingAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;

class AppSettingItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AGV_AppSettingActivity activity;
  
  AppSettingItemClickListener(AGV_AppSettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The tapped row view must carry a SettingHolder as its tag; a view with no tag would throw
    // when settingId is read.
    SettingAdapter.SettingHolder holder = (SettingAdapter.SettingHolder)view.getTag();
    AppLogger.debug("alden", "ll:" + holder.settingId);
    switch (holder.settingId)
    {
    case 4: 
      this.activity.showLockModeDialog();
      break;
    case 6: 
      this.activity.showChangePasswordDialog();
      break;
    case 10: 
      AppLogger.debug("alden", "短暂退出时间");
      // The short-exit time dialog opens only while leaving is allowed, which is the flag that
      // switch 9 in AppSettingSwitchListener writes; otherwise the tap does nothing.
      if (this.activity.settings.isAllowLeave()) {
        this.activity.showShortExitTimeDialog();
      }
      break;
    case 14: 
      this.activity.checkForUpdate();
      break;
    case 15: 
      this.activity.startActivity(new Intent(this.activity, AGV_NormalQAActivity.class));
      break;
    case 17: 
      this.activity.startActivity(new Intent(this.activity, AGV_LookMyPrivateActivity.class));
      break;
    case 20: 
      this.activity.showShareDialog();
      break;
    case 21: 
      this.activity.startActivity(new Intent(this.activity, AGV_FeedbackActivity.class));
      break;
    case 22: 
      this.activity.startActivity(new Intent(this.activity, AGV_AppsLinkActivity.class));
      break;
    default: 
      break;
    }
  }
}
