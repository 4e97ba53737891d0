/*
 * Maps GroupImage folders to the GROUP_IMAGE table, with all binding and reading done by EntityDao
 * through the Properties below.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.GroupImageDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDao;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupImage;

public class GroupImageDao extends EntityDao<GroupImage> {
    public static final String TABLENAME = "GROUP_IMAGE";

    public static class Properties {
        /**
         * The key is an Integer column; EntityDao narrows SQLite's long row ids to int for it.
         * Each name must equal a GroupImage field name.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "_id");
        public final static Property ParentId = new Property(1, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }

    public GroupImageDao(DaoConfig config, DaoSession session) { super(config, session, GroupImage.class); }
}
