/*
 * Listens for scrolling on the secret config wheel; both the start and finish callbacks do
 * nothing.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

class SecretConfigWheelScrollListener implements OnWheelScrollListener {
	final AGV_SecretConfig config;

	SecretConfigWheelScrollListener(AGV_SecretConfig outer) {
		config = outer;
	}
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
	}
}
