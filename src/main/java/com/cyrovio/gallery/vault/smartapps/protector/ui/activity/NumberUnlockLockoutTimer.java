/*
 * Counts down a number unlock lockout in one-second ticks, writing the seconds left to hintView.
 * When it finishes it resets every dot to the plain point image, clears busy and failedAttempts
 * and moves lockoutIndex on so the next lockout uses the next duration.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.cyrovio.gallery.vault.smartapps.protector.R;

// 失败的次数超过限制 生效 间隔一秒开始算
class NumberUnlockLockoutTimer extends CountDownTimer {
    final NumberUnlockLockoutTask task;

    NumberUnlockLockoutTimer(NumberUnlockLockoutTask lockoutTask, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        task = lockoutTask;
    }

    public void onFinish() {
        for (ImageView dot : task.activity.dotViews) {
            dot.setImageResource(R.drawable.num_point);
        }
        task.activity.busy = false;
        task.activity.failedAttempts = 0;
        task.activity.lockoutIndex++;
        // Past 4 the index returns to 0, so only indices 0 to 4 are used.
        if (task.activity.lockoutIndex > 4) {
            task.activity.lockoutIndex = 0;
        }
    }

    public void onTick(long millisUntilFinished) {
        // One second is taken off, so 5 500 ms left shows 4.
        task.activity.lockoutSecondsLeft = (int) (millisUntilFinished / 1000) - 1;
        if (task.activity.lockoutSecondsLeft > 0) {
            String msg = String.format(task.activity.getResources().getString(R.string.password_time), task.activity.lockoutSecondsLeft);
			task.activity.hintView.setText(msg);
        } else {
			// Once no seconds remain, the default prompt is shown with the activity's hintSuffix
			// appended, in white.
			task.activity.hintView.setText(task.activity.getString(R.string.num_create_text_01) + task.activity.hintSuffix);
			task.activity.hintView.setTextColor(Color.WHITE);
        }
    }
}
