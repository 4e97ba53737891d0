/*
 * Receives Volley failures of the update check and only logs them, so a failed check saves no
 * version record.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;

/**
 * 异步的监听异常响应
 * 
 */
class UpdateErrorListener implements Response.ErrorListener {
	final UpdateCheckRunnable task;

	/**
	 * 构造一个异步的监听异常响应的对象
	 * 
	 * @param runnable
	 */
	UpdateErrorListener(UpdateCheckRunnable runnable) {
		task = runnable;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppLogger.log("devlog", "onErrorResponse" + error);
	}
}
