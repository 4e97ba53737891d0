/*
 * Holds the one HideVideoDao of a session and exposes it through a getter. The DAO is created
 * after the base has taken the database, scope and config map, because it is built from this
 * session's config for HideVideoDao.class.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.HideVideoDao;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.HideVideo;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends EntityDaoSession {
    private final HideVideoDao hideVideoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
        hideVideoDao = new HideVideoDao(config(HideVideoDao.class), this);
        // Pairs the HideVideo entity class with this DAO instance, so calls keyed by entity class
        // reach it.
        registerDao(HideVideo.class, hideVideoDao);
    }

    public HideVideoDao getHideVideoDao() {
        return hideVideoDao;
    }
}
