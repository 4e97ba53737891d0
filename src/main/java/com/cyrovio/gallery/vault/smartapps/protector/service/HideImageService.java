package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.MediaStore;

import com.cyrovio.gallery.vault.smartapps.protector.StoragePaths;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideImage;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideImageDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideImageDao.DaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideImageDao.HideImageDao;
import com.cyrovio.gallery.vault.smartapps.protector.files.util.StorageUtils;
import com.cyrovio.gallery.vault.smartapps.protector.log.NameFilter;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseMediaItem;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps a table of hidden pictures, moves files in and out of their hidden names, and keeps the
 * system media library in step.
 */
public class HideImageService {
    private Context context;
    private HideImageDao imageDao = null;
    private DaoSession daoSession = null;

    public HideImageService(Context context) {
        this.context = context;
        initDatabase();
    }

    /**
     * Opens the database only on the first call; later calls keep the DAO and session made then.
     */
    public void initDatabase() {
        if (this.imageDao == null) {
            SQLiteDatabase db = new DaoMaster.DevOpenHelper(this.context, StoragePaths.getAppLockPath(this.context, "hideimage"), null).getWritableDatabase();
            // no identity scope: the viewer deletes rows in its own session, and a new row may reuse the id
            this.daoSession = new DaoMaster(db).newSession(IdentityScopeType.None);
            this.imageDao = this.daoSession.getHideImageDao();
        }
    }

    /**
     * Removes every media library entry whose _data equals the old path, so the picture stops
     * showing there.
     */
    private void deleteFromMediaStore(String path) {
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
    }

    /**
     * Registers a file that is back at its old path, so it shows again in the media library.
     */
    private void insertIntoMediaStore(HideImage image) {
        File originFile = new File(image.getOldPathUrl());
        ContentValues values = new ContentValues();
        values.put("title", image.getTitle());
        values.put("_display_name", image.getDisplayName());
        values.put("_data", image.getOldPathUrl());
        // The media library keeps date_modified in seconds, while lastModified gives milliseconds:
        // 12345678 ms is stored as 12345.
        values.put("date_modified", originFile.lastModified() / 1000);
        // Size and date are read from the file at its old path, so this has to run after the file
        // is moved back.
        values.put("_size", originFile.length());
        values.put("mime_type", image.getMimeType());
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public List<HideImage> getImagesByGroup(int groupId) {
        // Returns an empty list, never null, while there is no DAO.
        if (imageDao == null) {
            return new ArrayList<HideImage>();
        }
        return imageDao.queryBuilder().where(HideImageDao.Properties.BeyondGroupId.eq(Integer.valueOf(groupId))).list();
    }

    /**
     * Moves the picture to its hidden name (StoragePaths: "<dir>/.<name>.lock"), stores its row in
     * the group and drops it from the media library. Returns false when the file is missing or the
     * move fails.
     */
    public boolean hideImage(BaseMediaItem item, int groupId) {
        if (item == null || imageDao == null) {
            return false;
        }
        File originFile = new File(item.getFilePath());
        // Nothing is written for a missing file: no row, no library change.
        if (!originFile.exists()) {
            return false;
        }
        File hiddenFile = new File(StoragePaths.getHiddenDirPath(item.getFilePath()) + item.getDisplayName() + StoragePaths.getLockFileSuffix());
        // The file is moved before the row is stored, so a failed rename leaves no row behind.
        if (!originFile.renameTo(hiddenFile)) {
            return false;
        }
        // A null id lets the DAO give the row a new one. Both paths are kept so either file can be
        // found later; the last value is the hide time in milliseconds.
        imageDao.insertOrReplace(new HideImage(null, Integer.valueOf(groupId), item.getTitle(), item.getFilePath(), item.getDisplayName(),
                item.getMimeType(), hiddenFile.getPath(), Long.valueOf(item.getSize()), Long.valueOf(new Date().getTime())));
        // The library entry is removed only after the move and the row have both succeeded.
        deleteFromMediaStore(item.getFilePath());
        return true;
    }

    /**
     * Moves the file of a stored row from its old path to its hidden name and drops it from the
     * media library.
     */
    public boolean hideImage(HideImage image) {
        // Unlike the other overload, no row is written: the stored one is used as it is. A null
        // image throws here.
        if (!new File(image.getOldPathUrl()).renameTo(new File(image.getNewPathUrl()))) {
            return false;
        }
        deleteFromMediaStore(image.getOldPathUrl());
        return true;
    }

    /**
     * Finds stored pictures whose file is still at its old path instead of its hidden name, and
     * hides them on a background thread.
     */
    public void checkHiddenData() {
        if (imageDao == null) {
            return;
        }
        List<HideImage> exposed = new ArrayList<HideImage>();
        for (HideImage image : imageDao.loadAll()) {
            // Only rows whose hidden file is gone while the old file exists; a row with both files
            // missing is left alone.
            if (!new File(image.getNewPathUrl()).exists() && new File(image.getOldPathUrl()).exists()) {
                exposed.add(image);
            }
        }
        if (exposed.size() > 0) {
            // The renames run on another thread, and this method does not wait for them.
            new ImageHideThread(this, exposed).start();
        }
    }

    /**
     * Moves the file back to its old path, drops the row and registers the file in the media
     * library again.
     */
    public boolean unhideImage(HideImage image) {
        // The row and the library entry change only after the file is back, so a failed rename
        // leaves all three as they were.
        if (image == null || !new File(image.getNewPathUrl()).renameTo(new File(image.getOldPathUrl()))) {
            return false;
        }
        if (imageDao != null) {
            imageDao.delete(image);
        }
        insertIntoMediaStore(image);
        return true;
    }

    /**
     * Deletes the row and the hidden file.
     */
    public boolean deleteImage(HideImage image) {
        // Without a hidden path nothing is deleted, not even the row.
        if (image.getNewPathUrl() == null || image.getNewPathUrl().isEmpty()) {
            return false;
        }
        if (imageDao != null) {
            imageDao.delete(image);
        }
        // The row is already gone even if the file delete fails; the result reports only the file.
        return new File(image.getNewPathUrl()).delete();
    }

    /**
     * Returns null when the query gives no cursor, and the device's pictures otherwise.
     */
    public List<?> scanDeviceImages() {
        // Pictures inside the hidden path are left out only when that feature is on and a path is
        // known. A null path turns the filter off, so contains() never gets null.
        boolean hiddenEnable = StorageUtils.isHiddenPathEnabled();
        String hiddenPath = StorageUtils.getHiddenPath();
        if (hiddenPath == null) {
            hiddenEnable = false;
        }
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        List<BaseMediaItem> list = new ArrayList<BaseMediaItem>();
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws if the provider lacks any of these columns.
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
            String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
            if (!NameFilter.shouldSkip(displayName) && (!hiddenEnable || !path.contains(hiddenPath))) {
                list.add(new BaseMediaItem(id, title, displayName, mimeType, path, size));
            }
        }
        cursor.close();
        return list;
    }

    public int getHiddenCount() {
        // count() is a long; the cast gives a wrong value above Integer.MAX_VALUE rows.
        return imageDao != null ? (int) imageDao.count() : 0;
    }
}
