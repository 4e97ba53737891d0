/*
 * Checks the video vault against a fake video library. setUp registers a SQLite-backed provider
 * under "media" and writes two three-byte files, a.mp4 and b.mp4, straight into the app's external
 * files folder along with their library rows. Videos are hidden through VideoService, and the
 * grid, long-press and dialog helpers come from PictureVaultTest. Each test follows an action to
 * the file on disk, to the service's stored rows and count, and to the library row found by its
 * _data path.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import static com.cyrovio.gallery.vault.smartapps.protector.files.activity.PictureVaultTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.StoragePaths;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupVideo;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupVideoDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseVideoItem;
import com.cyrovio.gallery.vault.smartapps.protector.service.VideoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoVaultTest {

    /**
     * One in-memory table v serves every video URI; apart from _id, duration and _size the columns
     * have no declared type, so SQLite keeps values as they are given.
     */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE v (_id INTEGER PRIMARY KEY, title, album, artist, _display_name, mime_type, _data,"
                    + " duration INTEGER, _size INTEGER, date_modified)");
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("v", projection, selection, args, null, null, order);
        }

        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("v", null, values));
        }

        public int delete(Uri uri, String selection, String[] args) {
            // A delete whose URI path contains "thumbnails" removes nothing and reports 0; any
            // other URI deletes from v, so only video rows can be removed.
            return uri.getPath().contains("thumbnails") ? 0 : db.delete("v", selection, args);
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        public String getType(Uri uri) {
            return null;
        }
    }

    private Context context;
    /**
     * The device files a.mp4 and b.mp4 lie directly in the external files folder, with no DCIM
     * subfolder.
     */
    private File videoA;
    private File videoB;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // Registers a new provider for this test; a.mp4 is inserted before b.mp4, and the tests
        // expect a first in the picker.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        videoA = addDeviceVideo("a.mp4");
        videoB = addDeviceVideo("b.mp4");
    }

    private File addDeviceVideo(String name) throws IOException {
        // Writes the bytes {1, 2, 3} and records _size as the constant 3, which equals the file's
        // length; unhide must bring back this same size in the library row.
        File file = new File(context.getExternalFilesDir(null), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("mime_type", "video/mp4");
        values.put("_data", file.getPath());
        values.put("_size", 3);
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** The device's library row of the video. */
    private Cursor deviceRow(File video) {
        // Matches the exact path in the _data column, so the cursor has 0 rows once the video's
        // library row is gone.
        return context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "_data=?",
                new String[]{video.getPath()}, null);
    }

    private static File hiddenFile(File video) {
        // Uses the same naming rule as for pictures: a.mp4 becomes .a.mp4.lock in the same folder.
        return new File(video.getParent(), "." + video.getName() + ".lock");
    }

    private void hide(File video, int groupId) {
        VideoService service = new VideoService(context);
        for (BaseVideoItem item : (List<BaseVideoItem>) service.scanDeviceVideos()) {
            if (item.getPath().equals(video.getPath())) {
                // Hides only the scanned video whose path matches; the test fails if hideVideo
                // reports false.
                assertTrue(service.hideVideo(item, groupId));
            }
        }
    }

    private VideoHideActivity vaultWith(File video) {
        // Hides the video at the top level (-1) before the activity is built, so the grid lists it
        // when it is created.
        hide(video, -1);
        return Robolectric.buildActivity(VideoHideActivity.class).setup().get();
    }

    private void confirmOnFirstRow(VideoHideActivity vault, int button) {
        // Enters edit mode with a real touch long press on row 0 and checks that its checkbox is
        // ticked. It then presses the given edit-bar button and confirms its dialog.
        PictureVaultTest.longPress(vault, 0);
        assertTrue(((Checkable) cell(vault, 0).findViewById(R.id.item_file_checkbox)).isChecked());
        vault.findViewById(button).performClick();
        PictureVaultTest.confirmDialog();
    }

    @Test
    public void addVideoMovesItToItsHiddenNameAndStoresIt() {
        VideoHideActivity vault = Robolectric.buildActivity(VideoHideActivity.class).setup().get();
        vault.findViewById(R.id.file_hide_add).performClick();
        Intent intent = shadowOf(vault).getNextStartedActivity();
        VideoPreViewActivity picker = Robolectric.buildActivity(VideoPreViewActivity.class, intent).setup().get();
        // Selects the first cell, video a, and hides it. No looper idle follows, so the checks
        // expect the move to be complete when the click returns.
        cell(picker, 0).performClick();
        picker.findViewById(R.id.file_preview_hide).performClick();

        // Video a is renamed and the stored row keeps its old path. The count is 1, and the
        // library no longer has a's row.
        assertFalse(videoA.exists());
        assertTrue(hiddenFile(videoA).exists());
        assertEquals(videoA.getPath(), new VideoService(context).getVideosByGroup(-1).get(0).getOldPathUrl());
        assertEquals(1, new VideoService(context).count());
        assertEquals(0, deviceRow(videoA).getCount());
    }

    @Test
    public void videoTapViewsItsHiddenFile() {
        VideoHideActivity vault = vaultWith(videoA);
        cell(vault, 0).performClick();
        Intent intent = shadowOf(vault).getNextStartedActivity();
        // A tap hands the video to another app with ACTION_VIEW on a file URI of the hidden file,
        // not of the old path.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(hiddenFile(videoA)), intent.getData());
    }

    @Test
    public void folderRowShownAfterItsVideoTakesNoLongPressAndChecksOnATapInEditMode() {
        // Creates folder 5 in the video group database and hides video a into it; vaultWith then
        // hides b at the top level, so row 0 is the folder and row 1 is b.
        new DaoMaster(new DaoMaster.DevOpenHelper(context, StoragePaths.getAppLockPath(context, "groupvideo"), null)
                .getWritableDatabase()).newSession().getGroupVideoDao().insert(new GroupVideo(5, -1, "folder"));
        hide(videoA, 5);
        VideoHideActivity vault = vaultWith(videoB);
        // Opening the folder binds row 0 to video a; back then returns to the top level.
        cell(vault, 0).performClick();
        cell(vault, 0); // shows video a, in the folder
        vault.findViewById(R.id.btn_back).performClick();
        // the same row now shows the folder
        assertEquals("", ((TextView) cell(vault, 0).findViewById(R.id.tv_detail)).getText().toString());
        // A long press on the folder must not start edit mode.
        cell(vault, 0).performLongClick();
        assertEquals(View.GONE, vault.findViewById(R.id.file_hide_edit_bar).getVisibility());

        // Edit mode started from b's row at position 1 shows the folder's checkbox too, and a tap
        // on the folder then checks it.
        cell(vault, 1).performLongClick();
        View box = cell(vault, 0).findViewById(R.id.item_file_checkbox);
        assertEquals(View.VISIBLE, box.getVisibility());
        cell(vault, 0).performClick();
        assertTrue(((Checkable) box).isChecked());
    }

    @Test
    public void unhideRestoresFileAndLibraryRow() {
        VideoHideActivity vault = vaultWith(videoA);
        confirmOnFirstRow(vault, R.id.file_hide_unhide);
        // The file is back on disk, and the library again has a's row with _size 3. The store is
        // empty, and the grid has no items.
        assertTrue(videoA.exists());
        Cursor row = deviceRow(videoA);
        assertTrue(row.moveToFirst());
        assertEquals(3, row.getLong(row.getColumnIndexOrThrow("_size")));
        assertEquals(0, new VideoService(context).count());
        assertEquals(0, vault.adapter.getCount());
    }

    @Test
    public void deleteRemovesFileAndRowOnly() {
        confirmOnFirstRow(vaultWith(videoB), R.id.file_hide_delete);
        // Deleting b removes its hidden file and its store row, while a's library row is still
        // present.
        assertFalse(hiddenFile(videoB).exists());
        assertEquals(0, new VideoService(context).count());
        assertEquals(1, deviceRow(videoA).getCount());
    }
}
