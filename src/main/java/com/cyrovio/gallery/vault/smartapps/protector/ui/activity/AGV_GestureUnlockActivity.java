/*
 * Shows the locked app's icon and compares each finished pattern with the stored gesture. A match
 * finishes the screen. A miss goes through the shared failure handling of
 * AGV_NumberUnlockActivity.onUnlockFailed, turns the hint red and clears the pad after 300 ms.
 * Back calls AppLockApplication.cancelUnlock before the default key handling.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.service.WarningSoundPlayer;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.GestureLockView;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

/**
 * Gesture unlock of a locked app (extra lock_package_name): the right pattern lets the app through.
 * Back cancels to the home screen.
 */
public class AGV_GestureUnlockActivity extends BaseActivity implements GestureLockView.OnPatternListener {
    private final Handler handler = new Handler();
    private GestureLockView gestureView;
    private TextView hintView;
    private String lockPackageName;
    private WarningSoundPlayer warningSoundPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_gesture_unlock);
        // The package name is needed both for the icon and for the failure handling.
        lockPackageName = getIntent().getStringExtra("lock_package_name");
        gestureView = (GestureLockView) findViewById(R.id.gesture_view);
        hintView = (TextView) findViewById(R.id.tv_hint);
        gestureView.setOnPatternListener(this);
        hintView.setText(R.string.gesture_check);
        // getApplicationIcon throws NameNotFoundException when no installed package has that name.
        try {
            ((ImageView) findViewById(R.id.iv_icon)).setImageDrawable(getPackageManager().getApplicationIcon(lockPackageName));
        } catch (PackageManager.NameNotFoundException e) {
            // the default icon stays
        }
        // The player exists only while the warning sound is turned on. Otherwise onUnlockFailed
        // receives null.
        if (AppLockApplication.getInstance().isPlayWarningSound()) {
            warningSoundPlayer = new WarningSoundPlayer(this);
        }
    }

    @Override
    public void onPatternDone(String pattern) {
        if (pattern.equals(AppSettings.getGesturePassword())) {
            // The app comes back to the front; the lock service lets it through
            finish();
            return;
        }
        // Runs for every wrong pattern, before the hint is updated.
        AGV_NumberUnlockActivity.onUnlockFailed(this, lockPackageName, warningSoundPlayer);
        hintView.setTextColor(Color.RED);
        hintView.setText(R.string.gesture_wrong);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay keeps the wrong pattern visible briefly before the pad clears.
                gestureView.reset();
            }
        }, 300);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Runs on the key press, before the event goes on to the default handling.
            AppLockApplication.getInstance().cancelUnlock(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending pad reset so that it does not touch the view after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
