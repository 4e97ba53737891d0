package com.cyrovio.gallery.vault.smartapps.protector.data.HideFileDao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupFile;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideFile;

public class DaoSession extends EntityDaoSession {
    private final HideFileDao hideFileDao;
    private final GroupFileDao groupFileDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs) {
        super(db, type, configs);
        hideFileDao = new HideFileDao(config(HideFileDao.class), this);
        groupFileDao = new GroupFileDao(config(GroupFileDao.class), this);
        registerDao(HideFile.class, hideFileDao);
        registerDao(GroupFile.class, groupFileDao);
    }

    public HideFileDao getHideFileDao() { return hideFileDao; }

    public GroupFileDao getGroupFileDao() { return groupFileDao; }
}
