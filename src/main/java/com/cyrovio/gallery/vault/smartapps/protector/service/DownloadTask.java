package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.net.Uri;
import android.os.Environment;
import android.os.Message;

import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;

import java.io.File;

/**
 * Downloads UpdateService.downloadUrl into the app's download folder, under the url's file name,
 * then hands the message to the callback: what 1 with the saved file as obj, or what 0 on failure.
 */
class DownloadTask implements Runnable {
    final UpdateService service;
    final Message message;
    final UpdateCallback callback;

    DownloadTask(UpdateService service, Message message, UpdateCallback callback) {
        this.service = service;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The saved file takes the last path segment of the url as its name.
            File file = new File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    Uri.parse(UpdateService.downloadUrl).getLastPathSegment());
            // Blocks until done. Any exception leads to what 0, and obj is left unset.
            service.downloadFile(UpdateService.downloadUrl, file.getPath());
            message.what = 1;
            message.obj = file;
        } catch (Exception e) {
            AppLogger.log("devlog", "download failed: " + e);
            message.what = 0;
        }
        // Sent in both outcomes, so the callback always gets an answer.
        callback.sendMessage(message);
    }
}
