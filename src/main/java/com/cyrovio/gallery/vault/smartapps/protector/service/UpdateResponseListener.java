/*
 * Handles the update server's JSON reply. When the status is 1, the "msg" object's version, url,
 * size and intro are saved through the service's UpdateVersionStore. Any other status, or no
 * status key, saves nothing.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.annotation.SuppressLint;

import com.android.volley.Response;
import com.cyrovio.gallery.vault.smartapps.protector.data.UpdateVersionManafer;
import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步的监听所有响应
 * 
 */
class UpdateResponseListener implements Response.Listener<JSONObject> {
	final UpdateCheckRunnable task;

	/**
	 * 构造一个异步监听所有响应的对象，用于处理自动更新的所有响应事件
	 * 
	 * @param runnable
	 *            依赖的监听线程
	 */
	UpdateResponseListener(UpdateCheckRunnable runnable) {
		task = runnable;
	}

	@Override
	@SuppressLint("NewApi")
	public void onResponse(JSONObject response) {
		AppLogger.log("devlog", "success");
		if (response.has("status")) {
			try {
				// The status is read as a string and then parsed, so both 1 and "1" count.
				int status = Integer.valueOf(response.getString("status")).intValue();
				if (status == 1) {
					JSONObject msg = response.getJSONObject("msg");
					// The record gets a null id, the current time in milliseconds and a trailing 0
					// along with the server fields.
					UpdateVersionManafer info = new UpdateVersionManafer(null, Double.valueOf(msg.getDouble("version")),
							msg.getString("url"), msg.getString("size"), msg.getString("intro"), Long
									.valueOf((new Date()).getTime()), Long.valueOf(0L));
					task.service.updateVersionStore.save(info);
				}
			} catch (JSONException e) {
				AppLogger.log("devlog", "JSONException" + e.getMessage());
				e.printStackTrace();
			}
		}
	}
}
