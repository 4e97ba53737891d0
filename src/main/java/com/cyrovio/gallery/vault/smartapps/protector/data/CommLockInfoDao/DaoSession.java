/*
 * Session over the lock database that builds the one CommLockInfoDao from its own copy of the
 * master's config and registers it under CommLockInfo, so generic session calls for that class
 * reach it.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfoDao;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends EntityDaoSession {
    private final CommLockInfoDao commLockInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
        // config() reads the type and map that super stores, so this line must come after the
        // super call.
        commLockInfoDao = new CommLockInfoDao(config(CommLockInfoDao.class), this);
        registerDao(CommLockInfo.class, commLockInfoDao);
    }

    public CommLockInfoDao getCommLockInfoDao() {
        return commLockInfoDao;
    }
}
