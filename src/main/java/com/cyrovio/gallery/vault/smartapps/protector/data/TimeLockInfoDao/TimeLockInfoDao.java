/*
 * Names the TIME_LOCK_INFO table and maps TimeLockInfo's three fields to columns for the entity
 * DAO base. The constructor only forwards config, session and the entity class.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.TimeLockInfoDao;

import com.cyrovio.gallery.vault.smartapps.protector.data.TimeLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TIME_LOCK_INFO".
 */
public class TimeLockInfoDao extends EntityDao<TimeLockInfo> {
    public static final String TABLENAME = "TIME_LOCK_INFO";

    /**
     * Properties of entity TimeLockInfo, in column order.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, type, field name, key flag and column. Ordinals 0 to 2 fix
         * column positions. BeyondTimeManager is an Integer column, and only Id is the key, in
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeyondTimeManager = new Property(1, Integer.class, "beyondTimeManager", false, "BEYOND_TIME_MANAGER");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
    }

    public TimeLockInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, TimeLockInfo.class);
    }
}
