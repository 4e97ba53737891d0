package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cyrovio.gallery.vault.smartapps.protector.PermissionManager;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

/**
 * Launcher screen: asks for the missing permissions, then opens the password screen of the stored
 * lock mode (the create screen while no password is stored).
 */
public class AGV_SplashActivity extends BaseActivity {
    private boolean rationaleShown;
    private boolean opened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_splash);
        PermissionManager permissions = PermissionManager.getInstance(this);
        permissions.setActivity(this);
        // With every permission granted, the password screen opens at once. Otherwise the request
        // is made and the screen opens later.
        if (permissions.hasAllPermissions()) {
            openPasswordScreen();
        } else {
            permissions.checkAndRequestPermissions();
            // Read right after the request, so it tells whether the rationale dialog is up now.
            rationaleShown = permissions.shouldShowRationale();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The screen opens whatever the result, so a denial does not block the app.
        openPasswordScreen();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The rationale dialog was closed with either button.
        if (hasFocus && rationaleShown) {
            openPasswordScreen();
        }
    }

    private void openPasswordScreen() {
        // Both the permission result and the focus change can call this, and the flag keeps the
        // screen from opening twice.
        if (opened) {
            return;
        }
        opened = true;
        // Each screen itself creates the password while none is stored, and checks it otherwise.
        startActivity(new Intent(this, AppSettings.isNumberLock()
                ? AGV_NumberCheckActivity.class : AGV_GestureCheckActivity.class));
        finish();
    }
}
