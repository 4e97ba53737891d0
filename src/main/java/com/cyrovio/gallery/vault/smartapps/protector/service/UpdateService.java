/*
 * Downloads a file from the address given in the appUrl extra and shows progress in an ongoing
 * notification that opens the splash activity when tapped. onStartCommand stores the address in a
 * static field, logs an event, posts a 0% notification and starts a thread that runs DownloadTask
 * with an UpdateCallback. downloadFile relies on the notification manager and pending intent that
 * showStartNotification sets up, so that call must come first. Progress updates reuse one
 * notification id, so each one replaces the last.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.ui.activity.AGV_SplashActivity;
import com.cyrovio.gallery.vault.smartapps.protector.util.EventTracker;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    Intent splashIntent;
    PendingIntent pendingIntent;
    Notification notification;
    String appTag = "AppLock";
    NotificationManager notificationManager;
    int notificationId = 0;

    /**
     * Returns the number of bytes written to saveFilePath. Connection or read failures propagate
     * to the caller as exceptions.
     */
    public long downloadFile(String downloadUrl, String saveFilePath) throws Exception {
        URL url;
        long downloadFileSize = 0;
        HttpURLConnection httpConnection;
        InputStream is;
        OutputStream os;

        url = new URL(downloadUrl);
        httpConnection = (HttpURLConnection) url.openConnection();
        httpConnection.setConnectTimeout(10000);
        httpConnection.setReadTimeout(10000);
        long allFileSize = httpConnection.getContentLength();
        // Only 404 is rejected here; for other error statuses, getInputStream throws an
        // IOException.
        if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
            throw new Exception("fail!");
        }
        is = httpConnection.getInputStream();
        // Passing false overwrites any existing file at this path instead of appending.
        os = new FileOutputStream(saveFilePath, false);
        int buffer_length = 1024;
        byte buffer[] = new byte[buffer_length];
        int bufferSize;
        long updateCount = 0;
        while ((bufferSize = is.read(buffer)) != -1) {
            os.write(buffer, 0, bufferSize);
            downloadFileSize += bufferSize;
            long fileSize100 = downloadFileSize*100/allFileSize;

            // Refresh the notification in steps of 5 percent
            if(updateCount==0||(fileSize100-5)>=updateCount){
                // The value shown is updateCount, which rises by only 5 per post. For example, if
                // a chunk takes progress from 3% to 23% while updateCount is 5, the check 23-5 >=
                // 5 posts 10%. Later chunks then post 15%, 20% and so on, one step at a time,
                // until the shown value catches up.
                updateCount += 5;

                Notification.Builder nb = new Notification.Builder(this);
                nb.setSmallIcon(R.drawable.ic_launcher);
                nb.setAutoCancel(false);
                nb.setContentTitle("已下载...");
                nb.setContentText(updateCount + "%");
                nb.setContentIntent(pendingIntent);
                nb.setOngoing(true);
                // getNotification is the older name for Notification.Builder.build.
                notification = nb.getNotification();

                notificationManager.notify(notificationId, notification);
            }
        }

        if (httpConnection != null) {
            httpConnection.disconnect();
        }
        is.close();
        os.close();
        return downloadFileSize;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * Because this field is static, each start command replaces the address for every instance in
     * the process.
     */
    static String downloadUrl = "";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process died brings no intent, so no address to download
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        downloadUrl = intent.getStringExtra("appUrl");
        EventTracker.logEvent(appTag);
        this.showStartNotification();
        this.startDownloadThread();
        // Service's default result for current targets is START_STICKY, which is why the
        // null-intent restart case above can occur.
        return super.onStartCommand(intent, flags, startId);
    }

    public void startDownloadThread() {
        // Each start command launches a new thread, with a fresh Message and a callback bound to
        // this service.
        new Thread(new DownloadTask(this, new Message(), new UpdateCallback(this))).start();
    }

    public void showStartNotification() {
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = "正在下载";

        splashIntent = new Intent(this, AGV_SplashActivity.class);
        // SINGLE_TOP reuses the splash activity if it is already at the top of its task, instead
        // of stacking another copy.
        splashIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this, 0, splashIntent, 0);

        Notification.Builder nb = new Notification.Builder(this);
        nb.setSmallIcon(R.drawable.ic_launcher);
        nb.setAutoCancel(false);
        nb.setContentTitle("锁锁应用");
        nb.setContentText("下载：0%");
        nb.setContentIntent(pendingIntent);
        nb.setOngoing(true);
        notification = nb.getNotification();
        // Id 0 is the same id that downloadFile posts under, so its progress replaces this
        // starting notification.
        notificationManager.notify(notificationId, notification);
    }
}
