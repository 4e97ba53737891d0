/*
 * Maps CommLockInfo to the COMM_LOCK_INFO table. greenDAO's DaoConfig reads TABLENAME and the
 * Properties fields of this class, and EntityDao does all binding and reading from them.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfoDao;

import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "COMM_LOCK_INFO".
 */
public class CommLockInfoDao extends EntityDao<CommLockInfo> {
    public static final String TABLENAME = "COMM_LOCK_INFO";

    /**
     * Properties of entity CommLockInfo, in column order.
     */
    public static class Properties {
        /**
         * Ordinal is the column position, so bind index is ordinal + 1; the third argument must
         * equal the CommLockInfo field name. Id is the key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        /**
         * Boolean columns are created as INTEGER and hold 1 or 0.
         */
        public final static Property IsLocked = new Property(2, Boolean.class, "isLocked", false, "IS_LOCKED");
        public final static Property IsFaviterApp = new Property(3, Boolean.class, "isFaviterApp", false, "IS_FAVITER_APP");
    }

    public CommLockInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, CommLockInfo.class);
    }
}
