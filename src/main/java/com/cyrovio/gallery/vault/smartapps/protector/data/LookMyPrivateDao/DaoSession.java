/*
 * Holds the one LookMyPrivateDao of a session and exposes it through a getter. The DAO is created
 * after the base has taken the database, scope and config map, because it is built from this
 * session's config for LookMyPrivateDao.class.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivateDao;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivate;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends EntityDaoSession {
    private final LookMyPrivateDao lookMyPrivateDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
        lookMyPrivateDao = new LookMyPrivateDao(config(LookMyPrivateDao.class), this);
        // Pairs the LookMyPrivate entity class with this DAO instance, so calls keyed by entity
        // class reach it.
        registerDao(LookMyPrivate.class, lookMyPrivateDao);
    }

    public LookMyPrivateDao getLookMyPrivateDao() {
        return lookMyPrivateDao;
    }
}
