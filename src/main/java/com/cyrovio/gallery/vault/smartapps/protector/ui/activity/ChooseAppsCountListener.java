/*
 * Keeps the chooser's on-screen selection count in step with the checkboxes. Each event moves the
 * activity's shared selectedCount by one and shows the new value; for example, from 3, a selection
 * shows 4 and a deselection shows 2.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.AppSelectAdapter;

class ChooseAppsCountListener
  implements AppSelectAdapter.OnAppSelectListener
{
  final AGV_ChooseAppsActivity activity;
  
  ChooseAppsCountListener(AGV_ChooseAppsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAppDeselected(String packageName)
  {
    // Pre-decrement stores the new count before it is turned into text, so the field and the label
    // always agree.
    this.activity.countText.setText("" + --this.activity.selectedCount);
  }
  
  @Override
  public void onAppSelected(String packageName)
  {
    this.activity.countText.setText("" + ++this.activity.selectedCount);
  }
}
