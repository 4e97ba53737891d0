/*
 * Posts message code 100 to the settings activity's handler each time a dialog is dismissed. The
 * settings list is then redrawn however the dialog was closed.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.DialogInterface;
import android.os.Message;

class AppSettingDismissListener
  implements DialogInterface.OnDismissListener
{
  final AGV_AppSettingActivity activity;
  
  AppSettingDismissListener(AGV_AppSettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onDismiss(DialogInterface dialogInterface)
  {
    Message message = new Message();
    message.what = 100;
    this.activity.handler.sendMessage(message);
  }
}
