/*
 * Prompts before a locked app is opened; the app's package name arrives as the lock_package_name
 * extra. Unlock forwards that name to the number or gesture unlock screen, chosen through
 * AppSettings, and closes this prompt. Cancel and the back key both call
 * AppLockApplication.cancelUnlock with this activity.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;

public class AGV_UserUnlockActivity extends BaseActivity {
    private String lockPackageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.agv_activity_user_unlock);
        // This may be null when the extra is absent; it is forwarded unchanged to the unlock
        // screen.
        lockPackageName = getIntent().getStringExtra("lock_package_name");
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_unlock: {
                goToUnlockScreen();
            }
            break;
            case R.id.btn_cancel: {
                AppLockApplication.getInstance().cancelUnlock(this);
            }
            break;
        }
        super.onClickEvent(v);
    }

    private void goToUnlockScreen() {
        Intent intent = null;
        // The number pad is used when AppSettings.isNumberLock is true, otherwise the gesture
        // screen; finish keeps this prompt from reappearing on back.
        if (AppSettings.isNumberLock()) {
            intent = new Intent(this, AGV_NumberUnlockActivity.class);
        } else {
            intent = new Intent(this, AGV_GestureUnlockActivity.class);
        }
        intent.putExtra("lock_package_name", lockPackageName);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // cancelUnlock runs first, and the default key handling in super still follows.
            case KeyEvent.KEYCODE_BACK:
                AppLockApplication.getInstance().cancelUnlock(this);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
