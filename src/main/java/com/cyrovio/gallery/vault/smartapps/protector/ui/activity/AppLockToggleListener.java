/*
 * Mirrors the chooser's checkboxes into the visitor list: selecting an app adds its package
 * through VisitorService, and deselecting removes it. Unlike the listeners that track a count, it
 * leaves the on-screen counter alone.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import com.cyrovio.gallery.vault.smartapps.protector.service.VisitorService;
import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.AppSelectAdapter;

class AppLockToggleListener
  implements AppSelectAdapter.OnAppSelectListener
{
  final AGV_ChooseAppsActivity activity;
  final VisitorService service;
  
  AppLockToggleListener(AGV_ChooseAppsActivity activity, VisitorService service)
  {
    this.activity = activity;
    this.service = service;
  }
  
  @Override
  public void onAppDeselected(String packageName)
  {
    this.service.removeVisitor(packageName);
  }
  
  @Override
  public void onAppSelected(String packageName)
  {
    this.service.addVisitor(packageName);
  }
}
