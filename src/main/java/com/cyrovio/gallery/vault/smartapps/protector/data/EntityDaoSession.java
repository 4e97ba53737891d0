/*
 * Base session that keeps the identity scope type and the master's config map, so subclasses can
 * build their DAOs from them in their constructors.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/** Shared DaoSession of the entity packages: hands each DAO its own copy of the master's config. */
public abstract class EntityDaoSession extends AbstractDaoSession {
    private final IdentityScopeType type;
    private final Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs;

    protected EntityDaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs) {
        super(db);
        this.type = type;
        this.configs = configs;
    }

    protected DaoConfig config(Class<? extends AbstractDao<?, ?>> daoClass) {
        // The clone gives this session its own identity scope on the config; daoClass must be one
        // the master registered, or get returns null and clone throws.
        DaoConfig config = configs.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }
}
