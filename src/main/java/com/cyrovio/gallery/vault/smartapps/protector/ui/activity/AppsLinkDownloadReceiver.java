/*
 * Passes the id of a finished download, taken from the "extra_download_id" extra, to the
 * activity's onDownloadComplete. If the intent lacks that extra, 0 is passed.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AppsLinkDownloadReceiver
  extends BroadcastReceiver
{
  final AGV_AppsLinkActivity activity;
  
  AppsLinkDownloadReceiver(AGV_AppsLinkActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    long downloadId = intent.getLongExtra("extra_download_id", 0L);
    this.activity.onDownloadComplete(downloadId);
  }
}
