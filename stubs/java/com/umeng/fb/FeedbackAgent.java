package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Reply;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng feedback conversation, whose service is not served. It keeps the
 * conversation on the device (shared preferences); a sync marks the user's unsent replies as
 * sent and hands back the developer replies the conversation holds. No server is reached.
 */
public class FeedbackAgent {
	private final SharedPreferences prefs;
	private final List<Reply> replies = new ArrayList<Reply>();

	public FeedbackAgent(Context context) {
		prefs = context.getSharedPreferences("umeng_fb_conversation", Context.MODE_PRIVATE);
		try {
			JSONArray saved = new JSONArray(prefs.getString("replies", "[]"));
			for (int i = 0; i < saved.length(); i++) {
				JSONObject o = saved.getJSONObject(i);
				replies.add(new Reply(o.getString("content"), o.getString("type"), o.getString("status")));
			}
		} catch (JSONException e) {
			// An unreadable conversation starts over empty.
		}
	}

	public List<Reply> getReplyList() {
		return replies;
	}

	public void addUserReply(String content) {
		replies.add(new Reply(content, Reply.TYPE_USER, Reply.STATUS_SENDING));
		save();
	}

	public void sync(SyncListener listener) {
		List<Reply> sent = new ArrayList<Reply>();
		List<Reply> devReplies = new ArrayList<Reply>();
		for (Reply reply : replies) {
			if (Reply.TYPE_DEV.equals(reply.type)) {
				devReplies.add(reply);
			} else if (Reply.STATUS_SENDING.equals(reply.status)) {
				reply.status = Reply.STATUS_SENT;
				sent.add(reply);
			}
		}
		save();
		listener.onSendUserReply(sent);
		listener.onReceiveDevReply(devReplies);
	}

	private void save() {
		JSONArray array = new JSONArray();
		try {
			for (Reply reply : replies) {
				array.put(new JSONObject().put("content", reply.content).put("type", reply.type)
						.put("status", reply.status));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		prefs.edit().putString("replies", array.toString()).apply();
	}
}
