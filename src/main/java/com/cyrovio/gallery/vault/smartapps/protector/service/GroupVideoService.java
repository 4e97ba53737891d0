/*
 * Opens the video-folder table in the "groupvideo" database under the app lock path when
 * constructed, and looks up a folder's children by parent id.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.Context;

import com.cyrovio.gallery.vault.smartapps.protector.StoragePaths;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupVideo;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupVideoDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupVideoDao.GroupVideoDao;

import java.util.List;

/**
 * The folders of the video vault.
 */
public class GroupVideoService {
    private GroupVideoDao groupDao;

    public GroupVideoService(Context context) {
        groupDao = new DaoMaster(new DaoMaster.DevOpenHelper(context, StoragePaths.getAppLockPath(context, "groupvideo"), null)
                .getWritableDatabase()).newSession().getGroupVideoDao();
    }

    /**
     * The folders inside the given folder (-1 for the top level).
     */
    public List<GroupVideo> getSubGroups(int parentId) {
        // Only direct children match. A deeper tree needs one call per level, and an id with no
        // children gives an empty list.
        return groupDao.queryBuilder().where(GroupVideoDao.Properties.ParentId.eq(Integer.valueOf(parentId))).list();
    }
}
