/*
 * Handles a broadcast that names a package and may start an unlock screen for it. It does so only
 * when locking is enabled, not suspended, and the package is on the lock list. The screen chosen
 * is user unlock if VisitorService reports the package locked, otherwise number unlock if that
 * setting is on, otherwise gesture unlock. A one-shot skip flag in AppSettings can suppress a
 * single lock screen.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.ui.activity.AGV_GestureUnlockActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.activity.AGV_NumberUnlockActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.activity.AGV_UserUnlockActivity;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

public class LockReceiver extends BroadcastReceiver {

    private AppLockInfoLoader lockedAppChecker;


    private AppLockApplication appInstance;

    private String packageName;

    /**
     * The application instance is fetched once, when the receiver is constructed, and reused for
     * every broadcast.
     */
    public LockReceiver() {
        appInstance = AppLockApplication.getInstance();
    }

    private void showLockScreen(Context context, String packageName) {
        // A pending skip flag suppresses this one lock screen and is then cleared
        if (AppSettings.isSkipNextLock()) {
            AppSettings.setSkipNextLock(false);
        } else {
            AppLockApplication.getInstance().prepareUnlockScreen();

            Intent intent;
            // The VisitorService check comes first, so it takes priority over the number-lock
            // setting.
            if (new VisitorService(context).isLocked(packageName)) {
                intent = new Intent(context, AGV_UserUnlockActivity.class);
            } else if (AppSettings.isNumberLock()) {
                intent = new Intent(context, AGV_NumberUnlockActivity.class);
            } else {
                intent = new Intent(context, AGV_GestureUnlockActivity.class);
            }
            // The unlock activity receives the target package under the key lock_package_name.
            intent.putExtra("lock_package_name", packageName);
            // A receiver's context is not an activity, so NEW_TASK is needed for startActivity to
            // succeed from here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (appInstance.isLockSuspended())
            return;

        if (!appInstance.isLockEnabled())
            return;

        // The package name is overwritten on each broadcast; a missing or empty EX_PKG_NAME extra
        // ends handling at the next check.
        packageName = intent.getStringExtra("EX_PKG_NAME");

        if (TextUtils.isEmpty(packageName))
            return;
        lockedAppChecker = appInstance.getAppLockInfoLoader();
        if (lockedAppChecker.isLocked(packageName)) {
            this.showLockScreen(context, packageName);
        }
    }

}
