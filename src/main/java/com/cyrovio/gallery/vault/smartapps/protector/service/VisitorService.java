/*
 * Keeps a table of package names marked for the visitor lock and answers which apps it covers.
 * getAppLockInfos loads the installed-app entries through AppLockInfoLoader, flags each one whose
 * package is in the table, then sorts them with the application's comparator. isLocked also
 * requires the application's user lock to be on. Unlike the other services, initDatabase has no
 * guard, so each call opens a new session.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.VisitorModel;
import com.cyrovio.gallery.vault.smartapps.protector.data.VisitorModelDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.VisitorModelDao.DaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.VisitorModelDao.VisitorModelDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VisitorService {
    private Context context;
    private DaoSession daoSession;
    private VisitorModelDao visitorDao;

    /**
     * The database is opened before the constructor returns.
     */
    public VisitorService(Context context) {
        this.context = context;
        initDatabase();
    }

    public void initDatabase() {
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(this.context, "visitorModel", null).getWritableDatabase();
        this.daoSession = new DaoMaster(db).newSession();
        this.visitorDao = this.daoSession.getVisitorModelDao();
    }

    /**
     * Adds a row even when the package is already present, so the same name can appear more than
     * once.
     */
    public boolean addVisitor(String packageName) {
        if (this.visitorDao == null) {
            return false;
        }
        this.visitorDao.insert(new VisitorModel(null, packageName));
        return true;
    }

    /**
     * When the DAO is unset the sorted result is empty. Each entry is checked against every
     * visitor row, so 50 apps and 3 visitors make up to 150 comparisons.
     */
    public List<CommLockInfo> getAppLockInfos() {
        List<CommLockInfo> mInfos = new ArrayList();
        if (this.visitorDao != null) {

            List<VisitorModel> modelList = this.visitorDao.loadAll();
            AppLockInfoLoader loader = new AppLockInfoLoader(this.context);
            loader.loadLockInfos();
            List<CommLockInfo> appLockInfos = loader.getLockInfos();
            // An app counts as locked when a visitor entry has its package name
            for (CommLockInfo lockInfo : appLockInfos) {
                boolean isLocked = false;
                for (VisitorModel visitorModel : modelList) {
                    if (visitorModel.getPackageName().equals(lockInfo.getPackageName())) {
                        isLocked = true;
                        break;
                    }
                }
                lockInfo.setIsLocked(isLocked);
            }
            mInfos = appLockInfos;
        }
        Collections.sort(mInfos, AppLockApplication.lockInfoComparator);
        return mInfos;
    }

    /**
     * Deletes every row with that name, duplicates included.
     */
    public boolean removeVisitor(String packageName) {
        if (this.visitorDao != null) {
            this.visitorDao.queryBuilder().where(VisitorModelDao.Properties.PackageName.eq(packageName)).buildDelete().executeDeleteWithoutDetachingEntities();
            return true;
        }
        return false;
    }
    /**
     * Whether the visitor lock is on and the package is a visitor app.
     */
    public boolean isLocked(String packageName) {
        // count() counts the matching rows in the database rather than loading them.
        return AppLockApplication.getInstance().isUserLockOn() && this.visitorDao.queryBuilder()
                .where(VisitorModelDao.Properties.PackageName.eq(packageName)).count() > 0;
    }

    /**
     * Loads all rows just to test whether there is at least one.
     */
    public boolean hasVisitors() {
        return this.visitorDao != null && this.visitorDao.loadAll().size() > 0;
    }
}
