/*
 * Maps WIFILockInfo entities to the WIFILOCK_INFO table by handing the entity class to EntityDao.
 * Properties names its three columns in ordinal order.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockInfoDao;

import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WIFILOCK_INFO".
 */
public class WIFILockInfoDao extends EntityDao<WIFILockInfo> {
    public static final String TABLENAME = "WIFILOCK_INFO";

    /**
     * Properties of entity WIFILockInfo, in column order.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The misspelt field name is kept as is in the column name BEYOUND_WIFI_MANAGER.
         */
        public final static Property BeyoundWifiManager = new Property(1, String.class, "beyoundWifiManager", false, "BEYOUND_WIFI_MANAGER");
        public final static Property PackageName = new Property(2, String.class, "packageName", false, "PACKAGE_NAME");
    }

    public WIFILockInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, WIFILockInfo.class);
    }
}
