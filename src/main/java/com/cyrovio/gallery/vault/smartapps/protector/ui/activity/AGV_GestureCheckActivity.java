/*
 * Handles each finished pattern in onPatternDone. In create mode, the first pattern is held in
 * firstPattern and the second must match it. A match saves the gesture, switches to gesture lock,
 * and then either finishes back to the caller (create_password) or opens the home screen. A
 * mismatch, a first draw or a wrong check schedules a reset 300 ms later on the handler, and
 * onDestroy cancels it.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.GestureLockView;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

/**
 * Gesture entry at app start: creates the gesture (draw, then confirm) when none is stored,
 * otherwise checks it.
 */
public class AGV_GestureCheckActivity extends BaseActivity implements GestureLockView.OnPatternListener {
    GestureLockView gestureView;
    TextView hintView;

    private final Handler handler = new Handler();
    private boolean createMode;
    private String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_gesture_check);
        gestureView = (GestureLockView) findViewById(R.id.gesture_view);
        hintView = (TextView) findViewById(R.id.tv_hint);
        gestureView.setOnPatternListener(this);
        // Create mode applies when no gesture is stored or when the caller asks for a new one. The
        // stored gesture stays until the new one is confirmed.
        createMode = TextUtils.isEmpty(AppSettings.getGesturePassword()) || getIntent().getBooleanExtra("create_password", false);
        hintView.setText(createMode ? R.string.gesture_create_new : R.string.gesture_check);
    }

    @Override
    public void onPatternDone(String pattern) {
        // Every attempt starts with a white hint. Only a wrong check turns it red.
        hintView.setTextColor(Color.WHITE);
        if (createMode) {
            if (firstPattern == null) {
                firstPattern = pattern;
                hintView.setText(R.string.gesture_create_confirm);
            } else if (firstPattern.equals(pattern)) {
                AppSettings.setGesturePassword(pattern);
                AppSettings.setNumberLock(false);
                if (getIntent().getBooleanExtra("create_password", false)) {
                    finish();
                } else {
                    // Only the first-time setup path marks the secret config step as pending
                    // before opening home.
                    AppLockApplication.getInstance().setSecretConfigPending(true);
                    openHome();
                }
                // Returns before the delayed reset because the screen is leaving.
                return;
            } else {
                // Dropping the first pattern means the user starts over with two new draws.
                firstPattern = null;
                hintView.setText(R.string.gesture_create_mismatch);
            }
        } else if (pattern.equals(AppSettings.getGesturePassword())) {
            openHome();
            return;
        } else {
            hintView.setTextColor(Color.RED);
            hintView.setText(R.string.gesture_wrong);
        }
        // The pending runnable is cleared in onDestroy so that it does not run after the screen is
        // gone.
        handler.postDelayed(new GestureCheckRunnable(this), 300);
    }

    private void openHome() {
        startActivity(new Intent(this, AGV_LockMainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
