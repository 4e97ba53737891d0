/*
 * Runs once before targetView is first drawn: it builds the view's drawing cache, turns the given
 * drawable into a transformed bitmap and passes it with the view to setIconByDraw.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;

class NumberUnlockPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final AGV_NumberUnlockActivity activity;
	final Drawable drawable;

	NumberUnlockPreDrawListener(AGV_NumberUnlockActivity outer, Drawable drawable) {
		activity = outer;
		this.drawable = drawable;
	}

	public boolean onPreDraw() {
		// Pre-draw fires before each draw, so removing itself first keeps this from running again.
		activity.targetView.getViewTreeObserver().removeOnPreDrawListener(this);
		activity.targetView.buildDrawingCache();
		Bitmap bitmap = activity.drawableToBitmap(drawable);
		activity.setIconByDraw(AGV_NumberUnlockActivity.transformBitmap(bitmap), activity.targetView);
		return true;
	}
}
