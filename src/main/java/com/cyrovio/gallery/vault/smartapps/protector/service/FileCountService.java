package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.Context;

import com.cyrovio.gallery.vault.smartapps.protector.StoragePaths;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupFile;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideFile;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideFileDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideFileDao.DaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideFileDao.GroupFileDao;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideFileDao.HideFileDao;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseFolderItem;

import java.io.File;
import java.util.List;

/**
 * The files vault: its folders and hidden files, which are renamed in place to their hidden name.
 */
public class FileCountService {
    private HideFileDao fileDao;
    private GroupFileDao groupDao;

    public FileCountService(Context context) {
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(context, StoragePaths.getAppLockPath(context, "hidefile"), null)
                .getWritableDatabase()).newSession();
        fileDao = session.getHideFileDao();
        groupDao = session.getGroupFileDao();
    }

    public List<GroupFile> getSubGroups(int parentId) {
        return groupDao.queryBuilder().where(GroupFileDao.Properties.ParentId.eq(Integer.valueOf(parentId))).list();
    }

    public List<HideFile> getFilesByGroup(int groupId) {
        return fileDao.queryBuilder().where(HideFileDao.Properties.BeyondGroupId.eq(Integer.valueOf(groupId))).list();
    }

    public boolean hideFile(BaseFolderItem item, int groupId) {
        File hiddenFile = new File(StoragePaths.getHiddenDirPath(item.getPath()) + item.getName() + StoragePaths.getLockFileSuffix());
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
        return new File(file.getNewPathUrl()).delete();
    }

    public int getHiddenCount() {
        return (int) fileDao.count();
    }
}
