/*
 * Hides and restores files by renaming them, keeping one HideFile row per hidden file, grouped by
 * folder id, in the "hidefile" database under the app lock path. hideFile renames first and
 * inserts a row only if the rename succeeds. unhideFile renames the file back and deletes its row
 * only on success. deleteFile drops the row before removing the file. The old and new paths stored
 * in each row let a later unhide find both ends of the rename.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyrovio.gallery.vault.smartapps.protector.StoragePaths;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideFile;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideFileDao.HideFileDao;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseFolderItem;

import de.greenrobot.dao.internal.DaoConfig;

import java.io.File;
import java.util.List;

/**
 * The hidden files: each is renamed in place to its hidden name and recorded under its folder.
 */
public class FileCountService {
    private HideFileDao fileDao;

    public FileCountService(Context context) {
        SQLiteDatabase db = new EntityDaoMaster.OpenHelper(context, StoragePaths.getAppLockPath(context, "hidefile"), null,
                HideFileDao.class).getWritableDatabase();
        fileDao = new HideFileDao(new DaoConfig(db, HideFileDao.class));
    }

    public List<HideFile> getFilesByGroup(int groupId) {
        return fileDao.queryBuilder().where(HideFileDao.Properties.BeyondGroupId.eq(Integer.valueOf(groupId))).list();
    }

    public boolean hideFile(BaseFolderItem item, int groupId) {
        File hiddenFile = new File(StoragePaths.getHiddenDirPath(item.getPath()) + item.getName() + StoragePaths.getLockFileSuffix());
        // If the rename fails, nothing is recorded, so the table only lists files that were
        // actually moved.
        if (!new File(item.getPath()).renameTo(hiddenFile)) {
            return false;
        }
        fileDao.insert(new HideFile(null, groupId, item.getName(), item.getPath(), hiddenFile.getPath()));
        return true;
    }

    public boolean unhideFile(HideFile file) {
        if (!new File(file.getNewPathUrl()).renameTo(new File(file.getOldPathUrl()))) {
            return false;
        }
        fileDao.delete(file);
        return true;
    }

    public boolean deleteFile(HideFile file) {
        fileDao.delete(file);
        // The row is removed first, so the return value reports only whether the file delete
        // succeeded.
        return new File(file.getNewPathUrl()).delete();
    }

    public int getHiddenCount() {
        return (int) fileDao.count();
    }
}
