/*
 * Session over the visitor database that owns one VisitorModelDao. The base keeps the database,
 * scope and config map first, and then the DAO is built and registered for VisitorModel.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.VisitorModelDao;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.VisitorModel;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends EntityDaoSession {
    private final VisitorModelDao visitorModelDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
        // config() reads this DAO class's entry from daoConfigMap, which the master was built
        // with.
        visitorModelDao = new VisitorModelDao(config(VisitorModelDao.class), this);
        registerDao(VisitorModel.class, visitorModelDao);
    }

    public VisitorModelDao getVisitorModelDao() {
        return visitorModelDao;
    }
}
