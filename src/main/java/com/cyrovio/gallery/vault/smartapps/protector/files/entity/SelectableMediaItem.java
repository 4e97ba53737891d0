/*
 * Copies a device picture item and adds a checked flag, so the picker can mark pictures. Whole
 * lists are wrapped in the same order.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.entity;

import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseMediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A device picture in the picker, with its checked state.
 */
public class SelectableMediaItem extends BaseMediaItem implements FileBaseAdapter.Selectable {

    private boolean checked;

    public SelectableMediaItem(BaseMediaItem item) {
        // The id, title, display name, MIME type, file path and size are copied; the new wrapper
        // starts unchecked.
        super(item.getId(), item.getTitle(), item.getDisplayName(), item.getMimeType(), item.getFilePath(), item.getSize());
    }

    public static List<SelectableMediaItem> fromBaseMediaList(List<BaseMediaItem> items) {
        List<SelectableMediaItem> list = new ArrayList<SelectableMediaItem>();
        // The list is typed, so no cast is needed. A null input gives an empty list rather than
        // null.
        if (items != null) {
            for (BaseMediaItem item : items) {
                list.add(new SelectableMediaItem(item));
            }
        }
        return list;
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
