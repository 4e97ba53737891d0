package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class SecretConfigWheelChangedListener implements OnWheelChangedListener {
	final AGV_SecretConfig config;

	SecretConfigWheelChangedListener(AGV_SecretConfig agv_wheellocklistactivity) {
		config = agv_wheellocklistactivity;
	}
	
	/**
	 * Wheel value changes are ignored on this screen.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
}
