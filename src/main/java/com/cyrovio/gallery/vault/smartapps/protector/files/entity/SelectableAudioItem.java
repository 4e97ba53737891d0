/*
 * Adds a checked flag and a formatted size to a device audio item, so the picker list can mark and
 * show entries. Whole lists are wrapped in the same order.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.entity;

import android.text.format.Formatter;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.model.AudioItem;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A device audio file in the audio picker, with its checked state.
 */
public class SelectableAudioItem extends AudioItem implements FileBaseAdapter.Selectable {
    private boolean checked;

    public SelectableAudioItem(AudioItem item) {
        // Each of the item's nine fields is copied; the new wrapper starts unchecked.
        super(item.getId(), item.getTitle(), item.getAlbum(), item.getArtist(), item.getPath(), item.getDisplayName(),
                item.getMimeType(), item.getDuration(), item.getSize());
    }

    public static List<SelectableAudioItem> fromAudioList(List<?> items) {
        List<SelectableAudioItem> list = new ArrayList<SelectableAudioItem>();
        if (items != null) {
            for (Object item : items) {
                // Each element is cast to AudioItem, so a list holding any other type fails with
                // ClassCastException. A null list gives an empty result.
                list.add(new SelectableAudioItem((AudioItem) item));
            }
        }
        return list;
    }

    /**
     * Turns the size in bytes into short text with units such as KB or MB, formatted through the
     * application context.
     */
    public String getSizeText() { return Formatter.formatFileSize(AppLockApplication.getInstance(), getSize()); }

    public void setChecked(boolean checked) { this.checked = checked; }

    public boolean isChecked() { return checked; }
}
