/*
 * Makes a tap on a time-lock wheel item select it, with true asking the wheel to scroll there with
 * animation.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

class TimeLockWheelItemListener implements OnWheelClickedListener {
	final AGV_TimeLockEditActivity activity;
	
	TimeLockWheelItemListener(AGV_TimeLockEditActivity outer) {
		activity = outer;
	}
	@Override
	public void onItemClicked(WheelView view, int index) {
		view.setCurrentItem(index, true);
	}

}
