/*
 * Stores per-app Wi-Fi lock entries, each tying a package name to a Wi-Fi lock manager through its
 * BeyoundWifiManager id. WifiLockManagerService reads these entries by manager to tell which apps
 * each network's lock covers. The delete and save calls return false while the DAO is unset or
 * their argument is null.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockInfoDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockInfoDao.DaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockInfoDao.WIFILockInfoDao;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManager;

import java.util.ArrayList;
import java.util.List;

public class WifiLockInfoService {
    private Context context = null;
    private WIFILockInfoDao wifiLockInfoDao = null;
    private DaoSession daoSession = null;

    public WifiLockInfoService(Context context) {
        this.context = context;
        initDatabase();
    }

    public void initDatabase() {
        if (this.wifiLockInfoDao == null) {
            SQLiteDatabase db = new DaoMaster.DevOpenHelper(this.context, "wifiLockInfo", null).getWritableDatabase();
            this.daoSession = new DaoMaster(db).newSession();
            this.wifiLockInfoDao = this.daoSession.getWIFILockInfoDao();
        }
    }

    public boolean deleteLockInfo(WIFILockInfo lockInfo) {
        if (this.wifiLockInfoDao == null || lockInfo == null) {
            return false;
        }
        // Package and manager must both match, so the same package under another manager is kept.
        this.wifiLockInfoDao.queryBuilder().where(WIFILockInfoDao.Properties.PackageName.eq(lockInfo.getPackageName()), WIFILockInfoDao.Properties.BeyoundWifiManager.eq(lockInfo.getBeyoundWifiManager())).buildDelete().executeDeleteWithoutDetachingEntities();
        return true;
    }

    public boolean deleteLockInfosByManager(WIFILockManager manager) {
        if (this.wifiLockInfoDao == null || manager == null) {
            return false;
        }
        // Removes every entry whose manager id equals this manager's id, whatever its package.
        this.wifiLockInfoDao.queryBuilder().where(WIFILockInfoDao.Properties.BeyoundWifiManager.eq(Integer.valueOf(manager.getId().intValue()))).buildDelete().executeDeleteWithoutDetachingEntities();
        return true;
    }

    public List<WIFILockInfo> getLockInfosByManager(WIFILockManager lockManager) {
        List<WIFILockInfo> list = new ArrayList();
        // Only the manager's id is read; returns an empty list when the table is not open.
        return this.wifiLockInfoDao != null ? this.wifiLockInfoDao.queryBuilder().where(WIFILockInfoDao.Properties.BeyoundWifiManager.eq(String.valueOf(lockManager.getId().intValue()))).list() : list;
    }

    public boolean saveLockInfo(WIFILockInfo lockInfo) {
        if (this.wifiLockInfoDao == null || lockInfo == null) {
            return false;
        }
        // insertOrReplace overwrites a row with the same key instead of failing.
        this.wifiLockInfoDao.insertOrReplace(lockInfo);
        return true;
    }
}
