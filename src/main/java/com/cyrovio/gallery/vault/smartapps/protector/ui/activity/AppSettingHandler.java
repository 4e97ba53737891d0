/*
 * Runs settings-screen work on the handler's thread, chosen by message code. Code 2 starts
 * UpdateService with the activity's appUrl as the "appUrl" extra. Codes 100 and 101 both refresh
 * the settings adapter, and any other code is ignored.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyrovio.gallery.vault.smartapps.protector.service.UpdateService;

class AppSettingHandler
  extends Handler
{
  final AGV_AppSettingActivity activity;
  
  AppSettingHandler(AGV_AppSettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 2: 
    {
      Intent intent = new Intent(this.activity, UpdateService.class);
      // appUrl is read when the message is handled, not when it was sent, so it must be set on the
      // activity before code 2 reaches this handler.
      intent.putExtra("appUrl", this.activity.appUrl);
      this.activity.startService(intent);
      break;
    }
    case 100: 
      this.activity.adapter.notifyDataSetChanged();
      break;
    case 101: 
      this.activity.adapter.notifyDataSetChanged();
      break;
    default: 
      break;
    }
  }
}
