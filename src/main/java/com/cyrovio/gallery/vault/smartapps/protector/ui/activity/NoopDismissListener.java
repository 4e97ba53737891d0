/*
 * Dismiss listener for the Wi-Fi lock screen that does nothing when its dialog closes. The
 * activity is only stored as a field.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.DialogInterface;

class NoopDismissListener
  implements DialogInterface.OnDismissListener
{
  final AGV_WifiLockMgrActivity activity;
  
  NoopDismissListener(AGV_WifiLockMgrActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onDismiss(DialogInterface dialogInterface) {}
}
