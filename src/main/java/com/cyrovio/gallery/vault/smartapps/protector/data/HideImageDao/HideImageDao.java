/*
 * Names the HIDE_IMAGE table and lists the nine greenDAO properties that map HideImage fields to
 * columns. The constructor just forwards to the entity DAO base and adds no row handling of its
 * own.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.HideImageDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDao;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideImage;

public class HideImageDao extends EntityDao<HideImage> {
    public static final String TABLENAME = "HIDE_IMAGE";

    public static class Properties {
        /**
         * Property arguments are ordinal, type, field name, key flag and column. The ordinals fix
         * column positions, so they must stay 0 to 8, in the same order as the HideImage
         * constructor.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeyondGroupId = new Property(1, Integer.class, "beyondGroupId", false, "BEYOND_GROUP_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property OldPathUrl = new Property(3, String.class, "oldPathUrl", false, "OLD_PATH_URL");
        public final static Property DisplayName = new Property(4, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property MimeType = new Property(5, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property NewPathUrl = new Property(6, String.class, "newPathUrl", false, "NEW_PATH_URL");
        /**
         * Size and MoveDate are Long, matching the entity's boxed fields.
         */
        public final static Property Size = new Property(7, Long.class, "size", false, "SIZE");
        public final static Property MoveDate = new Property(8, Long.class, "moveDate", false, "MOVE_DATE");
    }

    public HideImageDao(DaoConfig config, DaoSession session) { super(config, session, HideImage.class); }
}
