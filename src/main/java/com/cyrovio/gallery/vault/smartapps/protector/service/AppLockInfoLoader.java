package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfoDao.CommLockInfoDao;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfoDao.CommLockInfoDao.Properties;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfoDao.DaoMaster;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The installed apps that have a launcher entry, as CommLockInfo; their lock flags are kept in the
 * "commlockinfo" database, one row per package that was ever locked.
 */
public class AppLockInfoLoader {
    private final Context context;
    private final CommLockInfoDao lockInfoDao;
    private List<CommLockInfo> lockInfos;

    public AppLockInfoLoader(Context context) {
        this.context = context;
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(context, "commlockinfo", null).getWritableDatabase();
        // no identity scope: another loader's change must show in the next loadLockInfos
        lockInfoDao = new DaoMaster(db).newSession(IdentityScopeType.None).getCommLockInfoDao();
    }

    /**
     * Reads the launchable apps from the package manager, each with its stored lock flag (unlocked
     * when it has no row); getLockInfos returns the result.
     */
    public void loadLockInfos() {
        // Keyed by package name; if a package has two rows, the last one read wins.
        Map<String, CommLockInfo> stored = new HashMap<String, CommLockInfo>();
        for (CommLockInfo info : lockInfoDao.loadAll()) {
            stored.put(info.getPackageName(), info);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Map<String, CommLockInfo> apps = new HashMap<String, CommLockInfo>();
        List<CommLockInfo> infos = new ArrayList<CommLockInfo>();
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            String packageName = resolveInfo.activityInfo.packageName;
            // An app with several launcher activities is listed once, with the first activity's
            // application info.
            if (apps.containsKey(packageName)) {
                continue;
            }
            // A stored row becomes the list object itself. Without an identity scope, each load
            // yields fresh objects.
            CommLockInfo info = stored.get(packageName);
            if (info == null) {
                // A package with no row gets a null id and is unlocked. It is not saved until
                // setLocked runs.
                info = new CommLockInfo(null, packageName, false, false);
            }
            info.setAppInfo(resolveInfo.activityInfo.applicationInfo);
            apps.put(packageName, info);
            infos.add(info);
        }
        // Assigned only once the list is complete.
        lockInfos = infos;
    }

    /**
     * The list read by the last loadLockInfos, or null before it ran.
     */
    public List<CommLockInfo> getLockInfos() {
        return lockInfos;
    }

    public void addAppLock(String packageName) {
        setLocked(packageName, true);
    }

    public void removeAppLock(String packageName) {
        setLocked(packageName, false);
    }

    /**
     * Whether the package is stored as locked.
     */
    public boolean isLocked(String packageName) {
        // True if any of four sources locks the package, so removeAppLock alone can leave this
        // true. Each call builds three new service objects.
        return lockInfoDao.queryBuilder()
                .where(Properties.PackageName.eq(packageName), Properties.IsLocked.eq(true)).count() > 0
                || new TimeManagerStore(context).isTimeLocked(packageName)
                || new VisitorService(context).isLocked(packageName)
                || new WifiLockManagerService(context).isWifiLocked(packageName);
    }

    /**
     * Stores the flag in the package's row (creating it) and in the loaded list.
     */
    private void setLocked(String packageName, boolean locked) {
        // unique() expects at most one row per package.
        CommLockInfo row = lockInfoDao.queryBuilder().where(Properties.PackageName.eq(packageName)).unique();
        if (row == null) {
            row = new CommLockInfo(null, packageName, locked, false);
        }
        row.setIsLocked(locked);
        // Writes the row whether it is new or already existed.
        lockInfoDao.insertOrReplace(row);
        // The loaded list is updated in place, so holders see the change without a reload. Before
        // any load, only the database changes.
        if (lockInfos != null) {
            for (CommLockInfo info : lockInfos) {
                if (info.getPackageName().equals(packageName)) {
                    info.setIsLocked(locked);
                }
            }
        }
    }
}
