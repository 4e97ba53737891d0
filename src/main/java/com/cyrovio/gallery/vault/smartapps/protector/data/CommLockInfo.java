/*
 * Holds one installed app's row in the lock table: a database id, a package name and two flags,
 * plus a runtime ApplicationInfo that is no column. EntityDao reads and writes these private
 * fields by reflection, pairing each property name in CommLockInfoDao.Properties with the field of
 * the same name, so a field rename has to be matched there.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

import android.content.pm.ApplicationInfo;

/**
 * An installed app with its persisted lock flag; appInfo is filled at runtime and not stored.
 * Stored by data.CommLockInfoDao.
 */
public class CommLockInfo {
    private Long id;
    private String packageName;
    private boolean isLocked;
    private boolean isFaviterApp;
    /**
     * Only the four fields named in the DAO's Properties are bound or read, so this one is never
     * stored and is null on every entity loaded from the table until set again.
     */
    private transient ApplicationInfo appInfo;

    /**
     * EntityDao.readEntity creates each loaded row through this no-argument constructor before it
     * fills the fields.
     */
    public CommLockInfo() {
    }

    public CommLockInfo(Long id, String packageName, boolean isLocked, boolean isFaviterApp) {
        this.id = id;
        this.packageName = packageName;
        this.isLocked = isLocked;
        this.isFaviterApp = isFaviterApp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public boolean getIsFaviterApp() {
        return isFaviterApp;
    }

    public void setIsFaviterApp(boolean isFaviterApp) {
        this.isFaviterApp = isFaviterApp;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }
}
