package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Background lock: watches which app comes to the foreground (usage events) and sends LockReceiver,
 * which it registers, the package of a locked one. The app let through after its unlock screen stays open until the
 * user leaves it; with the short exit on it is also not locked again within the relock time.
 */
public class LockService extends Service {
    /**
     * Time between foreground checks in milliseconds: two checks a second.
     */
    private static final long POLL_INTERVAL = 500;
    /**
     * Action of the lock broadcast; setPackage limits it to this app, where LockReceiver is
     * registered for it.
     */
    private static final String ACTION_LOCK = "com.cyrovio.gallery.vault.smartapps.protector.service.LockReceiver";

    // Filled by UpdateCheckRunnable
    UpdateVersionStore updateVersionStore;
    RequestQueue requestQueue;
    JsonObjectRequest updateRequest;

    /**
     * Main looper: the poll, the update check and both receivers run on the main thread, so the
     * fields below need no locking.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UsageStatsManager usageStatsManager;
    private long lastQueryTime;
    private String foregroundPackage;
    // The locked app whose unlock screen was opened, and the one let through after it
    private String lockedPackage;
    private String unlockedPackage;
    private boolean leaveEnabled;
    private final Map<String, Long> leaveTimes = new HashMap<String, Long>();

    private final LockReceiver lockReceiver = new LockReceiver();
    private final BroadcastReceiver leaveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            leaveEnabled = intent.getBooleanExtra("LOCK_SERVICE_LEAVEAMENT", false);
        }
    };

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            checkForeground();
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        // Events from before the start are not read, so an app already in front is locked only
        // once it comes to the front again.
        lastQueryTime = System.currentTimeMillis();
        leaveEnabled = AppLockApplication.getInstance().isAllowLeave();
        // Keeps leaveEnabled in step when the short exit setting changes while the service runs.
        registerReceiver(leaveReceiver, new IntentFilter("LOCK_SERVICE_LEAVEAMENT"));
        registerReceiver(lockReceiver, new IntentFilter(ACTION_LOCK));
        handler.post(pollTask);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start (and the settings screen's update check) asks the update server
        handler.post(new UpdateCheckRunnable(this));
        // The system restarts a killed sticky service with a null intent, which posts another
        // update check.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The home screens start it again
        AppSettings.setLockServiceStarted(false);
        handler.removeCallbacks(pollTask);
        unregisterReceiver(leaveReceiver);
        unregisterReceiver(lockReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void checkForeground() {
        long now = System.currentTimeMillis();
        // Each query starts where the last one ended, so no event is read twice.
        UsageEvents events = usageStatsManager.queryEvents(lastQueryTime, now);
        lastQueryTime = now;
        String top = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            // The last MOVE_TO_FOREGROUND in the window wins; earlier switches within the same
            // half second are dropped.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                top = event.getPackageName();
            }
        }
        // Same app as before: nothing happens, so a locked app is asked for once per switch, not
        // on every poll.
        if (top != null && !top.equals(foregroundPackage)) {
            foregroundPackage = top;
            // This app's own screens (the unlock screen among them) are never locked
            if (!top.equals(getPackageName())) {
                onAppForeground(top, now);
            }
        }
    }

    private void onAppForeground(String packageName, long now) {
        AppLockApplication app = AppLockApplication.getInstance();
        // Back from its unlock screen: cancelling it would have ended the suspension
        if (packageName.equals(lockedPackage) && app.isLockSuspended()) {
            unlockedPackage = packageName;
            return;
        }
        // Leaving the let-through app: with short exit on, its leave time starts the relock
        // countdown.
        if (unlockedPackage != null && leaveEnabled) {
            leaveTimes.put(unlockedPackage, now);
        }
        unlockedPackage = null;
        lockedPackage = null;
        // Any other app coming to the front ends the suspension.
        app.setLockSuspended(false);
        if (!app.getAppLockInfoLoader().isLocked(packageName)) {
            return;
        }
        Long leftAt = leaveTimes.get(packageName);
        // Back within the relock time: no lock screen, and it counts as let through again, so
        // leaving it restarts the countdown.
        if (leaveEnabled && leftAt != null && now - leftAt < getRelockMillis()) {
            unlockedPackage = packageName;
            return;
        }
        // Remembered so that the return from its unlock screen is recognised at the top of this
        // method.
        lockedPackage = packageName;
        sendBroadcast(new Intent(ACTION_LOCK).setPackage(getPackageName()).putExtra("EX_PKG_NAME", packageName));
    }

    /**
     * The relock time setting is a label such as "30 seconds" or "5 minutes".
     */
    private long getRelockMillis() {
        // String.valueOf turns a null setting into "null", which has no digits and so gives 0.
        String text = String.valueOf(AppLockApplication.getInstance().getRelockTimeText());
        String digits = text.replaceAll("\\D+", "");
        long count = digits.isEmpty() ? 0 : Long.parseLong(digits);
        // "30 seconds" gives 30 * 1000 = 30000; "5 minutes" gives 5 * 60000 = 300000; a label
        // without digits gives 0, so no short exit.
        return text.contains("min") ? count * 60000 : count * 1000;
    }
}
