/*
 * Binds the LOOK_MY_PRIVATE DAO class to the shared master base and opens sessions on one
 * database. The constructor hands LookMyPrivateDao.class to the base. Each newSession call then
 * wraps the inherited db and daoConfigMap in a new DaoSession.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivateDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoMaster;

import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of the LookMyPrivate database (schema version EntityDaoMaster.SCHEMA_VERSION).
 */
public class DaoMaster extends EntityDaoMaster {

    public DaoMaster(SQLiteDatabase db) {
        super(db, LookMyPrivateDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to the Session identity scope. Under that scope greenDAO returns the same
        // object for the same key within one session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope, for example IdentityScopeType.None to skip that
        // per-session object cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the table on first open; an upgrade drops and recreates it.
     */
    public static class DevOpenHelper extends EntityDaoMaster.OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, LookMyPrivateDao.class);
        }
    }
}
