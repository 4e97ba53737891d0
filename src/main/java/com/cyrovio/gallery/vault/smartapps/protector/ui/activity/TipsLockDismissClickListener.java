/*
 * Closes the lock offer without adding a lock and clears activeDialog.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.app.AlertDialog;
import android.view.View;

class TipsLockDismissClickListener implements View.OnClickListener {
	final AGV_TipsLockActivity activity;
	final AlertDialog dialog;

	TipsLockDismissClickListener(AGV_TipsLockActivity outer, AlertDialog alertDialog) {
		activity = outer;
		dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		// Message 400 stays queued, but with activeDialog null the handler skips the dismiss.
		activity.activeDialog = null;
		dialog.dismiss();
	}
}
