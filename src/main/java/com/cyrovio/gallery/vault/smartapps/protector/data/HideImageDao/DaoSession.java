/*
 * Builds the single HideImageDao of a session after the base has taken the database, scope and
 * config map, then pairs it with the HideImage entity class. getHideImageDao returns that same
 * instance on every call.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.HideImageDao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideImage;

public class DaoSession extends EntityDaoSession {
    private final HideImageDao hideImageDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs) {
        super(db, type, configs);
        // Passing this gives the DAO a link back to its owning session.
        hideImageDao = new HideImageDao(config(HideImageDao.class), this);
        registerDao(HideImage.class, hideImageDao);
    }

    public HideImageDao getHideImageDao() { return hideImageDao; }
}
