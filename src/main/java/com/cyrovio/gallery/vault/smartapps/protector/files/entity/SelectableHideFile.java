/*
 * Copies a hidden file row and adds a checked flag used for selection in the vault list. Each
 * wrapper starts unchecked.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.entity;

import com.cyrovio.gallery.vault.smartapps.protector.data.HideFile;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden file in the vault list, with its checked state.
 */
public class SelectableHideFile extends HideFile implements FileBaseAdapter.Selectable {
    private boolean checked;

    public SelectableHideFile(HideFile item) {
        // The id, group id, name and both paths are copied into the wrapper.
        super(item.getId(), item.getBeyondGroupId(), item.getName(), item.getOldPathUrl(), item.getNewPathUrl());
    }

    public static List<SelectableHideFile> fromHideFileList(List<?> items) {
        List<SelectableHideFile> list = new ArrayList<SelectableHideFile>();
        if (items != null) {
            for (Object item : items) {
                // Each element is cast to HideFile, so any other type throws. A null input gives
                // an empty list, and order is kept.
                list.add(new SelectableHideFile((HideFile) item));
            }
        }
        return list;
    }

    public void setChecked(boolean checked) { this.checked = checked; }

    public boolean isChecked() { return checked; }
}
