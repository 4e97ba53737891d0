package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;

/**
 * The PIN pad shared by the entry check and the unlock screen: four dots, digit keys, a delete key,
 * and the state their lockout tasks and timers work on.
 */
abstract class NumberPadActivity extends BaseActivity {
    static final int MAX_FAILED_ATTEMPTS = 5;

    ImageView[] dotViews;
    TextView hintView;
    /**
     * While true, digit and delete keys are ignored.
     */
    boolean busy;
    boolean resumeFromLockout;
    AppLockApplication lockoutInfo;
    // Lockout lengths in ms, one step longer after each lockout.
    long[] lockoutDurations = {30000, 60000, 120000, 300000, 600000};
    int lockoutIndex;
    CountDownTimer lockoutTimer;
    int failedAttempts;
    int lockoutSecondsLeft;

    final Handler handler = new Handler();
    /**
     * The digits typed so far. It is cleared on reaching dotViews.length (4), so it never grows
     * past that.
     */
    private String input = "";

    void setupPad(int layoutId) {
        setContentView(layoutId);
        dotViews = new ImageView[] {(ImageView) findViewById(R.id.dot_1), (ImageView) findViewById(R.id.dot_2),
                (ImageView) findViewById(R.id.dot_3), (ImageView) findViewById(R.id.dot_4)};
        hintView = (TextView) findViewById(R.id.tv_hint);
        lockoutInfo = AppLockApplication.getInstance();
    }

    /**
     * A whole PIN has been typed; the dots are cleared for the next one.
     */
    abstract void onPinEntered(String pin);

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btn_delete) {
            // Delete on an empty input is ignored.
            if (!busy && input.length() > 0) {
                input = input.substring(0, input.length() - 1);
                showDots();
            }
        } else if (v instanceof Button && !busy) {
            input += ((Button) v).getText();
            showDots();
            // Input is cleared before the callback, so a key pressed during it starts a new PIN.
            if (input.length() == dotViews.length) {
                String entered = input;
                input = "";
                onPinEntered(entered);
            }
        }
        super.onClickEvent(v);
    }

    private void showDots() {
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i].setImageResource(i < input.length() ? R.drawable.unlock_point_on : R.drawable.num_point);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending posts and the lockout countdown so neither runs against a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
        if (lockoutTimer != null) {
            lockoutTimer.cancel();
        }
        super.onDestroy();
    }
}
