/*
 * Holds the one HideAudioDao of a session and exposes it through a getter. The DAO is created
 * after the base has taken the database, scope and config map, because it is built from this
 * session's config for HideAudioDao.class.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.HideAudioDao;

import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.HideAudio;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoSession;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

public class DaoSession extends EntityDaoSession {
    private final HideAudioDao hideAudioDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db, type, daoConfigMap);
        hideAudioDao = new HideAudioDao(config(HideAudioDao.class), this);
        // Pairs the HideAudio entity class with this DAO instance, so calls keyed by entity class
        // reach it.
        registerDao(HideAudio.class, hideAudioDao);
    }

    public HideAudioDao getHideAudioDao() {
        return hideAudioDao;
    }
}
