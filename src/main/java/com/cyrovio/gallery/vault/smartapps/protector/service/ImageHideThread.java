/*
 * Hides, in list order and on this one background thread, each HideImage in the list by passing it
 * to the given HideImageService.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import com.cyrovio.gallery.vault.smartapps.protector.data.HideImage;

import java.util.Iterator;
import java.util.List;

/**
 * 线程在后台隐藏图片
 * 
 */
class ImageHideThread extends Thread {
	final List images;
	final HideImageService hider;

	ImageHideThread(HideImageService hideService, List list) {
		super();
		hider = hideService;
		images = list;
	}

	@Override
	public void run() {
		Iterator iter = images.iterator();
		while (iter.hasNext()) {
			// The list is raw, so an element that is not a HideImage fails here with a
			// ClassCastException.
			hider.hideImage((HideImage) iter.next());
		}
	}
}
