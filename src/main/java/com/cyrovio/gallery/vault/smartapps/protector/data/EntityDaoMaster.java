/*
 * Gives each entity package's DaoMaster and open helper a shared base. The master constructor
 * registers the package's DAO classes with greenDAO so their configs fill daoConfigMap, from which
 * sessions are made. OpenHelper keeps the same classes to create their tables on first open and,
 * on a version change, to drop and recreate them, which discards all stored rows. Both use
 * SCHEMA_VERSION, so raising it triggers onUpgrade on the next open.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoMaster;

/**
 * Shared DaoMaster of the entity packages: registers the package's DAO classes; its OpenHelper creates
 * their tables (schema version 1; an upgrade drops and recreates them).
 */
public abstract class EntityDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both AbstractDaoMaster and SQLiteOpenHelper, so the two versions always agree.
     */
    public static final int SCHEMA_VERSION = 1;

    @SafeVarargs
    protected EntityDaoMaster(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        super(db, SCHEMA_VERSION);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            registerDaoClass(daoClass);
        }
    }

    public static class OpenHelper extends SQLiteOpenHelper {
        private final Class<? extends AbstractDao<?, ?>>[] daoClasses;

        @SafeVarargs
        public OpenHelper(Context context, String name, CursorFactory factory,
                Class<? extends AbstractDao<?, ?>>... daoClasses) {
            // makeParentDir runs inside the super call, so an absolute path's folder exists before
            // the database is first opened.
            super(context, makeParentDir(name), factory, SCHEMA_VERSION);
            this.daoClasses = daoClasses;
        }

        /** A name given as an absolute path (StoragePaths.getAppLockPath) needs its folder. */
        private static String makeParentDir(String name) {
            File parent = name != null ? new File(name).getParentFile() : null;
            // Relative names are left alone; SQLiteOpenHelper puts them in the app's own database
            // folder.
            if (parent != null && new File(name).isAbsolute()) {
                parent.mkdirs();
            }
            return name;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                EntityDao.createTable(db, daoClass);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                // Every table is dropped before recreation, whatever the old and new versions are.
                EntityDao.dropTable(db, daoClass);
            }
            onCreate(db);
        }
    }
}
