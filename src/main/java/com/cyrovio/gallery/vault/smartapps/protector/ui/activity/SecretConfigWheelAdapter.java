/*
 * Feeds a wheel with the string resources in AGV_SecretConfig.itemTextIds, resolving each through
 * the config activity when asked, so the item count is that array's length.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class SecretConfigWheelAdapter extends
		AbstractWheelTextAdapter {
	final AGV_SecretConfig config;
	
	SecretConfigWheelAdapter(AGV_SecretConfig outer, Context context) {
		super(context);
		config = outer;
	}

	/**
	 * get items size
	 */
	@Override
	public int getItemsCount() {
		return AGV_SecretConfig.itemTextIds.length;
	}

	/**
	 * get item
	 */
	@Override
	protected CharSequence getItemText(int i) {
		return config.getString(AGV_SecretConfig.itemTextIds[i]);
	}
}
