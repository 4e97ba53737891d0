/*
 * Turns Wi-Fi on through the system WifiManager when clicked, then closes the dialog it was built
 * with. The manager is obtained from the application context, not from the activity itself.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;

class EnableWifiClickListener
  implements View.OnClickListener
{
  final AGV_WifiLockMgrActivity activity;
  final AlertDialog dialog;
  
  EnableWifiClickListener(AGV_WifiLockMgrActivity activity, AlertDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    ((WifiManager)this.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
    // The dialog is dismissed right after the enable request, without waiting for Wi-Fi to come
    // up.
    this.dialog.dismiss();
  }
}
