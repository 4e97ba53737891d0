/*
 * Maps WIFILockManager entities to the WIFILOCK_MANAGER table by handing the entity class to
 * EntityDao. Properties lists the four columns, whose ordinals 0 to 3 follow the column order.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManagerDao;

import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManager;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "WIFILOCK_MANAGER".
 */
public class WIFILockManagerDao extends EntityDao<WIFILockManager> {
    public static final String TABLENAME = "WIFILOCK_MANAGER";

    /**
     * Properties of entity WIFILockManager, in column order.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SsidName = new Property(1, String.class, "ssidName", false, "SSID_NAME");
        public final static Property LockName = new Property(2, String.class, "lockName", false, "LOCK_NAME");
        /**
         * Declared as Boolean here, while the entity field is a primitive boolean read through
         * getIsOn.
         */
        public final static Property IsOn = new Property(3, Boolean.class, "isOn", false, "IS_ON");
    }

    public WIFILockManagerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, WIFILockManager.class);
    }
}
