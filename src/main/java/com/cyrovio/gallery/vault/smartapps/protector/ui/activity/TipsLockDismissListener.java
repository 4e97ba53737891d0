/*
 * Runs on each dismissal of the offer dialog: it clears activeDialog, cancels pending message 400
 * and sends a broadcast with the action "finish" through the application context.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class TipsLockDismissListener implements DialogInterface.OnDismissListener {
	final AGV_TipsLockActivity activity;

	TipsLockDismissListener(AGV_TipsLockActivity outer) {
		activity = outer;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.activeDialog = null;
		activity.handler.removeMessages(400);
		activity.getApplicationContext().sendBroadcast(new Intent("finish"));
	}
}
