/*
 * Hides device audio files by moving them into a hidden folder and recording them in a local
 * greenDAO table, and brings them back on request. hideAudio renames the file, inserts a HideAudio
 * row holding both paths, then deletes the MediaStore audio row. unhideAudio renames the file
 * back, deletes the row and inserts a fresh library row. scanDeviceAudios lists the library files
 * not yet hidden, getAudiosByGroup lists the hidden rows of one group, and deleteAudio removes a
 * hidden file for good. The constructor opens the table before any of these can run.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyrovio.gallery.vault.smartapps.protector.StoragePaths;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideAudio;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideAudioDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideAudioDao.DaoSession;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideAudioDao.HideAudioDao;
import com.cyrovio.gallery.vault.smartapps.protector.files.util.MediaFilter;
import com.cyrovio.gallery.vault.smartapps.protector.files.util.StorageUtils;
import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;
import com.cyrovio.gallery.vault.smartapps.protector.log.NameFilter;
import com.cyrovio.gallery.vault.smartapps.protector.model.AudioItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AudioService {
    private Context context;
    private String message = "";
    /**
     * Set by initDatabase; when it is null, each method that checks it returns false, an empty
     * list or 0 instead of touching the table.
     */
    private HideAudioDao audioDao = null;
    private DaoSession daoSession = null;

    public AudioService(Context context) {
        this.context = context;
        initDatabase();
        AppLogger.log("marlow", message);
    }

    /**
     * Removes the library row by its _id, so the item must carry the library id that
     * scanDeviceAudios read for it.
     */
    private void deleteFromMediaStore(AudioItem audioItem) {
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{String.valueOf(audioItem.getId())});
    }

    /**
     * Rebuilds the library row from the stored name, original path and MIME type. Size and
     * modified time come from the file at the original path, so the file must already be back
     * there when this runs.
     */
    private void insertIntoMediaStore(HideAudio audioItem) {
        ContentResolver resolver = context.getContentResolver();
        File originFile = new File(audioItem.getOldPathUrl());
        ContentValues values = new ContentValues();
        String displayName = audioItem.getDisplayName();
        // lastIndexOf takes the last dot, so "a.b.mp3" gives the title "a.b", and a name with no
        // dot is used whole.
        int dotIndex = displayName.lastIndexOf(".");
        // The title is the display name without its extension, if it has one
        values.put("title", dotIndex >= 0 ? displayName.substring(0, dotIndex) : displayName);
        values.put("_display_name", audioItem.getDisplayName());
        values.put("_data", audioItem.getOldPathUrl());
        // The library keeps this time in seconds while lastModified gives milliseconds: 5,432 ms
        // becomes 5.
        values.put("date_modified", originFile.lastModified() / 1000);
        values.put("_size", originFile.length());
        values.put("mime_type", audioItem.getMimeType());
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            // The new library id replaces the id on this object only; nothing here writes it back
            // to the table.
            audioItem.setId(ContentUris.parseId(uri));
        }
    }

    /**
     * The returned list still holds the entries MediaFilter picks out, because their deletion runs
     * on another thread after this method returns.
     */
    public List<HideAudio> getAudiosByGroup(int groupId) {
        List<HideAudio> list = new ArrayList();
        if (audioDao != null) {
            list = audioDao.queryBuilder().where(HideAudioDao.Properties.BeyondGroupId.eq(Integer.valueOf(groupId))).list();
            List<HideAudio> invalidAudios = MediaFilter.findInvalidAudios(list);
            // Entries picked out by the filter are deleted in the background
            if (invalidAudios.size() > 0) {
                new AudioDeleteTask(this, invalidAudios).start();
            }
        }
        return list;
    }

    /**
     * Opens the table only while audioDao is null, so a second call changes nothing; the database
     * location comes from StoragePaths.getAppLockPath.
     */
    public void initDatabase() {
        if (this.audioDao == null) {
            SQLiteDatabase db = new DaoMaster.DevOpenHelper(this.context, StoragePaths.getAppLockPath(this.context, "hideiaudio"), null).getWritableDatabase();
            this.daoSession = new DaoMaster(db).newSession();
            this.audioDao = this.daoSession.getHideAudioDao();
        }
    }

    /**
     * Returns false when the file is missing, no hidden folder is found for its path, the move
     * fails or the row is not stored. The name in the hidden folder is the display name with the
     * lock suffix appended, so "song.mp3" becomes "song.mp3" followed by that suffix.
     */
    public boolean hideAudio(AudioItem audioItem, int groupId) {
        File originFile = new File(audioItem.getPath());
        if (!originFile.exists()) {
            return false;
        }
        String hiddenDir = StoragePaths.getHiddenDirPath(audioItem.getPath());
        if (hiddenDir.isEmpty()) {
            return false;
        }
        // Move the file into the hidden folder, record it, then drop it from the media library
        File hiddenFile = new File(hiddenDir + audioItem.getDisplayName() + StoragePaths.getLockFileSuffix());
        // renameTo reports failure by returning false rather than throwing, and then no row is
        // written and the library is not changed.
        if (originFile.renameTo(hiddenFile)) {
            if (this.audioDao == null) {
                return false;
            }
            // A null id lets the table assign one. The row keeps the group, the tags, the original
            // and hidden paths, the duration as text, the size and the hide time in milliseconds.
            if (this.audioDao.insertOrReplace(new HideAudio(null, Integer.valueOf(groupId), audioItem.getTitle(), audioItem.getAlbum(), audioItem.getArtist(), audioItem.getPath(), audioItem.getDisplayName(), audioItem.getMimeType(), String.valueOf(audioItem.getDuration()), hiddenFile.getPath(), Long.valueOf(audioItem.getSize()), Long.valueOf(new Date().getTime()))) >= 0) {
                // The library row is removed only after the table row is stored, so a file dropped
                // from the library has a row to unhide it from.
                deleteFromMediaStore(audioItem);
                return true;
            }
        }
        return false;
    }


    /**
     * The file is moved back first, so the library entry reads its size and date, and a failed
     * move keeps the row.
     */
    public boolean unhideAudio(HideAudio audioItem) {
        if (audioItem != null) {
            File hideFile = new File(audioItem.getNewPathUrl());
            File originFile = new File(audioItem.getOldPathUrl());
            if (hideFile.renameTo(originFile)) {
                if (this.audioDao != null) {
                    // The row is deleted by its key before insertIntoMediaStore overwrites the
                    // object's id with the library id.
                    this.audioDao.delete(audioItem);
                    insertIntoMediaStore(audioItem);
                }
                // true reflects the move; the table and the library are only updated when the DAO
                // is open.
                return true;
            }
        }
        return false;
    }

    /**
     * Reads every row of the external audio library. Returns null when there is no context or the
     * query gives no cursor; otherwise the list may be empty.
     */
    public List<?> scanDeviceAudios() {
        boolean hiddenEnable = StorageUtils.isHiddenPathEnabled();
        String hiddenPath = StorageUtils.getHiddenPath();
        // Without a known hidden path the path test is switched off, so contains is never given
        // null.
        if (hiddenPath == null) {
            hiddenEnable = false;
        }
        if (this.context != null) {
            Cursor cursor = this.context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                List<AudioItem> list = new ArrayList();
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    String album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                    // The duration is read as an int and widened to long.
                    long duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                    // A row is kept when NameFilter lets its name through and, with the hidden
                    // path on, its path does not contain that path. With hidden path "/h",
                    // "/h/a.mp3" is dropped and "/m/a.mp3" is kept.
                    if (!NameFilter.shouldSkip(displayName) && (!hiddenEnable || !path.contains(hiddenPath))) {
                        list.add(new AudioItem(id, title, album, artist, path, displayName, mimeType, duration, size));
                    }
                }
                cursor.close();
                return list;
            }
        }
        return null;
    }

    /**
     * With no hidden path stored, returns false and keeps the row.
     */
    public boolean deleteAudio(HideAudio audioItem) {
        if (audioItem.getNewPathUrl() == null || audioItem.getNewPathUrl().isEmpty()) {
            return false;
        }
        File file = new File(audioItem.getNewPathUrl());
        if (file != null) {
            if (this.audioDao != null) {
                // The row goes before the file, so it is removed even when the file delete fails;
                // true means the file itself is gone.
                this.audioDao.delete(audioItem);
            }
            if (file.delete()) {
                // The library row went at hide time; the row id here is no library id.
                return true;
            }
        }
        return false;
    }
    /**
     * Counts hidden audio across all groups by loading every row; returns 0 when the table is not
     * open.
     */
    public int count() {
        List<HideAudio> list = new ArrayList<>();
        if (audioDao != null) {
            list = audioDao.loadAll();
        }
        return list.size();
    }
}
