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
            // Message 400 is the one the confirm and dismiss listeners remove; here it does
            // nothing.
            case 400:
                if (activity.activeDialog != null) {

                }

                break;

            default:
                break;
        }
    }
}
