/*
 * Listens for scrolling on the time-lock wheel; both the start and finish callbacks do nothing.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class TimeLockWheelScrollListener implements OnWheelScrollListener {
	final AGV_TimeLockEditActivity activity;

	TimeLockWheelScrollListener(AGV_TimeLockEditActivity outer) {
		activity = outer;
	}
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {

	}
}
