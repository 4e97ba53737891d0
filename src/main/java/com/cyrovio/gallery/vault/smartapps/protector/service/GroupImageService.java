/*
 * Opens the picture-folder table in the "groupimage" database under the app lock path when
 * constructed, and looks up a folder's children by parent id.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.Context;

import com.cyrovio.gallery.vault.smartapps.protector.StoragePaths;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupImage;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupImageDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupImageDao.GroupImageDao;

import java.util.List;

/**
 * The folders of the picture vault.
 */
public class GroupImageService {
    private GroupImageDao groupDao;

    public GroupImageService(Context context) {
        groupDao = new DaoMaster(new DaoMaster.DevOpenHelper(context, StoragePaths.getAppLockPath(context, "groupimage"), null)
                .getWritableDatabase()).newSession().getGroupImageDao();
    }

    /**
     * The folders inside the given folder (-1 for the top level).
     */
    public List<GroupImage> getSubGroups(int parentId) {
        // Only direct children match. A deeper tree needs one call per level, and an id with no
        // children gives an empty list.
        return groupDao.queryBuilder().where(GroupImageDao.Properties.ParentId.eq(Integer.valueOf(parentId))).list();
    }
}
