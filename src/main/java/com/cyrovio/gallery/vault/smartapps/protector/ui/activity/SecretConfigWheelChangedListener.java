package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.WheelView;

class SecretConfigWheelChangedListener implements kankan.wheel.widget.b_2 {
	final AGV_SecretConfig config;

	SecretConfigWheelChangedListener(AGV_SecretConfig agv_wheellocklistactivity) {
		config = agv_wheellocklistactivity;
	}
	
	/**
	 * Wheel value changes are ignored on this screen.
	 */
	@Override
	public void a(WheelView wheel, int oldValue, int newValue) {
	}
}
