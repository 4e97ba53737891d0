/*
 * Hides device videos by moving them into a hidden folder and recording them in a local greenDAO
 * table, and restores or deletes them later. hideVideo renames the file, stores a HideVideo row
 * with both paths, then removes the MediaStore video row and its thumbnail rows. unhideVideo moves
 * the file back, drops the row and registers the file in the library again. scanDeviceVideos lists
 * library videos not yet hidden, and getVideosByGroup lists one group's hidden rows, handing the
 * ones MediaFilter picks out to a VideoDeleteTask thread that calls deleteVideo for each.
 * createThumbnail is a static helper that does not use the table.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyrovio.gallery.vault.smartapps.protector.StoragePaths;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideVideo;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideVideoDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideVideoDao.DaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideVideoDao.HideVideoDao;
import com.cyrovio.gallery.vault.smartapps.protector.files.util.MediaFilter;
import com.cyrovio.gallery.vault.smartapps.protector.files.util.StorageUtils;
import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;
import com.cyrovio.gallery.vault.smartapps.protector.log.NameFilter;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseVideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoService {
    private Context context;
    private String tag = "";
    /**
     * Set by initDatabase; when it is null, the methods return false, an empty list or 0 instead
     * of touching the table.
     */
    private HideVideoDao videoDao = null;
    private DaoSession daoSession = null;

    public VideoService(Context context) {
        this.context = context;
        initDatabase();
        AppLogger.log("marlow", tag);
    }

    /**
     * Grabs a frame of the video at the given kind, then scales and crops it to width by height.
     * OPTIONS_RECYCLE_INPUT frees the full frame, so only the returned bitmap may be used. Returns
     * null when no frame can be read.
     */
    public static Bitmap createThumbnail(String filePath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
        if (bitmap == null) {
            return null;
        }
        AppLogger.log("marlow", "w" + bitmap.getWidth());
        AppLogger.log("marlow", "h" + bitmap.getHeight());
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Removes the library row and the thumbnail rows tied to it by video_id, both keyed on the id
     * that scanDeviceVideos read.
     */
    private void deleteFromMediaStore(BaseVideoItem videoItem) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(videoItem.getId())});
        contentResolver.delete(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, "video_id=?", new String[]{String.valueOf(videoItem.getId())});
    }

    /**
     * Builds the new library row from the stored name, original path and MIME type. Size and
     * modified time are read from the file at the original path, so the file must already be back
     * there.
     */
    private void insertIntoMediaStore(HideVideo videoItem) {
        ContentResolver resolver = context.getContentResolver();
        File originFile = new File(videoItem.getOldPathUrl());
        ContentValues values = new ContentValues();
        String displayName = videoItem.getDisplayName();
        // The last dot splits off the extension: "clip.2.mp4" gives the title "clip.2".
        int dotIndex = displayName.lastIndexOf(".");
        // The title is the display name without its extension, if it has one
        values.put("title", dotIndex >= 0 ? displayName.substring(0, dotIndex) : displayName);
        values.put("_display_name", videoItem.getDisplayName());
        values.put("_data", videoItem.getOldPathUrl());
        // Milliseconds are turned into the library's seconds, so 9,999 ms becomes 9.
        values.put("date_modified", originFile.lastModified() / 1000);
        values.put("_size", originFile.length());
        values.put("mime_type", videoItem.getMimeType());
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            // Only this object gets the library id; it is not saved to the table.
            videoItem.setId(ContentUris.parseId(uri));
        }
    }

    /**
     * Invalid entries are still in the returned list; VideoDeleteTask removes them on its own
     * thread after the return.
     */
    public List<HideVideo> getVideosByGroup(int groupId) {
        List<HideVideo> list = new ArrayList();
        if (videoDao != null) {
            list = videoDao.queryBuilder().where(HideVideoDao.Properties.BeyondGroupId.eq(Integer.valueOf(groupId))).list();
            List<HideVideo> invalidVideos = MediaFilter.findInvalidVideos(list);
            // Entries picked out by the filter are deleted in the background
            if (invalidVideos.size() > 0) {
                new VideoDeleteTask(this, invalidVideos).start();
            }
        }
        return list;
    }

    /**
     * Opens the table once; later calls find videoDao set and do nothing. The file location comes
     * from StoragePaths.getAppLockPath.
     */
    public void initDatabase() {
        if (this.videoDao == null) {
            SQLiteDatabase db = new DaoMaster.DevOpenHelper(this.context, StoragePaths.getAppLockPath(this.context, "hidevideo"), null).getWritableDatabase();
            this.daoSession = new DaoMaster(db).newSession();
            this.videoDao = this.daoSession.getHideVideoDao();
        }
    }

    /**
     * Returns false for a null item, a missing file, a path with no hidden folder, a failed move
     * or a row that is not stored. The hidden name is the display name with the lock suffix
     * appended.
     */
    public boolean hideVideo(BaseVideoItem videoItem, int groupId) {
        if (videoItem == null) {
            return false;
        }
        File originFile = new File(videoItem.getPath());
        if (!originFile.exists()) {
            return false;
        }
        String hiddenDir = StoragePaths.getHiddenDirPath(videoItem.getPath());
        if (hiddenDir.isEmpty()) {
            return false;
        }
        // Move the file into the hidden folder, record it, then drop it from the media library
        File hiddenFile = new File(hiddenDir + videoItem.getDisplayName() + StoragePaths.getLockFileSuffix());
        // A failed rename returns false rather than throwing, and nothing is recorded.
        if (originFile.renameTo(hiddenFile)) {
            if (this.videoDao == null) {
                return false;
            }
            // The table assigns the id. The row keeps the group, the tags, both paths, the
            // duration and size as Long, and the hide time in milliseconds.
            if (this.videoDao.insertOrReplace(new HideVideo(null, Integer.valueOf(groupId), videoItem.getTitle(), videoItem.getAlbum(), videoItem.getArtist(), videoItem.getPath(), videoItem.getDisplayName(), videoItem.getMimeType(), Long.valueOf(videoItem.getDuration()), hiddenFile.getPath(), Long.valueOf(videoItem.getSize()), Long.valueOf(new Date().getTime()))) >= 0) {
                // The library rows are removed only once the table row is stored.
                deleteFromMediaStore(videoItem);
                return true;
            }
        }
        return false;
    }

    /**
     * The file is moved back first, so the library entry reads its size and date, and a failed
     * move keeps the row.
     */
    public boolean unhideVideo(HideVideo videoItem) {
        if (videoItem != null) {
            File hideFile = new File(videoItem.getNewPathUrl());
            File originFile = new File(videoItem.getOldPathUrl());
            if (hideFile.renameTo(originFile)) {
                if (this.videoDao != null) {
                    // The delete uses the row key, so it comes before insertIntoMediaStore
                    // replaces the id with the library one.
                    this.videoDao.delete(videoItem);
                    insertIntoMediaStore(videoItem);
                }
                // true means the file moved back, even when the DAO is not open.
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null without a context or a cursor. Otherwise returns a list, possibly empty, of
     * library videos that NameFilter does not flag and that are not under the hidden path.
     */
    public List<?> scanDeviceVideos() {
        boolean hiddenEnable = StorageUtils.isHiddenPathEnabled();
        String hiddenPath = StorageUtils.getHiddenPath();
        // A null hidden path turns the path check off, so contains never gets null.
        if (hiddenPath == null) {
            hiddenEnable = false;
        }
        if (this.context != null) {
            Cursor cursor = this.context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                List<BaseVideoItem> list = new ArrayList();
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    String album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    // The duration comes through getInt and is widened to long.
                    long duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                    if (!NameFilter.shouldSkip(displayName) && (!hiddenEnable || !path.contains(hiddenPath))) {
                        // BaseVideoItem takes the name, MIME type and path before the size and
                        // duration, an order unlike AudioItem's.
                        list.add(new BaseVideoItem(id, title, album, artist, displayName, mimeType, path, size, duration));
                    }
                }
                cursor.close();
                return list;
            }
        }
        return null;
    }

    /**
     * Called by VideoDeleteTask as well as directly. With no hidden path stored, it returns false
     * and keeps the row.
     */
    public boolean deleteVideo(HideVideo videoItem) {
        if (videoItem.getNewPathUrl() == null || videoItem.getNewPathUrl().isEmpty()) {
            return false;
        }
        File file = new File(videoItem.getNewPathUrl());
        if (file != null) {
            // The row is deleted before the file, so it goes even if the file stays; the result
            // reports only the file delete.
            if (this.videoDao != null) {
                this.videoDao.delete(videoItem);
            }
            if (file.delete()) {
                // The library row went at hide time; the row id here is no library id.
                return true;
            }
        }
        return false;
    }
    /**
     * Loads every row across all groups to count them; returns 0 when the table is not open.
     */
    public int count() {
        List<HideVideo> list = new ArrayList<>();
        if (videoDao != null) {
            list = videoDao.loadAll();
        }
        return list.size();
    }
}
