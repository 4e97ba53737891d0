/*
 * Holds the one TimeLockInfoDao of a session and exposes it through a getter. The DAO is created
 * after the base has taken the database, scope and config map, because it is built from this
 * session's config for TimeLockInfoDao.class.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.TimeLockInfoDao;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.TimeLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends EntityDaoSession {
    private final TimeLockInfoDao timeLockInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
        timeLockInfoDao = new TimeLockInfoDao(config(TimeLockInfoDao.class), this);
        // Pairs the TimeLockInfo entity class with this DAO instance, so calls keyed by entity
        // class reach it.
        registerDao(TimeLockInfo.class, timeLockInfoDao);
    }

    public TimeLockInfoDao getTimeLockInfoDao() {
        return timeLockInfoDao;
    }
}
