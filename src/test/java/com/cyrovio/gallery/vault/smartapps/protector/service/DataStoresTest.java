/*
 * Exercises the app's local stores through their service classes under Robolectric: time-lock and
 * Wi-Fi-lock rows tied to a manager, per-app lock flags, visitor-mode choices and update-version
 * records. Several tests write through one instance and read back through a new one on the same
 * context, so the checks see what was stored rather than one object's memory. addLaunchableApps
 * registers launcher activities with the shadow package manager so the loaders have apps to list.
 * The small helpers turn rows into package lists or find one app by its package.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.UpdateVersionManafer;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataStoresTest {
    /**
     * The Robolectric application; every store in a test is built on this same context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void timeLockDeletesKeepOtherManagersRows() {
        TimeManagerStore managers = new TimeManagerStore(context);
        // Start and end are written as hour * 60, for example 18 * 60 = 1080; the seven-character
        // strings are read back through getWeekBits.
        TimeManagerInfo morning = new TimeManagerInfo(null, 8 * 60, 12 * 60, "1111100", true);
        TimeManagerInfo evening = new TimeManagerInfo(null, 18 * 60, 23 * 60, "0000011", false);
        // insert must fill in each manager's id, because the lock rows and the later lookups use
        // morning.getId() and evening.getId().
        managers.insert(morning);
        managers.insert(evening);
        TimeLockStore locks = new TimeLockStore(context);
        // com.a is locked under both managers and com.b only under morning, so each delete can be
        // checked against the rows it must leave.
        locks.addLock("com.a", morning);
        locks.addLock("com.b", morning);
        locks.addLock("com.a", evening);

        // Removes only com.a's row under morning; com.a's row under evening stays.
        locks.deleteByPackageAndTimeManager("com.a", morning);
        assertEquals(Arrays.asList("com.b"), timePackages(locks.findByTimeManager(morning)));
        assertEquals(Arrays.asList("com.a"), timePackages(locks.findByTimeManager(evening)));
        // Clears every row of morning and leaves evening's row.
        locks.deleteByTimeManager(morning);
        assertTrue(locks.findByTimeManager(morning).isEmpty());
        assertEquals(Arrays.asList("com.a"), timePackages(locks.findByTimeManager(evening)));

        // After morning is deleted and evening is saved with timeIsOn set, a new store must find
        // one manager carrying evening's saved fields.
        managers.deleteById(morning.getId());
        evening.setTimeIsOn(true);
        managers.saveOrReplace(evening);
        TimeManagerStore reopened = new TimeManagerStore(context);
        assertEquals(1, reopened.loadAll().size());
        assertNull(reopened.findById(morning.getId()));
        TimeManagerInfo stored = reopened.findById(evening.getId());
        assertEquals(18 * 60, stored.getStartTime());
        assertEquals("0000011", stored.getWeekBits());
        assertTrue(stored.getTimeIsOn());
    }

    @Test
    public void wifiLockDeletesKeepOtherManagersRows() {
        WifiLockManagerService managers = new WifiLockManagerService(context);
        WIFILockManager home = new WIFILockManager();
        home.setSsidName("home");
        // insertManager returns the new id, which is copied back into home. The lock rows keep the
        // manager id as text, so homeId + "" and "" + home.getId() give the same string.
        long homeId = managers.insertManager(home);
        home.setId(homeId);
        WIFILockManager office = new WIFILockManager(null, "office", "Work", true);
        managers.insertManager(office);
        WifiLockInfoService infos = new WifiLockInfoService(context);
        infos.saveLockInfo(new WIFILockInfo(null, homeId + "", "com.a"));
        infos.saveLockInfo(new WIFILockInfo(null, "" + home.getId(), "com.b"));
        infos.saveLockInfo(new WIFILockInfo(null, "" + office.getId(), "com.a"));

        // Deletes through a new object with the same manager id and package, and the test expects
        // that row to be removed.
        infos.deleteLockInfo(new WIFILockInfo(null, homeId + "", "com.a"));
        assertEquals(Arrays.asList("com.b"), wifiPackages(infos.getLockInfosByManager(home)));
        assertEquals(Arrays.asList("com.a"), wifiPackages(infos.getLockInfosByManager(office)));
        infos.deleteLockInfosByManager(home);
        assertTrue(infos.getLockInfosByManager(home).isEmpty());
        assertEquals(Arrays.asList("com.a"), wifiPackages(infos.getLockInfosByManager(office)));

        // Removing home leaves office, with its name, as the only manager.
        managers.deleteManager(home);
        assertNull(managers.getManagerById(homeId));
        assertEquals("office", managers.getManagerById(office.getId()).getSsidName());
        assertEquals(1, managers.getAllManagers().size());
    }

    @Test
    public void appLockFlagIsStoredForEveryLoader() {
        addLaunchableApps("com.a", "com.b");
        // The chooser lists the launchable apps and then locks com.a.
        AppLockInfoLoader chooser = new AppLockInfoLoader(context);
        chooser.loadLockInfos();
        chooser.addAppLock("com.a");
        assertTrue(find(chooser.getLockInfos(), "com.a").getIsLocked());

        // A second loader must read the flag from storage: isLocked answers before loadLockInfos
        // is called, and the loaded list agrees.
        AppLockInfoLoader receiver = new AppLockInfoLoader(context);
        assertTrue(receiver.isLocked("com.a"));
        assertFalse(receiver.isLocked("com.b"));
        receiver.loadLockInfos();
        assertTrue(find(receiver.getLockInfos(), "com.a").getIsLocked());
        assertFalse(find(receiver.getLockInfos(), "com.b").getIsLocked());

        // Unlocking through the chooser must show in the other loader, both through isLocked and
        // after a reload.
        chooser.removeAppLock("com.a");
        assertFalse(receiver.isLocked("com.a"));
        receiver.loadLockInfos();
        assertFalse(find(receiver.getLockInfos(), "com.a").getIsLocked());
    }

    @Test
    public void visitorLockMarksOnlyChosenApps() {
        addLaunchableApps("com.a", "com.b");
        VisitorService visitors = new VisitorService(context);
        // Adding both apps and then removing com.b leaves visitors set, with only com.a marked
        // locked.
        visitors.addVisitor("com.a");
        visitors.addVisitor("com.b");
        visitors.removeVisitor("com.b");

        assertTrue(visitors.hasVisitors());
        List<CommLockInfo> apps = visitors.getAppLockInfos();
        assertTrue(find(apps, "com.a").getIsLocked());
        assertFalse(find(apps, "com.b").getIsLocked());
    }

    @Test
    public void updateVersionsComeLatestFirst() {
        UpdateVersionStore store = new UpdateVersionStore(context);
        // Saves version 1.0 before 2.0, so a new store that lists 2.0 first must order by version,
        // not by insertion; the delta of 0 requires an exact match.
        store.save(new UpdateVersionManafer(null, 1.0, "u1", "1M", "one", 1L, 0L));
        store.save(new UpdateVersionManafer(null, 2.0, "u2", "2M", "two", 2L, 0L));
        assertEquals(2.0, new UpdateVersionStore(context).getUpdateVersions().get(0).getVersioncode(), 0);
    }

    private void addLaunchableApps(String... packageNames) {
        // Adds one ResolveInfo per package for the MAIN/LAUNCHER intent, with the activity name
        // set to the package plus ".Main" and the package used as its label.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String packageName : packageNames) {
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.activityInfo = new ActivityInfo();
            resolveInfo.activityInfo.packageName = packageName;
            resolveInfo.activityInfo.name = packageName + ".Main";
            resolveInfo.activityInfo.applicationInfo = new ApplicationInfo();
            resolveInfo.activityInfo.applicationInfo.packageName = packageName;
            resolveInfo.activityInfo.applicationInfo.nonLocalizedLabel = packageName;
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(launcher, resolveInfo);
        }
    }

    private static CommLockInfo find(List<CommLockInfo> apps, String packageName) {
        for (CommLockInfo info : apps) {
            if (info.getPackageName().equals(packageName)) {
                return info;
            }
        }
        // Throws instead of returning null, so a missing app fails the test with its package name
        // in the message.
        throw new AssertionError(packageName + " not listed");
    }

    private static List<String> timePackages(List<TimeLockInfo> rows) {
        // Keeps the store's row order, so the list comparisons also check that order.
        List<String> names = new ArrayList<String>();
        for (TimeLockInfo row : rows) {
            names.add(row.getPackageName());
        }
        return names;
    }

    private static List<String> wifiPackages(List<WIFILockInfo> rows) {
        List<String> names = new ArrayList<String>();
        for (WIFILockInfo row : rows) {
            names.add(row.getPackageName());
        }
        return names;
    }
}
