package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.WheelView;

class TimeLockWheelItemListener implements kankan.wheel.widget.c {
	final AGV_TimeLockEditActivity activity;
	
	TimeLockWheelItemListener(AGV_TimeLockEditActivity agv_wifilockeditactivity) {
		activity = agv_wifilockeditactivity;
	}
	@Override
	public void a(WheelView view, int index) {
		// Tapping an item moves the wheel to that index, passing true as the second argument.
		view.a(index, true);
	}

}
