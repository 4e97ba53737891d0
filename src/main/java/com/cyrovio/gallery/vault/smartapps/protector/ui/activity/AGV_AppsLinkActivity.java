/*
 * Opens the configured apps page in a WebView. Whether the address is a network URL decides which
 * client pair handles it and whether a progress bar shows first. Downloads started by the page
 * become DownloadManager requests. A receiver registered in onCreate and unregistered in onDestroy
 * listens for download-complete broadcasts, and onDownloadComplete opens a finished file with a
 * viewing app.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

/**
 * Shows the apps page (address: the apps_link_url setting) in a WebView. Files the page offers are
 * fetched with the download manager and opened when finished.
 */
public class AGV_AppsLinkActivity extends BaseActivity {

	WebView webView;
	View progressBar;
	private DownloadManager downloadManager;
	private AppsLinkDownloadReceiver downloadReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agv_activity_appslink);

		webView = (WebView) findViewById(R.id.webView);
		progressBar = findViewById(R.id.progressBar);
		webView.getSettings().setJavaScriptEnabled(true);

		String url = AppSettings.getAppsLinkUrl();
		// isNetworkUrl accepts only http and https addresses. Any other address skips the progress
		// bar, and the WebView shows at once.
		if (URLUtil.isNetworkUrl(url)) {
			// The remote client swaps the progress bar for the page once it has loaded.
			webView.setWebViewClient(new RemoteAppsLinkWebClient(this));
			webView.setWebChromeClient(new RemoteAppsLinkChromeClient(this));
		} else {
			progressBar.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			webView.setWebViewClient(new LocalAppsLinkWebClient(this));
			webView.setWebChromeClient(new LocalAppsLinkChromeClient(this));
		}

		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				// Each download the page starts is queued with its own URL and MIME type, and its
				// notification stays after it completes.
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
				request.setMimeType(mimetype);
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				downloadManager.enqueue(request);
			}
		});
		// The receiver gets this activity so that it can hand finished downloads to
		// onDownloadComplete.
		downloadReceiver = new AppsLinkDownloadReceiver(this);
		IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		registerReceiver(downloadReceiver, filter);

		// Loading comes last, so the clients and the download listener are in place before the
		// first page arrives.
		webView.loadUrl(url);
	}

	/**
	 * Opens a finished download; a failed one has no file and is left alone.
	 */
	void onDownloadComplete(long downloadId) {
		// A null URI means there is no downloaded file to open.
		Uri file = downloadManager.getUriForDownloadedFile(downloadId);
		if (file != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(file, downloadManager.getMimeTypeForDownloadedFile(downloadId));
			// Lets the chosen viewer read the content URI handed over by the download manager.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate. Each screen instance registers once
		// and unregisters once.
		unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}
}
