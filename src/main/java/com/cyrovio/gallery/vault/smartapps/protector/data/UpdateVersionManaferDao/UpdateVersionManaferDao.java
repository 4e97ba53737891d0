/*
 * Maps UpdateVersionManafer entities to the UPDATE_VERSION_MANAFER table by handing the entity
 * class to EntityDao. Properties lists the seven columns, each with its ordinal, Java type, field
 * name, key flag and column name, and queries can name a column through these constants.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.UpdateVersionManaferDao;

import com.cyrovio.gallery.vault.smartapps.protector.data.UpdateVersionManafer;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "UPDATE_VERSION_MANAFER".
 */
public class UpdateVersionManaferDao extends EntityDao<UpdateVersionManafer> {
    public static final String TABLENAME = "UPDATE_VERSION_MANAFER";

    /**
     * Properties of entity UpdateVersionManafer, in column order.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; the field id is stored in the column _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The version code is kept as a Double, not as an integer type.
         */
        public final static Property Versioncode = new Property(1, Double.class, "versioncode", false, "VERSIONCODE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Size = new Property(3, String.class, "size", false, "SIZE");
        public final static Property Intro = new Property(4, String.class, "intro", false, "INTRO");
        /**
         * The camel-case field checkTime becomes the column CHECK_TIME, and the ordinals follow
         * the column order from 0 to 6.
         */
        public final static Property CheckTime = new Property(5, Long.class, "checkTime", false, "CHECK_TIME");
        public final static Property Status = new Property(6, Long.class, "status", false, "STATUS");
    }

    public UpdateVersionManaferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, UpdateVersionManafer.class);
    }
}
