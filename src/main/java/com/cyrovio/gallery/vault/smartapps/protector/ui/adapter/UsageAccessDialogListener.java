/*
 * Handles the OK button of the usage-access dialog shown before a lock. On API 21 and later it
 * opens the system usage access settings and clears the stored need flag. It then locks the tapped
 * app the same way a direct lock does: it checks the box, calls onLock and logs a "lock" event.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

/**
 * PERMISSION
 */
class UsageAccessDialogListener implements DialogInterface.OnClickListener{

    final AppLockAdapter.AppClickListener owner;
    final AppLockAdapter.AppHolder holder;

    UsageAccessDialogListener(AppLockAdapter.AppClickListener owner, AppLockAdapter.AppHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.owner.adapter.activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            // Below API 21 the flag stays set, so the dialog appears again on the next lock.
            AppSettings.setNeedsUsageAccess(false);
        }
        this.holder.lockCheck.setChecked(true);
        this.owner.adapter.callback.onLock(
                this.owner.info.getPackageName());
        this.owner.adapter.logEvent("lock",
                this.owner.info.getPackageName());
    }
}
