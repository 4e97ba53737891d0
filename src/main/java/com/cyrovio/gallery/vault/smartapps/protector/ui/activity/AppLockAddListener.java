/*
 * Saves and deletes app entries for one Wi-Fi lock as the user ticks and unticks apps in the
 * chooser. Each selection saves a WIFILockInfo that pairs the manager's id with the package name,
 * and each deselection deletes one built the same way through the same service. The manager and
 * service are fixed at construction, so one listener instance serves only one manager.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManager;
import com.cyrovio.gallery.vault.smartapps.protector.service.WifiLockInfoService;
import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.AppSelectAdapter;

class AppLockAddListener
  implements AppSelectAdapter.OnAppSelectListener
{
  final AGV_ChooseAppsActivity activity;
  final WIFILockManager manager;
  final WifiLockInfoService service;
  
  AppLockAddListener(AGV_ChooseAppsActivity activity, WIFILockManager manager, WifiLockInfoService service)
  {
    this.activity = activity;
    this.manager = manager;
    this.service = service;
  }
  
  @Override
  public void onAppDeselected(String packageName)
  {
    // The record for deletion is built fresh, with the same manager id and package that
    // onAppSelected saves and a null first argument in both places.
    WIFILockInfo info = new WIFILockInfo(null, "" + this.manager.getId(), packageName);
    this.service.deleteLockInfo(info);
  }
  
  @Override
  public void onAppSelected(String packageName)
  {
    WIFILockInfo info = new WIFILockInfo(null, "" + this.manager.getId(), packageName);
    this.service.saveLockInfo(info);
  }
}
