/*
 * Describes the HIDE_VIDEO table for the shared entity DAO base: its name and the twelve greenDAO
 * properties that map HideVideo fields to columns. The constructor only forwards config, session
 * and the entity class, and this class adds no row handling of its own.
 */
package com.cyrovio.gallery.vault.smartapps.protector.data.HideVideoDao;

import com.cyrovio.gallery.vault.smartapps.protector.data.HideVideo;
import com.cyrovio.gallery.vault.smartapps.protector.data.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "HIDE_VIDEO".
 */
public class HideVideoDao extends EntityDao<HideVideo> {
    public static final String TABLENAME = "HIDE_VIDEO";

    /**
     * Properties of entity HideVideo, in column order.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the column's position, so reordering these lines breaks the mapping to
         * cursor and statement indexes. Only Id is the key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BeyondGroupId = new Property(1, Integer.class, "beyondGroupId", false, "BEYOND_GROUP_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Album = new Property(3, String.class, "album", false, "ALBUM");
        public final static Property Artist = new Property(4, String.class, "artist", false, "ARTIST");
        public final static Property OldPathUrl = new Property(5, String.class, "oldPathUrl", false, "OLD_PATH_URL");
        public final static Property DisplayName = new Property(6, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property MimeType = new Property(7, String.class, "mimeType", false, "MIME_TYPE");
        /**
         * Duration is Long here, matching HideVideo's Long field, while HIDE_AUDIO stores the same
         * column as a String.
         */
        public final static Property Duration = new Property(8, Long.class, "duration", false, "DURATION");
        public final static Property NewPathUrl = new Property(9, String.class, "newPathUrl", false, "NEW_PATH_URL");
        public final static Property Size = new Property(10, Long.class, "size", false, "SIZE");
        public final static Property HideTime = new Property(11, Long.class, "hideTime", false, "HIDE_TIME");
    }

    public HideVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, HideVideo.class);
    }
}
