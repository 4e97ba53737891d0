/*
 * Drives the picture vault screens under Robolectric against a fake device library. setUp
 * registers a SQLite-backed provider under the "media" authority and writes two small JPEG files
 * with their library rows, so each test starts with pictures a and b on the device. Helpers hide a
 * picture through HideImageService, add folder rows to the group database, lay out a grid so its
 * cells exist, and press long-press or dialog buttons. Tests then check the files on disk, the
 * hidden-image store and the library rows after each vault action. The static helpers cell,
 * longPress and confirmDialog are also used by the video vault tests.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.StoragePaths;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupImage;
import com.cyrovio.gallery.vault.smartapps.protector.data.GroupImageDao.DaoMaster;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideImage;
import com.cyrovio.gallery.vault.smartapps.protector.files.entity.HideImageExt;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseMediaItem;
import com.cyrovio.gallery.vault.smartapps.protector.service.HideImageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The picture vault's jobs, with two pictures on the device: a MediaStore provider backed by
 * SQLite holds their rows, the files lie under the app's external files folder.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureVaultTest {

    /** The device's media library: one table for the image rows. */
    public static class MediaProvider extends ContentProvider {
        /**
         * In-memory database opened by SQLiteDatabase.create(null), so its rows exist only for
         * this provider instance; setUp registers a new instance for each test.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns are the MediaStore image fields that addDevicePicture fills; _id is
            // assigned by SQLite on insert and becomes the id appended to the returned URI.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, _display_name TEXT,"
                    + " mime_type TEXT, _data TEXT, _size INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is not looked at: every query through the media authority reads the one
            // images table, with projection, selection, arguments and order passed straight
            // through.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Returns the number of rows removed; the tests see hiding and deleting through the
            // rows this leaves behind.
            return db.delete("images", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change no row and report 0.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private Context context;
    /**
     * Device files written in setUp as DCIM/a.jpg and DCIM/b.jpg; the tests check them with
     * exists() after hiding, unhiding or deleting.
     */
    private File pictureA;
    private File pictureB;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Pictures go in a DCIM folder under the app's external files folder; mkdirs creates it
        // before any file is written into it.
        File dir = new File(context.getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        // Picture a is inserted before b, and the tests expect a at position 0 of the picker grid.
        pictureA = addDevicePicture(dir, "a");
        pictureB = addDevicePicture(dir, "b");
    }

    private File addDevicePicture(File dir, String title) throws IOException {
        // Writes four bytes whose last byte is the title's first character, so a.jpg and b.jpg
        // differ in content. Then it adds the library row, with _data set to the file's path and
        // _size set to its length of 4; date_modified is left unset.
        File file = new File(dir, title + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, (byte) title.charAt(0)});
        }
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("_display_name", file.getName());
        values.put("mime_type", "image/jpeg");
        values.put("_data", file.getPath());
        values.put("_size", file.length());
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    private List<String> devicePaths() {
        // Collects the _data path of every row the provider holds. The query has no selection, so
        // a path is missing exactly when its row was deleted.
        List<String> paths = new java.util.ArrayList<String>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
        }
        cursor.close();
        return paths;
    }

    private File hiddenFile(File picture) {
        // Gives the name a hidden picture is expected to get: the same folder, a leading dot and a
        // .lock suffix. For example, DCIM/a.jpg becomes DCIM/.a.jpg.lock.
        return new File(picture.getParent(), "." + picture.getName() + ".lock");
    }

    /** Hides a device picture into a folder the way the picker does. */
    private void hide(File picture, int groupId) {
        HideImageService service = new HideImageService(context);
        // Scans the device as the picker does and hides only the item whose path equals the
        // picture's; if no item matches, the loop ends without hiding anything.
        for (BaseMediaItem item : (List<BaseMediaItem>) service.scanDeviceImages()) {
            if (item.getFilePath().equals(picture.getPath())) {
                // Group -1 is the vault's top level, the index the tests read after leaving a
                // folder; any other id is a folder row made by addFolder.
                assertTrue(service.hideImage(item, groupId));
            }
        }
    }

    private void addFolder(int id) {
        // Opens the group database at the app-lock path named "groupimage" and inserts a row with
        // the given id, -1 and the name "folder"; the tests then find it in the top-level grid.
        new DaoMaster(new DaoMaster.DevOpenHelper(context, StoragePaths.getAppLockPath(context, "groupimage"), null)
                .getWritableDatabase()).newSession().getGroupImageDao().insert(new GroupImage(id, -1, "folder"));
    }

    static View cell(Activity activity, int position) {
        // Runs pending main-looper work, then measures and lays out the grid at 1080x1920 so the
        // adapter's views are created and bound; without this pass getChildAt finds no child. The
        // child index equals the adapter position only while the grid is scrolled to its top.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.hide_view_list);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getChildAt(position);
    }

    /** Holds a finger on the row until its long press fires, then lifts it before the list redraws. */
    static void longPress(BaseHideActivity vault, int position) {
        View row = cell(vault, position);
        ViewGroup list = (ViewGroup) row.getParent();
        // Both events share the same down time, as one gesture requires; x is 1 and y is one pixel
        // below the row's top, so the touch lands inside that row.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, row.getTop() + 1, 0));
        // Long-press detection is a delayed main-looper task. Tasks run one at a time, at most 20,
        // until the edit bar is visible, so the up event comes after the long press fires but
        // before later queued work runs.
        for (int i = 0; i < 20 && vault.findViewById(R.id.file_hide_edit_bar).getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // ACTION_UP at the same point ends the gesture that the down event started.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, row.getTop() + 1, 0));
    }

    /** Presses the OK button of the dialog on screen. */
    static void confirmDialog() {
        // Takes the most recently shown dialog; the assertion fails the test if no dialog was
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The OK label is read through the dialog's own context, so the text matches what its
        // button displays.
        findButton(dialog.getWindow().getDecorView(), dialog.getContext().getString(android.R.string.ok)).performClick();
    }

    private static Button findButton(View view, String text) {
        // Searches the view tree depth-first and returns the first Button in child order whose
        // text equals text, or null when there is none. A null result makes the caller's
        // performClick throw.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i), text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    @Test
    public void addPictureMovesItToItsHiddenNameAndStoresIt() {
        PicHideActivity vault = Robolectric.buildActivity(PicHideActivity.class).setup().get();
        vault.findViewById(R.id.file_hide_add).performClick();
        // The add button must start the picker; the picker is then built from that exact intent,
        // so it receives whatever extras the vault passed.
        Intent intent = shadowOf(vault).getNextStartedActivity();
        assertEquals(PicPreViewActivity.class.getName(), intent.getComponent().getClassName());

        PicPreViewActivity picker = Robolectric.buildActivity(PicPreViewActivity.class, intent).setup().get();
        // Selects the first picker cell, picture a, and hides the selection; idling the main
        // looper lets the queued work finish before the checks.
        cell(picker, 0).performClick();
        picker.findViewById(R.id.file_preview_hide).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Picture a is renamed to its hidden name while b stays untouched. The store holds one
        // top-level row whose old path is a's, and the library keeps only b's row.
        assertFalse(pictureA.exists());
        assertTrue(hiddenFile(pictureA).exists());
        assertTrue(pictureB.exists());
        HideImageService service = new HideImageService(context);
        List<HideImage> hidden = service.getImagesByGroup(-1);
        assertEquals(1, hidden.size());
        assertEquals(pictureA.getPath(), hidden.get(0).getOldPathUrl());
        assertEquals(1, service.getHiddenCount());
        assertEquals(1, devicePaths().size());
        assertEquals(pictureB.getPath(), devicePaths().get(0));
        // The picker closes itself after hiding.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void folderTapShowsItsPicturesAndBackLeavesIt() {
        // Folder 5 holds picture a, so the top level lists only the folder as its single item.
        addFolder(5);
        hide(pictureA, 5);
        PicHideActivity vault = Robolectric.buildActivity(PicHideActivity.class).setup().get();
        assertEquals(1, vault.adapter.getCount());

        // Tapping the folder opens it: the current index becomes the folder id 5, and the adapter
        // lists its one picture as a HideImageExt.
        cell(vault, 0).performClick();
        assertEquals(5, vault.adapter.getCurrentIndex());
        assertEquals(1, vault.adapter.getCount());
        assertTrue(vault.adapter.getItem(0) instanceof HideImageExt);
        cell(vault, 0); // shows the picture

        // Back inside a folder returns to the top level (-1) instead of finishing the activity;
        // the hint stays hidden because the folder is still listed.
        vault.findViewById(R.id.btn_back).performClick();
        assertEquals(-1, vault.adapter.getCurrentIndex());
        assertFalse(vault.isFinishing());
        assertEquals(View.GONE, vault.hintView.getVisibility());
        // the same cell now shows the folder, which takes no long press
        cell(vault, 0).performLongClick();
        // The cell was last bound to picture a inside the folder, so this also checks that
        // rebinding it for the folder dropped the picture's long-press behaviour.
        assertEquals(View.GONE, vault.findViewById(R.id.file_hide_edit_bar).getVisibility());
    }

    @Test
    public void pictureTapOpensTheViewerOnThatPicture() {
        // Folder 5 exists but stays empty, and both pictures are hidden at the top level.
        addFolder(5);
        hide(pictureA, -1);
        hide(pictureB, -1);
        PicHideActivity vault = Robolectric.buildActivity(PicHideActivity.class).setup().get();

        // grid: the folder, then picture a, then picture b
        cell(vault, 1).performClick();
        // Tapping picture a must start the photo viewer.
        Intent intent = shadowOf(vault).getNextStartedActivity();
        assertEquals(PhotoPreViewActivity.class.getName(), intent.getComponent().getClassName());

        PhotoPreViewActivity viewer = Robolectric.buildActivity(PhotoPreViewActivity.class, intent).setup().get();
        // The viewer built from that intent must open on the tapped picture's hidden file,
        // DCIM/.a.jpg.lock.
        assertEquals(hiddenFile(pictureA).getPath(), viewer.getCurrentImage().getNewPathUrl());
        // Idling lets the pager create its pages; a tap on the first page must hide the bottom
        // bar.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pager = (ViewGroup) viewer.findViewById(R.id.photo_pager);
        pager.getChildAt(0).performClick();
        assertEquals(View.GONE, viewer.bottomBar.getVisibility());
    }

    @Test
    public void pictureAddedAfterAViewerDeleteShowsOnReturn() throws IOException {
        hide(pictureA, -1);
        hide(pictureB, -1);
        ActivityController<PicHideActivity> vault = Robolectric.buildActivity(PicHideActivity.class).setup();
        // Picture a is opened in the viewer and deleted there once the dialog is confirmed.
        cell(vault.get(), 1).performClick();
        Robolectric.buildActivity(PhotoPreViewActivity.class, shadowOf(vault.get()).getNextStartedActivity()).setup()
                .get().findViewById(R.id.photo_delete).performClick();
        confirmDialog();
        // Moving the vault through pause, stop, restart, start and resume makes it go through a
        // return to the foreground, as after closing the viewer.
        vault.pause().stop().restart().start().resume();
        // the new row takes the deleted row's id
        File pictureC = addDevicePicture(pictureA.getParentFile(), "c");
        // Picture c is created and hidden after the delete. After the second return, with b and c
        // left, the item at position 1 must carry c's hidden path.
        hide(pictureC, -1);
        vault.pause().stop().restart().start().resume();
        assertEquals(hiddenFile(pictureC).getPath(), ((HideImageExt) vault.get().adapter.getItem(1)).getNewPathUrl());
    }

    @Test
    public void unhideRestoresTheFileAtItsOldPath() {
        hide(pictureA, -1);
        PicHideActivity vault = Robolectric.buildActivity(PicHideActivity.class).setup().get();

        // A long press on the only picture enters edit mode on it; unhide then asks for
        // confirmation.
        cell(vault, 0).performLongClick();
        vault.findViewById(R.id.file_hide_unhide).performClick();
        confirmDialog();

        // Unhiding renames the hidden file back to a.jpg, empties the store and puts a's path back
        // into the library. It also leaves an empty grid with the hint shown.
        assertTrue(pictureA.exists());
        assertFalse(hiddenFile(pictureA).exists());
        assertEquals(0, new HideImageService(context).getHiddenCount());
        assertTrue(devicePaths().contains(pictureA.getPath()));
        assertEquals(0, vault.adapter.getCount());
        assertEquals(View.VISIBLE, vault.hintView.getVisibility());
    }

    @Test
    public void deleteRemovesTheFileAndTheRow() {
        hide(pictureA, -1);
        PicHideActivity vault = Robolectric.buildActivity(PicHideActivity.class).setup().get();

        cell(vault, 0).performLongClick();
        vault.findViewById(R.id.file_hide_delete).performClick();
        confirmDialog();

        // Deleting removes the hidden file and the store row, and a.jpg returns neither to disk
        // nor to the library.
        assertFalse(pictureA.exists());
        assertFalse(hiddenFile(pictureA).exists());
        assertEquals(0, new HideImageService(context).getHiddenCount());
        assertFalse(devicePaths().contains(pictureA.getPath()));
    }

    @Test
    public void checkHiddenDataHidesAStoredPictureFoundAtItsOldPath() throws InterruptedException {
        hide(pictureA, -1);
        // Renaming the hidden file back puts the stored picture at its old path, as if it had been
        // restored outside the vault.
        assertTrue(hiddenFile(pictureA).renameTo(pictureA));

        new HideImageService(context).checkHiddenData();
        // The test polls up to 100 times, 20 ms apart (about 2 s), because the picture is expected
        // to be hidden again after checkHiddenData returns.
        for (int i = 0; i < 100 && pictureA.exists(); i++) {
            Thread.sleep(20);
        }

        assertFalse(pictureA.exists());
        assertTrue(hiddenFile(pictureA).exists());
    }
}
