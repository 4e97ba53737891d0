package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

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
    // When a page finishes, hide the spinner (8 is GONE) and show the WebView (0 is VISIBLE).
    this.activity.progressBar.setVisibility(8);
    this.activity.webView.setVisibility(0);
  }
  
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    AppLogger.debug("alden", "remote 来加载网页了");
    // Links stay inside this WebView instead of leaving the app.
    view.loadUrl(url);
    return true;
  }
}
