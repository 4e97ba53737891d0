/*
 * Listens for wheel changes on the time-lock edit screen; onChanged ignores the old and new values
 * and does nothing.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class TimeLockWheelChangedListener implements OnWheelChangedListener {
	final AGV_TimeLockEditActivity activity;

	TimeLockWheelChangedListener(AGV_TimeLockEditActivity outer) {
		activity = outer;
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
}
