package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

import java.util.Date;

/**
 * PIN entry at app start: creates the PIN (enter, then confirm) when none is stored, otherwise checks
 * it, locking input for a while after repeated failures.
 */
public class AGV_NumberCheckActivity extends BaseActivity {
    private static final int MAX_FAILED_ATTEMPTS = 5;

    ImageView[] dotViews;
    TextView hintView;
    boolean busy;
    boolean resumeFromLockout;
    AppLockApplication lockoutInfo;
    // Lockout lengths in ms, one step longer after each lockout.
    long[] lockoutDurations = {30000, 60000, 120000, 300000, 600000};
    int lockoutIndex;
    CountDownTimer lockoutTimer;
    int failedAttempts;
    int lockoutSecondsLeft;

    private final Handler handler = new Handler();
    private boolean createMode;
    private String input = "";
    private String firstInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_number_check);
        dotViews = new ImageView[] {(ImageView) findViewById(R.id.dot_1), (ImageView) findViewById(R.id.dot_2),
                (ImageView) findViewById(R.id.dot_3), (ImageView) findViewById(R.id.dot_4)};
        hintView = (TextView) findViewById(R.id.tv_hint);
        lockoutInfo = AppLockApplication.getInstance();
        createMode = TextUtils.isEmpty(AppSettings.getNumberPassword()) || getIntent().getBooleanExtra("create_password", false);
        hintView.setText(createMode ? R.string.num_create_new : R.string.num_create_text_01);

        // A lockout still running when the screen was closed goes on for its remaining time.
        if (!createMode && new Date().getTime() - lockoutInfo.getCheckLockoutTime()
                < lockoutInfo.getCheckLockoutSeconds() * 1000) {
            resumeFromLockout = true;
            new NumberCheckLockoutTask(this).run();
        }
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_delete) {
            if (!busy && input.length() > 0) {
                input = input.substring(0, input.length() - 1);
                showDots();
            }
        } else if (v instanceof Button) {
            onDigit(((Button) v).getText().toString());
        }
        super.onClickEvent(v);
    }

    private void showDots() {
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i].setImageResource(i < input.length() ? R.drawable.unlock_point_on : R.drawable.num_point);
        }
    }

    private void onDigit(String digit) {
        if (busy) {
            return;
        }
        input += digit;
        showDots();
        if (input.length() < dotViews.length) {
            return;
        }
        String entered = input;
        input = "";
        busy = true;
        if (createMode) {
            if (firstInput == null) {
                firstInput = entered;
                hintView.setText(R.string.num_create_confirm);
            } else if (firstInput.equals(entered)) {
                AppSettings.setNumberPassword(entered);
                AppSettings.setNumberLock(true);
                if (getIntent().getBooleanExtra("create_password", false)) {
                    finish();
                } else {
                    AppLockApplication.getInstance().setSecretConfigPending(true);
                    openHome();
                }
                return;
            } else {
                firstInput = null;
                hintView.setText(R.string.num_create_mismatch);
            }
        } else if (entered.equals(AppSettings.getNumberPassword())) {
            openHome();
            return;
        } else {
            failedAttempts++;
            hintView.setTextColor(Color.RED);
            if (failedAttempts >= MAX_FAILED_ATTEMPTS) {
                lockoutInfo.setCheckLockout(new Date().getTime(), lockoutDurations[lockoutIndex] / 1000);
                new NumberCheckLockoutTask(this).run();
                return;
            }
            hintView.setText(R.string.num_wrong);
        }
        handler.postDelayed(new NumberCheckResetTask(this), 300);
    }

    private void openHome() {
        startActivity(new Intent(this, AGV_LockMainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (lockoutTimer != null) {
            lockoutTimer.cancel();
        }
        super.onDestroy();
    }
}
