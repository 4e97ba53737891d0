/*
 * Names the TIME_MANAGER_INFO table and lists five greenDAO properties for TimeManagerInfo. The
 * constructor forwards to the entity DAO base and adds no row handling of its own.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfoDao;

import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TIME_MANAGER_INFO".
 */
public class TimeManagerInfoDao extends EntityDao<TimeManagerInfo> {
    public static final String TABLENAME = "TIME_MANAGER_INFO";

    /**
     * Properties of entity TimeManagerInfo, in column order.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 follow the entity constructor's argument order. Id alone is the key, in
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * These are declared as boxed Long and Boolean, while TimeManagerInfo keeps primitive long
         * and boolean fields that cannot hold null.
         */
        public final static Property StartTime = new Property(1, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(2, Long.class, "endTime", false, "END_TIME");
        public final static Property WeekBits = new Property(3, String.class, "weekBits", false, "WEEK_BITS");
        public final static Property TimeIsOn = new Property(4, Boolean.class, "timeIsOn", false, "TIME_IS_ON");
    }

    public TimeManagerInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, TimeManagerInfo.class);
    }
}
