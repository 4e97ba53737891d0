/*
 * Feeds the activity's wheelItems list to a wheel view. The count comes from the list's size and
 * each label from the item at that index, and both are read from the activity's list on every
 * call.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class AppSettingWheelAdapter
  extends AbstractWheelTextAdapter
{
  final AGV_AppSettingActivity activity;
  
  AppSettingWheelAdapter(AGV_AppSettingActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  @Override
  public int getItemsCount()
  {
    return this.activity.wheelItems.size();
  }
  
  @Override
  protected CharSequence getItemText(int index)
  {
    return this.activity.wheelItems.get(index);
  }
}
