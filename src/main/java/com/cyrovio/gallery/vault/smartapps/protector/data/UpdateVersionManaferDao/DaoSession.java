/*
 * Session over the update version database that owns one UpdateVersionManaferDao. EntityDaoSession
 * keeps the database, scope and config map first, and only then is the DAO built and registered
 * for UpdateVersionManafer.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.UpdateVersionManaferDao;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.UpdateVersionManafer;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends EntityDaoSession {
    private final UpdateVersionManaferDao updateVersionManaferDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
        // config() reads this DAO class's entry from daoConfigMap, so the map must come from a
        // master built for UpdateVersionManaferDao.
        updateVersionManaferDao = new UpdateVersionManaferDao(config(UpdateVersionManaferDao.class), this);
        registerDao(UpdateVersionManafer.class, updateVersionManaferDao);
    }

    public UpdateVersionManaferDao getUpdateVersionManaferDao() {
        return updateVersionManaferDao;
    }
}
