/*
 * Runs LockService against usage events fed to the shadow UsageStatsManager. setUp prepares a bank
 * app and a launcher through TestApps.install, locks the bank through the app's lock loader and
 * creates the service. toFront records a foreground event and advances the main looper by a second
 * so the service can look. unlockScreenPackage reports which package the next started unlock
 * screen is for. The tests check when that screen opens, that it stays away after unlocking until
 * the bank is left, and the short-exit grace period.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.TestApps;
import com.cyrovio.gallery.vault.smartapps.protector.ui.activity.AGV_LockMainActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.activity.AGV_NumberUnlockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    private static final String BANK = "com.example.bank";
    private static final String LAUNCHER = "com.example.launcher";

    private AppLockApplication app;

    @Before
    public void setUp() {
        app = AppLockApplication.getInstance();
        TestApps.install(BANK, LAUNCHER);
        app.getAppLockInfoLoader().addAppLock(BANK);
        Robolectric.buildService(LockService.class).create();
    }

    /**
     * The app comes to the foreground; the service looks a second later. Events are stamped with the
     * wall clock, so each gets a millisecond of its own.
     */
    private void toFront(String packageName) throws InterruptedException {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        Thread.sleep(2);
        shadowOf(usage).addEvent(packageName, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        Thread.sleep(2);
        // Advancing the main looper by one second runs whatever delayed checks the service has due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The package of the unlock screen opened since the last call, or null. */
    private String unlockScreenPackage() {
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        // Any started activity must be the number unlock screen; its lock_package_name extra names
        // the app being unlocked.
        assertEquals(AGV_NumberUnlockActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("lock_package_name");
    }

    /** The bank is unlocked: the unlock screen closes and the bank is in front again. */
    private void unlockBank() throws InterruptedException {
        toFront(app.getPackageName());
        toFront(BANK);
    }

    @Test
    public void lockedAppInFrontOpensItsUnlockScreenAndStaysOpenOnceUnlocked() throws InterruptedException {
        toFront(LAUNCHER);
        // The launcher is not locked, so no unlock screen opens.
        assertNull(unlockScreenPackage());
        toFront(BANK);
        assertEquals(BANK, unlockScreenPackage());

        unlockBank();
        assertNull(unlockScreenPackage());

        // Left and opened again: locked again
        toFront(LAUNCHER);
        toFront(BANK);
        assertEquals(BANK, unlockScreenPackage());
    }

    @Test
    public void homeScreenStartsTheServiceAgainOnceItHasStopped() {
        // The start caused by the first home screen is cleared from the record; a service is then
        // created and destroyed so that it has stopped.
        Robolectric.buildActivity(AGV_LockMainActivity.class).setup();
        shadowOf(app).clearStartedServices();
        Robolectric.buildService(LockService.class).create().destroy();
        Activity home = Robolectric.buildActivity(AGV_LockMainActivity.class).setup().get();
        // A new home screen must start the service again, and the recorded intent's action is the
        // service's class name.
        assertEquals(LockService.class.getName(), shadowOf(home).getNextStartedService().getAction());
    }

    @Test
    public void shortExitKeepsAnUnlockedAppOpenWithinTheRelockTime() throws InterruptedException {
        // This broadcast turns on the short-exit setting before the bank is opened.
        app.sendBroadcast(new Intent("LOCK_SERVICE_LEAVEAMENT").putExtra("LOCK_SERVICE_LEAVEAMENT", true));
        toFront(BANK);
        assertEquals(BANK, unlockScreenPackage());
        unlockBank();

        // Leaving for the launcher and coming back a second later, within the relock time, opens
        // no unlock screen.
        toFront(LAUNCHER);
        toFront(BANK);
        assertNull(unlockScreenPackage());
    }
}
