/*
 * Handles the time-lock edit switch: off calls applySwitchOff then updateWeekState; on clears
 * weekBits to seven '0' characters before applySwitchOn.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.widget.CompoundButton;

import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.SwitchButton;

/*
 * 定时锁 编辑页面 监听
 */
class TimeLockEditSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final AGV_TimeLockEditActivity activity;

	TimeLockEditSwitchListener(AGV_TimeLockEditActivity outer) {
		activity = outer;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SwitchButton button = (SwitchButton) buttonView;
		if (button != null) {
			boolean checked = button.isChecked();
			if (!checked) {
				activity.applySwitchOff();
				activity.updateWeekState();
			} else {
				// The new array is in place before applySwitchOn runs, so that call sees no day
				// selected.
				activity.weekBits = "0000000".toCharArray();
				activity.applySwitchOn();
			}
		}
	}
}
