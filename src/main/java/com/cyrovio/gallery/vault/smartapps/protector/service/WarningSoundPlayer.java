/*
 * Plays a bundled warning sound on the system audio stream through a SoundPool loaded at
 * construction.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.cyrovio.gallery.vault.smartapps.protector.R;

public class WarningSoundPlayer {
	private SoundPool soundPool;
	private Context context;

	public WarningSoundPlayer(Context context) {
		this.context = context;
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundPool.load(context, R.raw.warring01, 1);
	}

	// 该方法只对系统音量有效,如果系统音量配置非常小，那还是为0
	public void play() {
		// Plays sound ID 1 at full left and right volume, with no loop and at normal rate.
		soundPool.play(1, 1, 1, 0, 0, 1);
	}
}
