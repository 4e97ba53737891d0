/*
 * Logs the wheel's current item at debug level under the demo3 tag on each change; the old and new
 * values passed in are not used.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;

class TimeLockWheelLogListener implements OnWheelChangedListener {
	final AGV_TimeLockEditActivity activity;
	
	TimeLockWheelLogListener(AGV_TimeLockEditActivity outer) {
		activity = outer;
	}
	@Override
	public void onChanged(WheelView view, int oldValue, int newValue) {
		AppLogger.debug("demo3", "get:" + view.getCurrentItem());
	}
}
