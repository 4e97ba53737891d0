/*
 * Confirms the lock offer: it adds an app lock for the activity's packageName, clears
 * activeDialog, and cancels pending message 400 so the handler will not dismiss the dialog again,
 * then dismisses it.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.service.AppLockInfoLoader;

class TipsLockConfirmClickListener implements View.OnClickListener {
	final AGV_TipsLockActivity activity;
	final AppLockInfoLoader loader;
	final AlertDialog dialog;

	TipsLockConfirmClickListener(AGV_TipsLockActivity outer, AppLockInfoLoader appLockInfoLoader, AlertDialog alertDialog) {
		activity = outer;
		loader = appLockInfoLoader;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		loader.addAppLock(activity.packageName);
		activity.activeDialog = null;
		activity.handler.removeMessages(400);
		dialog.dismiss();
	}
}
