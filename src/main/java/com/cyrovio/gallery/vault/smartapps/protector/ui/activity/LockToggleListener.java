/*
 * Toggles a time-lock schedule from its switch: the switch's tag holds its TimeManagerInfo, whose
 * on flag is flipped, saved through the activity's timeLockService and redrawn by notifying the
 * adapter.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.widget.CompoundButton;

import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfo;
import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.SwitchButton;

class LockToggleListener implements CompoundButton.OnCheckedChangeListener {
	final AGV_TimeLockMgrActivity activity;

	LockToggleListener(AGV_TimeLockMgrActivity outer) {
		activity = outer;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SwitchButton button = (SwitchButton) buttonView;
		if (button != null) {
			TimeManagerInfo object = (TimeManagerInfo) button.getTag();

			// A switch without a TimeManagerInfo tag changes nothing and is not saved.
			if (object != null) {
				if (object.getTimeIsOn()) {
					object.setTimeIsOn(false);
				} else {
					object.setTimeIsOn(true);
				}

				activity.timeLockService.saveOrReplace(object);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
