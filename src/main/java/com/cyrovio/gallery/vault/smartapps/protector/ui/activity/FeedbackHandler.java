/*
 * Refreshes the feedback list adapter for every message it receives, whatever its code, so callers
 * post a plain empty Message.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.os.Handler;
import android.os.Message;

class FeedbackHandler
  extends Handler
{
  final AGV_FeedbackActivity activity;
  
  FeedbackHandler(AGV_FeedbackActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    this.activity.adapter.notifyDataSetChanged();
  }
}
