/*
 * Combines visitor-list updates with the selection counter. Each tick adds or removes the package
 * through VisitorService and then moves the shared selectedCount by one. On deselection, once the
 * count drops below one, the application-wide user lock is switched off.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.service.VisitorService;
import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.AppSelectAdapter;

class ChooseAppsSelectListener
  implements AppSelectAdapter.OnAppSelectListener
{
  final AGV_ChooseAppsActivity activity;
  final VisitorService visitorService;
  
  ChooseAppsSelectListener(AGV_ChooseAppsActivity activity, VisitorService visitorService)
  {
    this.activity = activity;
    this.visitorService = visitorService;
  }
  
  @Override
  public void onAppDeselected(String packageName)
  {
    this.visitorService.removeVisitor(packageName);
    // The count is lowered before the check below reads it; for example, deselecting from 1 leaves
    // 0, which is below one.
    this.activity.countText.setText("" + --this.activity.selectedCount);
    // no visitor app left: turn the visitor lock off
    if ((this.activity.selectedCount < 1) && (AppLockApplication.getInstance().isUserLockOn())) {
      AppLockApplication.getInstance().setUserLockOn(false);
    }
  }
  
  @Override
  public void onAppSelected(String packageName)
  {
    this.visitorService.addVisitor(packageName);
    this.activity.countText.setText("" + ++this.activity.selectedCount);
  }
}
