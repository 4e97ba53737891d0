package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrovio.gallery.vault.smartapps.protector.ui.activity.AGV_TipsLockActivity;

/**
 * Device events registered by AGV_GuideActivity. A newly installed app (not an update) gets the
 * offer to lock it.
 */
public class DeviceMyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // EXTRA_REPLACING marks an update. The data uri is "package:" plus the name, so its
        // scheme-specific part is the package name.
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                && intent.getData() != null) {
            Intent tips = new Intent(context, AGV_TipsLockActivity.class);
            tips.putExtra("lock_package_name", intent.getData().getSchemeSpecificPart());
            // Needed to start an activity from a receiver's context.
            tips.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(tips);
        }
    }
}
