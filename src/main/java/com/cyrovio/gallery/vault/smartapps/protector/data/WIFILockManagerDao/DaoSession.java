/*
 * Session over the Wi-Fi lock database that owns one WIFILockManagerDao. The base keeps the
 * database, scope and config map first, and then the DAO is built and registered for
 * WIFILockManager, which the getter returns.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManagerDao;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManager;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends EntityDaoSession {
    private final WIFILockManagerDao wifiLockManagerDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
        // config() reads this DAO class's entry from daoConfigMap, which the master was built
        // with.
        wifiLockManagerDao = new WIFILockManagerDao(config(WIFILockManagerDao.class), this);
        registerDao(WIFILockManager.class, wifiLockManagerDao);
    }

    public WIFILockManagerDao getWIFILockManagerDao() {
        return wifiLockManagerDao;
    }
}
