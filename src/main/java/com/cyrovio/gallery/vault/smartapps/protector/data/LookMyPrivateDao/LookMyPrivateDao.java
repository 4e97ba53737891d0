/*
 * Names the LOOK_MY_PRIVATE table and maps LookMyPrivate's three fields to columns for the entity
 * DAO base. The constructor only forwards its arguments.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivateDao;

import com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivate;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LOOK_MY_PRIVATE".
 */
public class LookMyPrivateDao extends EntityDao<LookMyPrivate> {
    public static final String TABLENAME = "LOOK_MY_PRIVATE";

    /**
     * Properties of entity LookMyPrivate, in column order.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, type, field name, key flag and column. Ordinals 0 to 2 fix
         * column positions and follow the entity constructor's order. Only Id is the key, in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Resolver = new Property(1, String.class, "resolver", false, "RESOLVER");
        public final static Property PicPath = new Property(2, String.class, "picPath", false, "PIC_PATH");
    }

    public LookMyPrivateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, LookMyPrivate.class);
    }
}
