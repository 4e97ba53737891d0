/*
 * Keeps update-check replies in the SQLite database named "updateversion" through a generated DAO
 * session. The constructor opens the database writable. save writes one reply, and
 * getUpdateVersions reads all replies back with the highest id first, so element 0 is the latest
 * stored reply.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.data.UpdateVersionManafer;
import com.cyrovio.gallery.vault.smartapps.protector.data.UpdateVersionManaferDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.UpdateVersionManaferDao.UpdateVersionManaferDao;

import java.util.List;

/**
 * Stores the replies of the update check in the "updateversion" database.
 */
public class UpdateVersionStore {
    private final UpdateVersionManaferDao dao;

    public UpdateVersionStore(Context context) {
        // The database is opened while the store is being built, so every new UpdateVersionStore
        // opens its own helper and session on the calling thread.
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(context, "updateversion", null).getWritableDatabase();
        dao = new DaoMaster(db).newSession().getUpdateVersionManaferDao();
    }

    public long save(UpdateVersionManafer version) {
        // Returns the row id. A reply whose key is already stored overwrites that row rather than
        // adding a second one.
        return dao.insertOrReplace(version);
    }

    /**
     * The stored replies, latest first.
     */
    public List<UpdateVersionManafer> getUpdateVersions() {
        return dao.queryBuilder().orderDesc(UpdateVersionManaferDao.Properties.Id).list();
    }
}
