package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

/**
 * Hands NormalQAClickListener the FAQ screen whose list it refreshes.
 */
class NormalQAHolder {
	final AGV_NormalQAActivity activity;

	/**
	 * Set once; the listener reaches the screen through it.
	 */
	NormalQAHolder(AGV_NormalQAActivity activity) {
		this.activity = activity;
	}
}
