/*
 * Builds a dialog offering to lock the package named in the intent. The dialog shows the app's
 * label, or the raw package name when the package can't be found. The lock button, the cancel
 * button and the dialog's dismissal each go to their own listener class; the lock one also gets
 * the application's lock-info loader. A TipsLockHandler gets a delayed message once the dialog
 * shows, and a receiver for the "finish" action closes the screen.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;

/**
 * Offers to lock a newly installed app (extra lock_package_name) in a dialog that closes by itself
 * after a while; the screen ends with the dialog's "finish" broadcast.
 */
public class AGV_TipsLockActivity extends BaseActivity {
    String packageName;
    AlertDialog activeDialog;
    TipsLockHandler handler;

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageName = getIntent().getStringExtra("lock_package_name");
        handler = new TipsLockHandler(this);
        // The receiver is registered before the dialog shows, so a finish broadcast sent from its
        // listeners is received. The single unregister in onDestroy matches this one registration.
        registerReceiver(finishReceiver, new IntentFilter("finish"));

        CharSequence label = packageName;
        try {
            PackageManager pm = getPackageManager();
            label = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            // the package name is shown instead
        }
        // The layout is inflated without a parent because the dialog hosts it through setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_tips_lock, null);
        ((TextView) view.findViewById(R.id.tv_tips_message)).setText(getString(R.string.tips_lock_message, label));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.btn_tips_lock).setOnClickListener(
                new TipsLockConfirmClickListener(this, AppLockApplication.getInstance().getAppLockInfoLoader(), dialog));
        view.findViewById(R.id.btn_tips_cancel).setOnClickListener(new TipsLockDismissClickListener(this, dialog));
        dialog.setOnDismissListener(new TipsLockDismissListener(this));
        activeDialog = dialog;
        dialog.show();
        // Sends message code 400 after 10000 ms, that is 10 seconds; TipsLockHandler decides what
        // that message does.
        handler.sendEmptyMessageDelayed(400, 10000);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
