/*
 * Chrome client for the remote apps page. Progress changes only go to the default WebChromeClient
 * handling, and the activity shows nothing for them.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RemoteAppsLinkChromeClient
  extends WebChromeClient
{
  final AGV_AppsLinkActivity activity;
  
  RemoteAppsLinkChromeClient(AGV_AppsLinkActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onProgressChanged(WebView view, int newProgress)
  {
    super.onProgressChanged(view, newProgress);
  }
}
