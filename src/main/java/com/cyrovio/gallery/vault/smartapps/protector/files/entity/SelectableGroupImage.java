/*
 * Copies a picture folder row and adds a checked flag used for selection in the vault grid. Each
 * wrapper starts unchecked.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.entity;

import com.cyrovio.gallery.vault.smartapps.protector.data.GroupImage;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture folder in the vault grid, with its checked state.
 */
public class SelectableGroupImage extends GroupImage implements FileBaseAdapter.Selectable {

    private boolean checked;

    public SelectableGroupImage(GroupImage group) {
        // Only the id, parent id and name are copied into the wrapper.
        super(group.getId(), group.getParentId(), group.getName());
    }

    public static List<SelectableGroupImage> fromGroupImageList(List<GroupImage> groups) {
        List<SelectableGroupImage> list = new ArrayList<SelectableGroupImage>();
        // The list is typed, so no cast is needed. A null input gives an empty list, and the order
        // of the groups is kept.
        if (groups != null) {
            for (GroupImage group : groups) {
                list.add(new SelectableGroupImage(group));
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
