/*
 * Shows a feedback thread held by the Umeng FeedbackAgent. The list adapter keeps no copy: every
 * count, item and row is read from the agent's reply list at the moment the list asks for it.
 * Refreshing and sending go through helper listeners that get this activity. syncReplies starts a
 * sync whose results go to the single FeedbackSyncListener.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;

/**
 * The feedback conversation: the replies so far, an input to send one, and pull to refresh to sync.
 */
public class AGV_FeedbackActivity extends BaseActivity {

	FeedbackAgent feedbackAgent;
	BaseAdapter adapter;
	/**
	 * Created with the fields, during construction of the activity, so it is bound to the looper
	 * of the thread that builds it.
	 */
	Handler handler = new FeedbackHandler(this);
	EditText inputEdit;
	ListView replyList;
	SwipeRefreshLayout refreshLayout;
	/**
	 * One listener instance serves every sync.
	 */
	private FeedbackSyncListener syncListener = new FeedbackSyncListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agv_activity_feedback);

		feedbackAgent = new FeedbackAgent(this);
		inputEdit = (EditText) findViewById(R.id.feedback_input);
		replyList = (ListView) findViewById(R.id.feedback_replies);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.feedback_refresh);

		adapter = new ReplyAdapter();
		replyList.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new FeedbackRefreshListener(this));
		findViewById(R.id.btn_send).setOnClickListener(new FeedbackSendClickListener(this));
	}

	void syncReplies() {
		// Results arrive through syncListener, not as a return value.
		feedbackAgent.sync(syncListener);
	}

	/**
	 * The conversation's replies in order; the user's own stand at the right.
	 */
	private class ReplyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A notifyDataSetChanged after a sync or a send is enough to show new replies, because
			// nothing is cached here.
			return feedbackAgent.getReplyList().size();
		}

		@Override
		public Object getItem(int position) {
			return feedbackAgent.getReplyList().get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Views are reused when the list offers one, so only the text and gravity are
				// reset per row.
				convertView = LayoutInflater.from(AGV_FeedbackActivity.this).inflate(R.layout.item_feedback_reply, parent, false);
			}
			Reply reply = feedbackAgent.getReplyList().get(position);
			// The row layout's root must be a TextView, because the whole row is cast to one.
			TextView text = (TextView) convertView;
			text.setText(reply.content);
			// A reply whose type equals Reply.TYPE_USER aligns right, and every other reply aligns
			// left.
			text.setGravity(Reply.TYPE_USER.equals(reply.type) ? Gravity.RIGHT : Gravity.LEFT);
			return convertView;
		}
	}
}
