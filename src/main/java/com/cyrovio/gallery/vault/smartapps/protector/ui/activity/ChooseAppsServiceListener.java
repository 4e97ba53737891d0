/*
 * Routes chooser selections to AppLockInfoLoader: ticking an app adds a lock for its package, and
 * unticking removes it. This listener keeps no state of its own and does not change the on-screen
 * count.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import com.cyrovio.gallery.vault.smartapps.protector.service.AppLockInfoLoader;
import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.AppSelectAdapter;

class ChooseAppsServiceListener
  implements AppSelectAdapter.OnAppSelectListener
{
  final AGV_ChooseAppsActivity activity;
  final AppLockInfoLoader loader;
  
  ChooseAppsServiceListener(AGV_ChooseAppsActivity activity, AppLockInfoLoader loader)
  {
    this.activity = activity;
    this.loader = loader;
  }
  
  @Override
  public void onAppDeselected(String packageName)
  {
    this.loader.removeAppLock(packageName);
  }
  
  @Override
  public void onAppSelected(String packageName)
  {
    this.loader.addAppLock(packageName);
  }
}
