/*
 * Keeps Wi-Fi lock managers, each naming an SSID and an on flag, in a greenDAO table, and decides
 * whether an app is locked on the current network. isWifiLocked reads the connected SSID, finds
 * each manager that is on for it, and searches that manager's entries in WifiLockInfoService for
 * the package. getAppLockInfosForManager marks the installed-app list for one manager the same
 * way. getConfiguredWifiSsids lists saved networks to choose from, turning Wi-Fi on briefly when
 * it is off.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManager;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManagerDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManagerDao.DaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManagerDao.WIFILockManagerDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiLockManagerService {
    private WIFILockManagerDao wifiLockManagerDao;
    private Context context;
    private DaoSession daoSession;

    public WifiLockManagerService(Context context) {
        this.context = context;
        initDatabase(context);
    }

    /**
     * Returns the new row id, or -1 when the table is not open.
     */
    public long insertManager(WIFILockManager manager) {
        return this.wifiLockManagerDao != null ? this.wifiLockManagerDao.insert(manager) : -1;
    }

    /**
     * Returns the first match for the id, or null when none matches or the table is not open.
     */
    public WIFILockManager getManagerById(long id) {
        if (this.wifiLockManagerDao != null) {
            for (WIFILockManager manager : this.wifiLockManagerDao.queryBuilder().where(WIFILockManagerDao.Properties.Id.eq(Long.valueOf(id))).list()) {
                return manager;
            }
        }
        return null;
    }

    public List<WIFILockManager> getAllManagers() {
        List<WIFILockManager> list = new ArrayList();
        return this.wifiLockManagerDao != null ? this.wifiLockManagerDao.loadAll() : list;
    }

    /**
     * Opens the table only on the first call; the constructor makes that call.
     */
    public void initDatabase(Context context) {
        if (this.wifiLockManagerDao == null) {
            SQLiteDatabase db = new DaoMaster.DevOpenHelper(context, "wifiLockManager", null).getWritableDatabase();
            this.daoSession = new DaoMaster(db).newSession();
            this.wifiLockManagerDao = this.daoSession.getWIFILockManagerDao();
        }
    }

    /**
     * Saved networks are read only while Wi-Fi is on, hence the toggle below. The quotes around
     * each SSID are stripped, so an SSID stored as Home in quotes becomes Home.
     */
    public List<String> getConfiguredWifiSsids() {
        List<String> ssids = new ArrayList();
        WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        int wifiState = wifiManager.getWifiState();
        List<WifiConfiguration> configuredNetworks;
        // Wi-Fi is off or in an unknown state: turn it on to read the saved networks, then off again
        if (wifiState == WifiManager.WIFI_STATE_DISABLED || wifiState == WifiManager.WIFI_STATE_DISABLING || wifiState == WifiManager.WIFI_STATE_UNKNOWN) {
            wifiManager.setWifiEnabled(true);
            // Enabling is asynchronous and no saved network is listed before it ends: wait up to
            // 3 s for it to be enabled
            for (int i = 0; i < 30 && wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED; i++) {
                SystemClock.sleep(100);
            }
            configuredNetworks = wifiManager.getConfiguredNetworks();
            if (configuredNetworks != null && configuredNetworks.size() > 0) {
                for (WifiConfiguration network : configuredNetworks) {
                    ssids.add(network.SSID.replace("\"", ""));
                }
            }
            // Wi-Fi is switched off after reading in each of the three states that led here,
            // including unknown.
            wifiManager.setWifiEnabled(false);
        } else {
            configuredNetworks = wifiManager.getConfiguredNetworks();
            if (configuredNetworks != null && configuredNetworks.size() > 0) {
                for (WifiConfiguration network : configuredNetworks) {
                    ssids.add(network.SSID.replace("\"", ""));
                }
            }
        }
        return ssids;
    }

    /**
     * Returns an empty list when the table is not open. Otherwise returns every installed app,
     * flagged locked if the manager has an entry for it, sorted with the application's comparator.
     */
    public List<CommLockInfo> getAppLockInfosForManager(long managerId) {
        List<CommLockInfo> mInfos = new ArrayList();
        if (this.wifiLockManagerDao != null) {
            AppLockInfoLoader loader = new AppLockInfoLoader(this.context);
            loader.loadLockInfos();
            List<CommLockInfo> appLockInfos = loader.getLockInfos();
            // Only the id is read when looking up entries, so the other fields are left empty.
            WIFILockManager manager = new WIFILockManager(Long.valueOf(managerId), "", "", Boolean.valueOf(false));
            List<WIFILockInfo> lockInfos = new WifiLockInfoService(this.context).getLockInfosByManager(manager);
            // An app counts as locked when the manager has a lock entry for its package name
            for (CommLockInfo info : appLockInfos) {
                boolean isLocked = false;
                for (WIFILockInfo lockInfo : lockInfos) {
                    if (info.getPackageName().equals(lockInfo.getPackageName())) {
                        isLocked = true;
                        break;
                    }
                }
                info.setIsLocked(isLocked);
            }
            mInfos = appLockInfos;
        }
        Collections.sort(mInfos, AppLockApplication.lockInfoComparator);
        return mInfos;
    }

    /**
     * Removes the manager row only; its lock entries live in WifiLockInfoService's table and stay
     * there.
     */
    public boolean deleteManager(WIFILockManager manager) {
        if (this.wifiLockManagerDao != null) {
            this.wifiLockManagerDao.queryBuilder().where(WIFILockManagerDao.Properties.Id.eq(Integer.valueOf(manager.getId().intValue()))).buildDelete().executeDeleteWithoutDetachingEntities();
            return true;
        }
        return false;
    }

    /**
     * Enabling counts as off: only WIFI_STATE_ENABLED returns true.
     */
    public boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            return false;
        }
        return true;
    }

    /**
     * Whether an on lock for the SSID the device is connected to holds the package.
     */
    public boolean isWifiLocked(String packageName) {
        // The quotes around the connected SSID are removed so it can match the stored SSID names.
        String ssid = ((WifiManager) this.context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID().replace("\"", "");
        WifiLockInfoService lockInfoService = new WifiLockInfoService(this.context);
        for (WIFILockManager manager : getAllManagers()) {
            // Managers that are off, or set for another SSID, are skipped; the first matching
            // entry returns true.
            if (manager.getIsOn() && ssid.equals(manager.getSsidName())) {
                for (WIFILockInfo lockInfo : lockInfoService.getLockInfosByManager(manager)) {
                    if (lockInfo.getPackageName().equals(packageName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * insertOrReplace overwrites a manager with the same key or adds a new one.
     */
    public boolean saveManager(WIFILockManager lockManager) {
        if (this.wifiLockManagerDao != null) {
            this.wifiLockManagerDao.insertOrReplace(lockManager);
        }
        return false;
    }
}
