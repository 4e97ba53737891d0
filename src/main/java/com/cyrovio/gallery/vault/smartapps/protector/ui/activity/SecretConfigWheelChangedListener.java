/*
 * Listens for wheel changes on the secret config screen; onChanged ignores the old and new values
 * and does nothing.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class SecretConfigWheelChangedListener implements OnWheelChangedListener {
	final AGV_SecretConfig config;

	SecretConfigWheelChangedListener(AGV_SecretConfig outer) {
		config = outer;
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
}
