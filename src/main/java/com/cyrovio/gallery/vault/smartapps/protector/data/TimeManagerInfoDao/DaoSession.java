/*
 * Holds the one TimeManagerInfoDao of a session and exposes it through a getter. The DAO is
 * created after the base has taken the database, scope and config map, because it is built from
 * this session's config for TimeManagerInfoDao.class.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfoDao;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends EntityDaoSession {
    private final TimeManagerInfoDao timeManagerInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
        timeManagerInfoDao = new TimeManagerInfoDao(config(TimeManagerInfoDao.class), this);
        // Pairs the TimeManagerInfo entity class with this DAO instance, so calls keyed by entity
        // class reach it, and the getter returns that same object each time.
        registerDao(TimeManagerInfo.class, timeManagerInfoDao);
    }

    public TimeManagerInfoDao getTimeManagerInfoDao() {
        return timeManagerInfoDao;
    }
}
