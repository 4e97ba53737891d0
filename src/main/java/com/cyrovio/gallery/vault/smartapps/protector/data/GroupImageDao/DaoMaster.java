/*
 * Opens sessions over the hidden-picture folder database and creates its single GROUP_IMAGE table;
 * the constructor registers GroupImageDao so every session it makes receives that DAO's config.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.GroupImageDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoMaster;

public class DaoMaster extends EntityDaoMaster {
    public DaoMaster(SQLiteDatabase db) { super(db, GroupImageDao.class); }
    /**
     * Defaults to a session identity scope; the second form lets callers pass another
     * IdentityScopeType, such as None.
     */
    public DaoSession newSession() { return new DaoSession(db, IdentityScopeType.Session, daoConfigMap); }
    public DaoSession newSession(IdentityScopeType type) { return new DaoSession(db, type, daoConfigMap); }
    public static class DevOpenHelper extends EntityDaoMaster.OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) { super(context, name, factory, GroupImageDao.class); }
    }
}
