/*
 * Runs the settings screen's update check and the update download against a separate Java process
 * that serves a versions list and files out of a temporary folder. Each test starts that process,
 * reads the check address it prints and stores it under the update_url preference before any
 * screen is built, then stops the process afterwards. Tests write releases into the folder, tap
 * the settings rows, start whichever service the screen asked for through Robolectric, and poll
 * the main looper while real network threads do the fetching.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.UpdateVersionManafer;
import com.cyrovio.gallery.vault.smartapps.protector.ui.activity.AGV_AppSettingActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.SettingAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * The update check and download against the stand-in update server (stubs/update-server), run as its own program.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class UpdateCheckTest {
    private Process server;
    private Path data;
    private String checkUrl;
    private AppLockApplication app;

    @Before
    public void startServer() throws Exception {
        data = Files.createTempDirectory("update-server");
        // The server runs as a single-file Java program with the temp folder as its data
        // directory; stderr is merged into stdout, so the first line of the combined output is
        // what gets read as the address.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/update-server/UpdateServer.java", "0", data.toString()).redirectErrorStream(true).start();
        // Its first line is the check address
        checkUrl = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        app = AppLockApplication.getInstance();
        // Saved before any screen or service is built, so the check request goes to this server.
        app.getPreferences().edit().putString("update_url", checkUrl).apply();
    }

    @After
    public void stopServer() {
        server.destroy();
    }

    private void release(String version, String file, String content) throws Exception {
        Files.write(data.resolve(file), content.getBytes(StandardCharsets.UTF_8));
        // Each call rewrites versions.txt with one tab-separated line, so only the latest release
        // is listed; release("1.1", "applock-1.1.apk", ...) writes 1.1, that file name and the
        // fixed note Faster unlock.
        Files.write(data.resolve("versions.txt"), (version + "\t" + file + "\tFaster unlock\n").getBytes(StandardCharsets.UTF_8));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AGV_AppSettingActivity settings() {
        AGV_AppSettingActivity screen = Robolectric.buildActivity(AGV_AppSettingActivity.class).setup().get();
        idle();
        return screen;
    }

    /**
     * Only rows currently laid out are children of the list, so a row off screen is reported
     * missing; the tall h2000dp qualifier keeps every row laid out.
     */
    private static View row(AGV_AppSettingActivity screen, int id) {
        ListView list = (ListView) screen.findViewById(R.id.lv_setting);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((SettingAdapter.SettingHolder) list.getChildAt(i).getTag()).settingId == id) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + id);
    }

    private static void click(AGV_AppSettingActivity screen, int id) {
        ListView list = (ListView) screen.findViewById(R.id.lv_setting);
        View row = row(screen, id);
        list.performItemClick(row, list.getPositionForView(row), id);
        idle();
    }

    private static String versionRow(AGV_AppSettingActivity screen) {
        return ((TextView) row(screen, 16).findViewById(R.id.appsetting_tips)).getText().toString();
    }

    /** Taps "check for updates" and runs the lock service it starts until the server's reply is handled. */
    private static void checkForUpdate(AGV_AppSettingActivity screen) throws Exception {
        click(screen, 14);
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(LockService.class.getName(), start.getComponent().getClassName());
        ServiceController<LockService> controller = Robolectric.buildService(LockService.class, start).create().startCommand(0, 1);
        idle();
        // Volley's network threads are real; the reply is delivered, and the request finished, on the main looper
        final boolean[] finished = new boolean[1];
        // Volley calls this listener once a request ends, whether it succeeded or failed, so a
        // server error also ends the wait below instead of running out the clock.
        controller.get().requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                finished[0] = true;
            }
        });
        // Polls every 20 ms for up to 20 seconds, idling each time so the reply Volley delivers to
        // the main looper gets handled; finished is a one-element array so the anonymous listener
        // can set it.
        for (long end = System.currentTimeMillis() + 20000; !finished[0] && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(finished[0]);
        controller.destroy();
    }

    @Test
    public void checkStoresOnlyANewerVersionAndTheVersionRowSaysSo() throws Exception {
        // 0.9 must count as no newer than the running app, so nothing is stored and a freshly
        // built screen shows the no-update text.
        release("0.9", "applock-0.9.apk", "old build");
        checkForUpdate(settings());
        assertTrue(new UpdateVersionStore(app).getUpdateVersions().isEmpty());
        assertEquals(app.getString(R.string.pwdsetting_aboutour_version_hasno), versionRow(settings()));

        release("1.1", "applock-1.1.apk", "new build");
        checkForUpdate(settings());
        List<UpdateVersionManafer> stored = new UpdateVersionStore(app).getUpdateVersions();
        assertEquals(1, stored.size());
        assertEquals(1.1, stored.get(0).getVersioncode(), 0);
        // The download address is the check address with checkfiles.php swapped for files/ plus
        // the file name.
        assertEquals(checkUrl.replace("checkfiles.php", "files/applock-1.1.apk"), stored.get(0).getUrl());
        assertEquals(app.getString(R.string.pwdsetting_aboutour_version_hasnew) + "(1.1)", versionRow(settings()));
    }

    @Test
    public void confirmedDownloadWritesTheServedFile() throws Exception {
        release("1.1", "applock-1.1.apk", "new build");
        // Stores the 1.1 record directly, without a check; with a record present, tapping the
        // check row is expected to show a dialog whose positive button starts the download
        // service.
        new UpdateVersionStore(app).save(new UpdateVersionManafer(null, 1.1,
                checkUrl.replace("checkfiles.php", "files/applock-1.1.apk"), "0.1 KB", "Faster unlock", 0L, 0L));

        AGV_AppSettingActivity screen = settings();
        click(screen, 14);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent start = shadowOf(screen).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        // Waits up to 20 seconds for the service to stop itself, which is taken as the download
        // having ended.
        for (long end = System.currentTimeMillis() + 20000; !shadowOf(service).isStoppedBySelf()
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }

        // The file must land in the app's external Downloads folder under the name from the
        // address, holding exactly the bytes served.
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "applock-1.1.apk");
        assertEquals("new build", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is read, and its title must be the download-done
        // text.
        assertEquals(app.getString(R.string.update_download_done), shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void stickyRestartWithNoIntentStopsTheDownloadService() {
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        // A null intent is what the system passes when it restarts a sticky service with no
        // pending start; the service must stop itself in that case.
        service.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
