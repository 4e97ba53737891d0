/*
 * Mutable holder for one TIME_MANAGER_INFO row: a key, a start and an end value, a week string and
 * an on/off flag, each with a getter and setter.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

/**
 * A time lock: start and end as minutes after midnight, weekBits one '0'/'1' per day (7 chars), on/off.
 * Stored by data.TimeManagerInfoDao.
 */
public class TimeManagerInfo {
    private Long id;
    /**
     * Primitive, unlike the id, so it is never null. The empty constructor leaves both times at 0
     * and timeIsOn false, while weekBits starts null.
     */
    private long startTime;
    private long endTime;
    private String weekBits;
    private boolean timeIsOn;

    public TimeManagerInfo() {
    }

    /**
     * Arguments follow the TimeManagerInfoDao.Properties ordinals 0 to 4. No check ties startTime
     * to endTime or the length of weekBits.
     */
    public TimeManagerInfo(Long id, long startTime, long endTime, String weekBits, boolean timeIsOn) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.weekBits = weekBits;
        this.timeIsOn = timeIsOn;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getWeekBits() {
        return weekBits;
    }

    public void setWeekBits(String weekBits) {
        this.weekBits = weekBits;
    }

    /**
     * Returns the primitive flag, so the result is never null even though the DAO declares the
     * column as Boolean.
     */
    public boolean getTimeIsOn() {
        return timeIsOn;
    }

    public void setTimeIsOn(boolean timeIsOn) {
        this.timeIsOn = timeIsOn;
    }
}
