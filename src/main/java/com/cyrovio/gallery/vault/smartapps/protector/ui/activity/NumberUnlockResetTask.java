/*
 * Returns the number unlock screen to idle by resetting every entry dot to the plain point image
 * and clearing the activity's busy flag.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.widget.ImageView;

import com.cyrovio.gallery.vault.smartapps.protector.R;

// 恢复状态
class NumberUnlockResetTask implements Runnable {
    final AGV_NumberUnlockActivity activity;

    NumberUnlockResetTask(AGV_NumberUnlockActivity outer) {
        activity = outer;
    }

    public void run() {
        for (ImageView dot : activity.dotViews) {
            dot.setImageResource(R.drawable.num_point);
        }
        activity.busy = false;
    }
}
