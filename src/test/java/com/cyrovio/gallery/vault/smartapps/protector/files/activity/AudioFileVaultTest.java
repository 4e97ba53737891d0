/*
 * Runs the audio and file vault screens end to end under Robolectric. Each test opens a vault
 * activity, presses its add button, builds the picker from the intent the vault started, and
 * selects and hides items. It then checks the files on disk, the hidden counts and the vault's
 * list. Last, it unhides or deletes rows through a long-press selection and a confirm dialog. The
 * helpers write three-byte device files and, for audio, register them as MediaStore rows for the
 * picker to list.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.activity;

import static com.cyrovio.gallery.vault.smartapps.protector.files.activity.PictureVaultTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Checkable;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseFolderItem;
import com.cyrovio.gallery.vault.smartapps.protector.service.AudioService;
import com.cyrovio.gallery.vault.smartapps.protector.service.FileCountService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AudioFileVaultTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static File deviceFile(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        // Three bytes, matching the _size recorded for audio rows and checked again after
        // unhiding.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    private File addDeviceAudio(String name) throws IOException {
        File file = deviceFile(context.getExternalFilesDir(null), name);
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("mime_type", "audio/mpeg");
        values.put("_data", file.getPath());
        values.put("_size", 3);
        // The media provider must be registered first, or this insert has no provider to reach.
        context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    private Cursor deviceRow(File audio) {
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "_data=?",
                new String[]{audio.getPath()}, null);
    }

    private static void confirmOnRow(BaseHideActivity vault, int position, int button) {
        // The checkbox assert proves the long-press selected that row before the button acts on
        // it.
        PictureVaultTest.longPress(vault, position);
        assertTrue(((Checkable) cell(vault, position).findViewById(R.id.item_file_checkbox)).isChecked());
        vault.findViewById(button).performClick();
        PictureVaultTest.confirmDialog();
    }

    @Test
    public void audioIsHiddenListedCountedUnhiddenAndDeleted() throws IOException {
        // Registers a test provider under the media authority so this test's MediaStore inserts
        // and queries reach it.
        Robolectric.setupContentProvider(VideoVaultTest.MediaProvider.class, "media");
        File audioA = addDeviceAudio("a.mp3");
        File audioB = addDeviceAudio("b.mp3");
        AudioHideActivity vault = Robolectric.buildActivity(AudioHideActivity.class).setup().get();
        vault.findViewById(R.id.file_hide_add).performClick();
        AudioPreViewActivity picker = Robolectric.buildActivity(AudioPreViewActivity.class,
                shadowOf(vault).getNextStartedActivity()).setup().get();
        picker.findViewById(R.id.item_file_checkbox_all).performClick();
        picker.findViewById(R.id.file_preview_hide).performClick();

        // The vault's list is reloaded by hand, because it picks up the picker's work only through
        // refreshView.
        vault.refreshView();
        assertEquals(2, vault.adapter.getCount());
        assertEquals(2, new AudioService(context).count());
        // After hiding, nothing is left at the original path.
        assertFalse(audioA.exists());

        confirmOnRow(vault, 1, R.id.file_hide_unhide);
        assertTrue(audioB.exists());
        Cursor row = deviceRow(audioB);
        assertTrue(row.moveToFirst());
        // Unhiding brings b.mp3 back, along with a media row that carries its original size.
        assertEquals(3, row.getLong(row.getColumnIndexOrThrow("_size")));

        confirmOnRow(vault, 0, R.id.file_hide_delete);
        // The hidden copy sits beside the original under a dot-prefixed name ending in .lock;
        // deleting the row removes it.
        assertFalse(new File(audioA.getParent(), ".a.mp3.lock").exists());
        assertEquals(0, new AudioService(context).count());
        // Deleting a must leave b alone: exactly one media row for b remains.
        assertEquals(1, deviceRow(audioB).getCount());
    }

    @Test
    public void fileIsHiddenFromItsFolderOpenedAndUnhidden() throws IOException {
        File docs = new File(Environment.getExternalStorageDirectory(), "docs");
        File file = deviceFile(docs, "a.txt");
        deviceFile(docs, "b.txt");
        FileHideActivity vault = Robolectric.buildActivity(FileHideActivity.class).setup().get();
        vault.findViewById(R.id.file_hide_add).performClick();
        FilePreViewActivity picker = Robolectric.buildActivity(FilePreViewActivity.class,
                shadowOf(vault).getNextStartedActivity()).setup().get();
        int position = 0;
        // The picker lists folders; this loop finds the position of docs instead of assuming it.
        while (!((BaseFolderItem) picker.adapter.getItem(position)).getName().equals("docs")) {
            position++;
        }
        cell(picker, position).performClick();
        // After docs opens, this selects its first entry, a.txt.
        cell(picker, 0).performClick();
        picker.findViewById(R.id.file_preview_hide).performClick();

        File hidden = new File(docs, ".a.txt.lock");
        assertTrue(hidden.exists());
        assertTrue(new File(docs, "b.txt").exists());
        assertEquals(1, new FileCountService(context).getHiddenCount());
        vault.refreshView();
        cell(vault, 0).performClick();
        // Opening a hidden row starts a viewer on the .lock file itself, not on a restored copy.
        assertEquals(Uri.fromFile(hidden), shadowOf(vault).getNextStartedActivity().getData());

        confirmOnRow(vault, 0, R.id.file_hide_unhide);
        assertTrue(file.exists());
        assertEquals(0, new FileCountService(context).getHiddenCount());
    }
}
