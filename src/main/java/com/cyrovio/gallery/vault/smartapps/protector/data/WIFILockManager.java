/*
 * Plain data holder for one Wi-Fi lock row: an id, an SSID, a lock name and an on flag. The full
 * constructor sets every field, while the no-argument one leaves the id and both names null and
 * the flag false.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

/**
 * A Wi-Fi lock: the named lock that applies while connected to ssidName.
 * Stored by data.WIFILockManagerDao.
 */
public class WIFILockManager {
    private Long id;
    private String ssidName;
    private String lockName;
    /**
     * Primitive boolean, so it is never null; it is read through getIsOn rather than isOn.
     */
    private boolean isOn;

    public WIFILockManager() {
    }

    public WIFILockManager(Long id, String ssidName, String lockName, boolean isOn) {
        this.id = id;
        this.ssidName = ssidName;
        this.lockName = lockName;
        this.isOn = isOn;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSsidName() {
        return ssidName;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public boolean getIsOn() {
        return isOn;
    }

    public void setIsOn(boolean isOn) {
        this.isOn = isOn;
    }
}
