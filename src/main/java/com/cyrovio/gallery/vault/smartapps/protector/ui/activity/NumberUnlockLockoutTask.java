/*
 * Starts the lockout countdown on the number unlock screen: it marks the activity busy, works out
 * the milliseconds left and stores and starts a one-second NumberUnlockLockoutTimer.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;

import java.util.Date;

class NumberUnlockLockoutTask implements Runnable {
    final AGV_NumberUnlockActivity activity;

    NumberUnlockLockoutTask(AGV_NumberUnlockActivity outer) {
        activity = outer;
    }

    private long getRemainingLockoutMillis() {
        activity.busy = true;

        // 失败锁住的状态恢复到当前的状态
        long remaining = 0;
        // Resuming gives lockout seconds minus time since the saved start, e.g. 30 s with 12 000
        // ms elapsed leaves 18 000 ms; an expired lockout gives 0.
        if (activity.resumeFromLockout) {
            activity.resumeFromLockout = false;
            long elapsed = new Date().getTime() - activity.lockoutInfo.getUnlockLockoutTime();
            if (elapsed < activity.lockoutInfo.getUnlockLockoutSeconds() * 1000) {
                remaining = activity.lockoutInfo.getUnlockLockoutSeconds() * 1000 - elapsed;
            }
        } else {
            // A new lockout takes the duration at lockoutIndex, plus 1 ms.
            remaining = (activity.lockoutDurations[activity.lockoutIndex]) + 1;
        }

        // 从现在到限制结束的时间ms
        AppLogger.info("dana", "attemptLockout处理:" + remaining);
        return remaining;
    }

    public void run() {
        activity.lockoutTimer = new NumberUnlockLockoutTimer(this, getRemainingLockoutMillis(), 1000);
        activity.lockoutTimer.start();
    }
}
