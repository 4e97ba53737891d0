/*
 * Keeps link navigation inside the local apps WebView. Each requested URL is loaded in the same
 * view, and true is returned so that no other app handles it.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;

class LocalAppsLinkWebClient
  extends WebViewClient
{
  final AGV_AppsLinkActivity activity;
  
  LocalAppsLinkWebClient(AGV_AppsLinkActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    AppLogger.debug("alden", "local 来加载网页了");
    view.loadUrl(url);
    return true;
  }
}
