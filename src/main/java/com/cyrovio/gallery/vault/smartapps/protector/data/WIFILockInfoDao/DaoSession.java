/*
 * Session over the Wi-Fi lock info database that owns one WIFILockInfoDao. The base keeps the
 * database, scope and config map first, and then the DAO is built and registered for WIFILockInfo.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockInfoDao;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends EntityDaoSession {
    private final WIFILockInfoDao wifiLockInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
        // config() reads this DAO class's entry from daoConfigMap, which the master was built
        // with.
        wifiLockInfoDao = new WIFILockInfoDao(config(WIFILockInfoDao.class), this);
        registerDao(WIFILockInfo.class, wifiLockInfoDao);
    }

    public WIFILockInfoDao getWIFILockInfoDao() {
        return wifiLockInfoDao;
    }
}
