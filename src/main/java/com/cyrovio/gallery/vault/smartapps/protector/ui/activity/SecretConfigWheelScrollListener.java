package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.WheelView;

class SecretConfigWheelScrollListener implements kankan.wheel.widget.d {
	final AGV_SecretConfig config;

	SecretConfigWheelScrollListener(AGV_SecretConfig agv_wheellocklistactivity) {
		config = agv_wheellocklistactivity;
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
