/*
 * Runs the update check for LockService. It stores a new UpdateVersionStore and Volley request
 * queue on the service, then queues a GET to the configured update URL carrying the device id,
 * version, action, app name and UI language. Replies go to UpdateResponseListener and failures to
 * UpdateErrorListener, both running after run returns.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.net.Uri;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cyrovio.gallery.vault.smartapps.protector.log.DeviceIdProvider;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 服务检查版本更新的线程
 * 
 */
class UpdateCheckRunnable implements Runnable {
	final LockService service;

	/**
	 * 创建一个UpdateCheckRunnable线程，用于发起后台更新的请求
	 * 
	 * @param lockService
	 */
	UpdateCheckRunnable(LockService lockService) {
		service = lockService;
	}

	@Override
	public void run() {
		// 初始化一些后台更新所需的对象
		service.updateVersionStore = new UpdateVersionStore(service.getApplicationContext());
		service.requestQueue = Volley.newRequestQueue(service.getApplicationContext());

		// 设置网络请求所发送的数据
		Locale locale = service.getResources().getConfiguration().locale;
		// Only the language code, such as "en", is sent, not the country.
		String lan = locale.getLanguage();
		Uri.Builder builder = Uri.parse(AppSettings.getUpdateUrl()).buildUpon();
		builder.appendQueryParameter("uid", DeviceIdProvider.getDeviceId(service.getApplicationContext()));
		builder.appendQueryParameter("version", "1.0");
		builder.appendQueryParameter("action", "checkfile");
		builder.appendQueryParameter("app", "applocker : gallery vault");
		builder.appendQueryParameter("language", lan);

		// The listeners are given this runnable so the response side can reach
		// service.updateVersionStore, which must be set above before the request is queued.
		service.updateRequest = new JsonObjectRequest(Method.GET, builder.toString(), (JSONObject) null,
				new UpdateResponseListener(this), new UpdateErrorListener(this));
		// add the request object to the queue to be executed
		service.requestQueue.add(service.updateRequest);
	}
}
