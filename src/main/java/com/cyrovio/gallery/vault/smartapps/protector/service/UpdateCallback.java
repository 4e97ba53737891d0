/*
 * Turns DownloadTask's finished Message into one final notification on the main thread, then stops
 * UpdateService. It stores the notification in the service's field and reuses the service's
 * notification id, so it replaces any notification already shown under that id.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.app.Notification;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyrovio.gallery.vault.smartapps.protector.R;

import java.io.File;

/**
 * Gets DownloadTask's result on the main thread: the download notification then tells it (with the
 * saved file's path) and the service stops.
 */
class UpdateCallback extends Handler {
    final UpdateService service;

    UpdateCallback(UpdateService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        Notification.Builder nb = new Notification.Builder(service);
        nb.setSmallIcon(R.drawable.ic_launcher);
        nb.setAutoCancel(true);
        nb.setContentIntent(service.pendingIntent);
        // A what of 1 means success, with the saved File in obj. Any other value, such as
        // DownloadTask's 0, shows the failure title without a path.
        if (message.what == 1) {
            nb.setContentTitle(service.getString(R.string.update_download_done));
            nb.setContentText(((File) message.obj).getPath());
        } else {
            nb.setContentTitle(service.getString(R.string.update_download_failed));
        }
        service.notification = nb.getNotification();
        service.notificationManager.notify(service.notificationId, service.notification);
        service.stopSelf();
    }
}
