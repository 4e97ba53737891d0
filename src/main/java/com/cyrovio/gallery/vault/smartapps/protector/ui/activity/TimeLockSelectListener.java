/*
 * Keeps the time-lock store in step with the app chooser for one schedule. Selecting a package
 * adds a lock under the given TimeManagerInfo, and deselecting deletes the entry for that package
 * and schedule. The store and schedule are fixed when the listener is built.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfo;
import com.cyrovio.gallery.vault.smartapps.protector.service.TimeLockStore;
import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.AppSelectAdapter;

class TimeLockSelectListener implements AppSelectAdapter.OnAppSelectListener {
	final AGV_ChooseAppsActivity activity;
	final TimeLockStore timeLockStore;
	final TimeManagerInfo timeManagerInfo;

	TimeLockSelectListener(AGV_ChooseAppsActivity outer, TimeLockStore store, TimeManagerInfo info) {
		activity = outer;
		timeLockStore = store;
		timeManagerInfo = info;
	}
	@Override
	public void onAppDeselected(String packageName) {
		// 删除定时上锁信息
		timeLockStore.deleteByPackageAndTimeManager(packageName, timeManagerInfo);
	}

	@Override
	public void onAppSelected(String packageName) {
		// 添加定时上锁信息
		timeLockStore.addLock(packageName, timeManagerInfo);
	}
}
