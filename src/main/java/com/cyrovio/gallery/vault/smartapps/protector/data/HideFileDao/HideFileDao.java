/*
 * Declares the HIDE_FILE table name and its five greenDAO properties for the shared entity DAO
 * base. Unlike the other DAOs here it takes no session: the constructor passes null, so it is
 * built from a DaoConfig alone.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.HideFileDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDao;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideFile;

/**
 * Used without a session: FileCountService opens its table with EntityDaoMaster.OpenHelper.
 */
public class HideFileDao extends EntityDao<HideFile> {
    public static final String TABLENAME = "HIDE_FILE";

    public static class Properties {
        /**
         * Ordinals 0 to 4 match the argument order of the HideFile constructor. Id is the only
         * key, in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeyondGroupId = new Property(1, Integer.class, "beyondGroupId", false, "BEYOND_GROUP_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property OldPathUrl = new Property(3, String.class, "oldPathUrl", false, "OLD_PATH_URL");
        public final static Property NewPathUrl = new Property(4, String.class, "newPathUrl", false, "NEW_PATH_URL");
    }

    public HideFileDao(DaoConfig config) { super(config, null, HideFile.class); }
}
