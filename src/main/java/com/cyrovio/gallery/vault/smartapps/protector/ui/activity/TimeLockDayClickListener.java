/*
 * Toggles one weekday of the time-lock schedule: that day's character in weekBits flips between
 * '1' and '0', the button background changes to match, then updateWeekState runs.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.view.View;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;

/**
 * 日期点击事件
 *
 */
class TimeLockDayClickListener implements View.OnClickListener {
	final AGV_TimeLockEditActivity activity;
	final int dayIndex;

	TimeLockDayClickListener(AGV_TimeLockEditActivity outer, int day) {
		activity = outer;
		dayIndex = day;
	}

	@Override
	public void onClick(View v) {
		// Any character other than '1' counts as off and becomes '1'.
		if (activity.weekBits[dayIndex] == '1') {
			activity.weekBits[dayIndex] = '0';
			v.setBackgroundResource(R.drawable.time_week_bg);
		} else {
			activity.weekBits[dayIndex] = '1';
			v.setBackgroundResource(R.drawable.time_week_check);
		}

		AppLogger.debug("demo3", "weekStrs:" + new String(activity.weekBits));

		activity.updateWeekState();
	}
}
