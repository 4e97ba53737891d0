/*
 * Collapses any expanded time-lock row on each touch of the list, and returns false so the touch
 * still reaches the list's normal handling.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
	final AGV_TimeLockMgrActivity activity;

	ListTouchListener(AGV_TimeLockMgrActivity outer) {
		activity = outer;
	}
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 如果点击时有一个已经展开的列表项,则收起它
		activity.adapter.collapseItem();
		return false;
	}
}
