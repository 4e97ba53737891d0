/*
 * Starts a reply sync on the feedback activity when the user pulls down to refresh. The spinner is
 * stopped later, in FeedbackSyncListener.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class FeedbackRefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  final AGV_FeedbackActivity activity;
  
  FeedbackRefreshListener(AGV_FeedbackActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onRefresh()
  {
    this.activity.syncReplies();
  }
}
