/*
 * Inherits the pad, hint view, handler, attempt counter and lockout state from NumberPadActivity,
 * and receives each full PIN in onPinEntered. Creation needs two equal entries and then turns on
 * the number lock. Checking counts failures, and when the count reaches MAX_FAILED_ATTEMPTS it
 * stores a lockout start and length and runs NumberCheckLockoutTask. Every other path that stays
 * on screen schedules NumberCheckResetTask 300 ms later.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

import java.util.Date;

/**
 * PIN entry at app start: creates the PIN (enter, then confirm) when none is stored, otherwise checks
 * it, locking input for a while after repeated failures.
 */
public class AGV_NumberCheckActivity extends NumberPadActivity {
    private boolean createMode;
    private String firstInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPad(R.layout.agv_activity_number_check);
        // create_password forces create mode even while a PIN is stored. The old PIN stays valid
        // until the new one is confirmed.
        createMode = TextUtils.isEmpty(AppSettings.getNumberPassword()) || getIntent().getBooleanExtra("create_password", false);
        hintView.setText(createMode ? R.string.num_create_new : R.string.num_create_text_01);

        // A lockout still running when the screen was closed goes on for its remaining time.
        if (!createMode && new Date().getTime() - lockoutInfo.getCheckLockoutTime()
                < lockoutInfo.getCheckLockoutSeconds() * 1000) {
            // Example: a 30 s lockout stored 10 s ago gives 10,000 ms elapsed, which is under
            // 30,000 ms, so the lockout resumes. The stored seconds are scaled by 1000 to match
            // epoch milliseconds.
            resumeFromLockout = true;
            new NumberCheckLockoutTask(this).run();
        }
    }

    @Override
    void onPinEntered(String entered) {
        // Set before any branch. Each path then either leaves the screen or hands off to a reset
        // or lockout task.
        busy = true;
        if (createMode) {
            if (firstInput == null) {
                firstInput = entered;
                hintView.setText(R.string.num_create_confirm);
            } else if (firstInput.equals(entered)) {
                AppSettings.setNumberPassword(entered);
                // Creating a PIN always makes the number lock the active mode.
                AppSettings.setNumberLock(true);
                if (getIntent().getBooleanExtra("create_password", false)) {
                    finish();
                } else {
                    AppLockApplication.getInstance().setSecretConfigPending(true);
                    openHome();
                }
                return;
            } else {
                // A mismatch drops the first entry, so both entries must be made again.
                firstInput = null;
                hintView.setText(R.string.num_create_mismatch);
            }
        } else if (entered.equals(AppSettings.getNumberPassword())) {
            openHome();
            return;
        } else {
            failedAttempts++;
            hintView.setTextColor(Color.RED);
            // Using >= means any count at or past the limit triggers the lockout.
            if (failedAttempts >= MAX_FAILED_ATTEMPTS) {
                // lockoutDurations holds milliseconds and the lockout is stored in seconds. For
                // example, 30000 is stored as 30, and the startup check multiplies it back by
                // 1000.
                lockoutInfo.setCheckLockout(new Date().getTime(), lockoutDurations[lockoutIndex] / 1000);
                new NumberCheckLockoutTask(this).run();
                // Returns without the reset task, because the lockout task now drives the screen.
                return;
            }
            hintView.setText(R.string.num_wrong);
        }
        // Clears the pad after 300 ms, leaving the hint briefly visible.
        handler.postDelayed(new NumberCheckResetTask(this), 300);
    }

    private void openHome() {
        startActivity(new Intent(this, AGV_LockMainActivity.class));
        finish();
    }
}
