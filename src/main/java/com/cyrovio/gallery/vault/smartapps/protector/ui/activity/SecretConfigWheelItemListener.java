package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.WheelView;

class SecretConfigWheelItemListener implements kankan.wheel.widget.c {
	final AGV_SecretConfig config;
	
	SecretConfigWheelItemListener(AGV_SecretConfig agv_wifilocklistactivity) {
		config = agv_wifilocklistactivity;
	}
	@Override
	public void a(WheelView view, int index) {
		// Tapping an item moves the wheel to that index, passing true as the second argument.
		view.a(index, true);
	}

}
