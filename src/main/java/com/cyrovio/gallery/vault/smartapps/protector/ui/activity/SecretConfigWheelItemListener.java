/*
 * Makes a tap on a secret config wheel item select it, with true asking the wheel to scroll there
 * with animation.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

class SecretConfigWheelItemListener implements OnWheelClickedListener {
	final AGV_SecretConfig config;
	
	SecretConfigWheelItemListener(AGV_SecretConfig outer) {
		config = outer;
	}
	@Override
	public void onItemClicked(WheelView view, int index) {
		view.setCurrentItem(index, true);
	}

}
