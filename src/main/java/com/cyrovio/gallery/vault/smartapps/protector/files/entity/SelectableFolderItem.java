package com.cyrovio.gallery.vault.smartapps.protector.files.entity;

import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseFolderItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A device file or folder in the files picker, with its checked state; folders sort first, then names.
 */
public class SelectableFolderItem extends BaseFolderItem implements FileBaseAdapter.Selectable, Comparable<SelectableFolderItem> {
    private boolean checked;

    public SelectableFolderItem(File file) {
        super(file);
    }

    /**
     * The entries of a folder but the dot-named ones, as hidden files are named.
     */
    public static List<SelectableFolderItem> fromFolder(File folder) {
        List<SelectableFolderItem> list = new ArrayList<SelectableFolderItem>();
        // listFiles returns null for an unreadable path or a non-folder, and that case yields an
        // empty list.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().startsWith(".")) {
                    list.add(new SelectableFolderItem(file));
                }
            }
        }
        return list;
    }

    public int compareTo(SelectableFolderItem other) {
        // other minus this puts the higher type first, so with types 1 and 0 the 1 sorts ahead.
        // Equal types fall back to case-insensitive names.
        return getType() != other.getType() ? other.getType() - getType() : getName().compareToIgnoreCase(other.getName());
    }

    public void setChecked(boolean checked) { this.checked = checked; }

    public boolean isChecked() { return checked; }
}
