package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.WheelView;

class TimeLockWheelScrollListener implements kankan.wheel.widget.d {
	final AGV_TimeLockEditActivity activity;

	TimeLockWheelScrollListener(AGV_TimeLockEditActivity outer) {
		activity = outer;
	}
	/**
	 * Both scroll callbacks are left empty here.
	 */
	@Override
	public void a(WheelView wheel) {
		
	}

	@Override
	public void b(WheelView wheel) {

	}
}
