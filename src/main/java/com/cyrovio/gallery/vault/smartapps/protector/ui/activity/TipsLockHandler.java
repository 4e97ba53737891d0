package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.os.Handler;
import android.os.Message;

class TipsLockHandler extends Handler {
    final AGV_TipsLockActivity activity;

    TipsLockHandler(AGV_TipsLockActivity outer) {
        activity = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 400 closes the offer when it was left unanswered; the confirm and dismiss
            // listeners remove it.
            case 400:
                if (activity.activeDialog != null) {
                    activity.activeDialog.dismiss();
                }

                break;

            default:
                break;
        }
    }
}
