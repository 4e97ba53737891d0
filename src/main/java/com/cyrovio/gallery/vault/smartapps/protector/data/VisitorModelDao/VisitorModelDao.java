/*
 * Maps VisitorModel entities to the VISITOR_MODEL table by handing the entity class to EntityDao,
 * which does the work.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.VisitorModelDao;

import com.cyrovio.gallery.vault.smartapps.protector.data.VisitorModel;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "VISITOR_MODEL".
 */
public class VisitorModelDao extends EntityDao<VisitorModel> {
    public static final String TABLENAME = "VISITOR_MODEL";

    /**
     * Properties of entity VisitorModel, in column order.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The field packageName is stored in the column PACKAGE_NAME at ordinal 1.
         */
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
    }

    public VisitorModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, VisitorModel.class);
    }
}
