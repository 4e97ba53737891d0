/*
 * Copies a device video item and adds a checked flag, a file name and a readable size for the
 * picker list. Whole lists are wrapped in the same order.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.entity;

import android.text.format.Formatter;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseVideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A device video in the picker, with its checked state.
 */
public class SelectableVideoItem extends BaseVideoItem implements FileBaseAdapter.Selectable {

    private boolean checked;

    public SelectableVideoItem(BaseVideoItem item) {
        // All nine fields are copied, including the path and duration; the new wrapper starts
        // unchecked.
        super(item.getId(), item.getTitle(), item.getAlbum(), item.getArtist(), item.getDisplayName(),
                item.getMimeType(), item.getPath(), item.getSize(), item.getDuration());
    }

    public static List<SelectableVideoItem> fromBaseVideoList(List<BaseVideoItem> items) {
        List<SelectableVideoItem> list = new ArrayList<SelectableVideoItem>();
        // The list is typed, so no cast is needed. A null input gives an empty list rather than
        // null.
        if (items != null) {
            for (BaseVideoItem item : items) {
                list.add(new SelectableVideoItem(item));
            }
        }
        return list;
    }

    public String getFileName() {
        // The file name shown is the media display name, not taken from the path.
        return getDisplayName();
    }

    public String getSizeText() {
        // Turns the byte size into short text with units such as KB or MB, formatted through the
        // application context.
        return Formatter.formatFileSize(AppLockApplication.getInstance(), getSize());
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }
}
