package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class FeedbackSendClickListener
  implements View.OnClickListener
{
  final AGV_FeedbackActivity activity;
  
  FeedbackSendClickListener(AGV_FeedbackActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // The text is read before the field is cleared, because clearing first would lose it. Empty
    // input still clears the box but sends nothing.
    String content = this.activity.inputEdit.getText().toString();
    this.activity.inputEdit.getEditableText().clear();
    if (!TextUtils.isEmpty(content))
    {
      this.activity.feedbackAgent.addUserReply(content);
      // The list refresh is posted before the sync, so the user's own reply shows up without
      // waiting for the sync result.
      this.activity.handler.sendMessage(new Message());
      this.activity.syncReplies();
    }
  }
}
