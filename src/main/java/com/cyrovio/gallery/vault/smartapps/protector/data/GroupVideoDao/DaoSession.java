/*
 * Session over the video folder database that builds the one GroupVideoDao from a cloned config
 * and registers it under GroupVideo, so generic session calls for that class reach it.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.GroupVideoDao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupVideo;

public class DaoSession extends EntityDaoSession {
    private final GroupVideoDao groupVideoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs) {
        super(db, type, configs);
        // config() reads the map and type stored by super, which is why this follows the super
        // call.
        groupVideoDao = new GroupVideoDao(config(GroupVideoDao.class), this);
        registerDao(GroupVideo.class, groupVideoDao);
    }

    public GroupVideoDao getGroupVideoDao() { return groupVideoDao; }
}
