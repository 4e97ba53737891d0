/*
 * Handles the feedback SDK's sync results. The pull-to-refresh spinner is stopped on every
 * developer-reply callback. Only when at least one reply arrives is the list refreshed and moved
 * to its end, and results for sent user replies are ignored.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.os.Message;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackSyncListener
  implements SyncListener
{
  final AGV_FeedbackActivity activity;
  
  FeedbackSyncListener(AGV_FeedbackActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onReceiveDevReply(List<Reply> replies)
  {
    this.activity.refreshLayout.setRefreshing(false);
    if ((replies != null) && (replies.size() >= 1))
    {
      this.activity.handler.sendMessage(new Message());
      this.activity.replyList.setSelection(this.activity.feedbackAgent.getReplyList().size());
    }
  }
  
  @Override
  public void onSendUserReply(List<Reply> replies) {}
}
