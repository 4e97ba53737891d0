/*
 * Session over the picture folder database that builds the one GroupImageDao from a cloned config
 * and registers it under GroupImage, so generic session calls for that class reach it.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.GroupImageDao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupImage;

public class DaoSession extends EntityDaoSession {
    private final GroupImageDao groupImageDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs) {
        super(db, type, configs);
        // config() reads the map and type stored by super, which is why this follows the super
        // call.
        groupImageDao = new GroupImageDao(config(GroupImageDao.class), this);
        registerDao(GroupImage.class, groupImageDao);
    }

    public GroupImageDao getGroupImageDao() { return groupImageDao; }
}
