/*
 * Mutable holder for one TIME_LOCK_INFO row that ties a package name to a time-lock entry through
 * beyondTimeManager.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

/**
 * An app locked under the time lock (TimeManagerInfo) whose id is beyondTimeManager.
 * Stored by data.TimeLockInfoDao.
 */
public class TimeLockInfo {
    private Long id;
    /**
     * Held as an Integer, while TimeManagerInfo keys are Long, so matching the two means
     * converting one side first.
     */
    private Integer beyondTimeManager;
    private String packageName;

    public TimeLockInfo() {
    }

    /**
     * Argument order follows the TimeLockInfoDao.Properties ordinals 0 to 2. Any value may be
     * null.
     */
    public TimeLockInfo(Long id, Integer beyondTimeManager, String packageName) {
        this.id = id;
        this.beyondTimeManager = beyondTimeManager;
        this.packageName = packageName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBeyondTimeManager() {
        return beyondTimeManager;
    }

    public void setBeyondTimeManager(Integer beyondTimeManager) {
        this.beyondTimeManager = beyondTimeManager;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
