/*
 * Keeps navigation inside the remote apps WebView and replaces the loading spinner with the page
 * once a load finishes. Requested URLs are loaded in the same view, and true is returned so the
 * system does not hand them to another app.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;

class RemoteAppsLinkWebClient
  extends WebViewClient
{
  final AGV_AppsLinkActivity activity;
  
  RemoteAppsLinkWebClient(AGV_AppsLinkActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    // When a page finishes, hide the spinner and show the WebView.
    this.activity.progressBar.setVisibility(View.GONE);
    this.activity.webView.setVisibility(View.VISIBLE);
  }
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    AppLogger.debug("alden", "remote 来加载网页了");
    view.loadUrl(url);
    return true;
  }
}
