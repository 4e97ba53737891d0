/*
 * Moves the activity's shared selectedCount up by one on each selection and down by one on each
 * deselection, then writes the new number into countText. For example, from 0, two selections and
 * one deselection show 1.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.AppSelectAdapter;

class ChooseAppsCounterListener
  implements AppSelectAdapter.OnAppSelectListener
{
  final AGV_ChooseAppsActivity activity;
  
  ChooseAppsCounterListener(AGV_ChooseAppsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAppDeselected(String packageName)
  {
    this.activity.countText.setText("" + --this.activity.selectedCount);
  }
  
  @Override
  public void onAppSelected(String packageName)
  {
    this.activity.countText.setText("" + ++this.activity.selectedCount);
  }
}
