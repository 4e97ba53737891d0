package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.os.Handler;
import android.os.Message;

import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;

class PicPathHandler extends Handler {
	final LookMyPrivateStore store;

	PicPathHandler(LookMyPrivateStore lookMyPrivateStore) {
		super();
		store = lookMyPrivateStore;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what == 1 is handled. Other messages are ignored.
		switch (msg.what) {
		case 1:
			// picPath is copied into record just before saving, so both must be set before the message
			// is sent.
			if (store.record != null) {
				store.record.setPicPath(store.picPath);
				AppLogger.log("devlog", "插入一条新数据:" + store.record.getResolver());
				store.saveOrReplace(store.record);
			}
			break;
		}
	}
}
