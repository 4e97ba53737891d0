/*
 * Plain data holder of three fields: a database id, a string beyoundWifiManager and an app package
 * name. The no-argument constructor leaves all three null, and the full constructor sets each
 * field in the order it takes them.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

/**
 * An app locked under the Wi-Fi lock (WIFILockManager) whose id is beyoundWifiManager.
 * Stored by data.WIFILockInfoDao.
 */
public class WIFILockInfo {
    private Long id;
    /**
     * Kept as a String; WIFILockInfoDao stores it in the column BEYOUND_WIFI_MANAGER.
     */
    private String beyoundWifiManager;
    private String packageName;

    public WIFILockInfo() {
    }

    public WIFILockInfo(Long id, String beyoundWifiManager, String packageName) {
        this.id = id;
        this.beyoundWifiManager = beyoundWifiManager;
        this.packageName = packageName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBeyoundWifiManager() {
        return beyoundWifiManager;
    }

    public void setBeyoundWifiManager(String beyoundWifiManager) {
        this.beyoundWifiManager = beyoundWifiManager;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
