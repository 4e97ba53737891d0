package com.cyrovio.gallery.vault.smartapps.protector.service;

import com.cyrovio.gallery.vault.smartapps.protector.data.HideAudio;

import java.util.List;

/**
 * Deletes the given hidden audios one by one off the calling thread, as VideoDeleteTask does for
 * videos.
 */
class AudioDeleteTask extends Thread {
    final AudioService audioService;
    final List<HideAudio> audios;

    AudioDeleteTask(AudioService audioService, List<HideAudio> list) {
        this.audioService = audioService;
        this.audios = list;
    }

    @Override
    public void run() {
        // Runs in list order. Nothing is caught, so an exception stops the remaining deletes.
        for (HideAudio audio : audios) {
            audioService.deleteAudio(audio);
        }
    }
}
