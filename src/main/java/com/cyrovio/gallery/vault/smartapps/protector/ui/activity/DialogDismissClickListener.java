/*
 * Closes the dialog passed in at construction when the view it is attached to is clicked. It has
 * no other effect on the Wi-Fi lock screen.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener
  implements View.OnClickListener
{
  final AGV_WifiLockMgrActivity activity;
  final AlertDialog dialog;
  
  DialogDismissClickListener(AGV_WifiLockMgrActivity activity, AlertDialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
