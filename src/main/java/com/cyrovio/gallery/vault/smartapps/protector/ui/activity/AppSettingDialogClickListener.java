/*
 * Closes the dialog it was built with, then posts message code 100 to the settings activity's
 * handler; AppSettingHandler handles that code by refreshing the settings adapter.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;

class AppSettingDialogClickListener
  implements View.OnClickListener
{
  final AGV_AppSettingActivity activity;
  final AlertDialog dialog;
  
  AppSettingDialogClickListener(AGV_AppSettingActivity activity, AlertDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
    Message message = new Message();
    message.what = 100;
    this.activity.handler.sendMessage(message);
  }
}
