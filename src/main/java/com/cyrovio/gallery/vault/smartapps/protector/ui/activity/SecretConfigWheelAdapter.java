package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Context;

class SecretConfigWheelAdapter extends
		kankan.wheel.widget.a.b_2 {
	final AGV_SecretConfig config;
	
	SecretConfigWheelAdapter(AGV_SecretConfig agv_wifilocklistactivity, Context context) {
		super(context);
		config = agv_wifilocklistactivity;
	}

	/**
	 * get items size
	 */
	@Override
	public int a() {
		// The wheel's item count is the length of the shared itemTextIds array.
		return AGV_SecretConfig.itemTextIds.length;
	}

	/**
	 * get item
	 */
	@Override
	protected CharSequence a(int i) {
		// i must lie within itemTextIds; the text is read from the activity's resources.
		return config.getString(AGV_SecretConfig.itemTextIds[i]);
	}
}
