/*
 * Copies a video folder row and adds a checked flag used for selection in the vault list. Each
 * wrapper starts unchecked.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.entity;

import com.cyrovio.gallery.vault.smartapps.protector.data.GroupVideo;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A video folder in the vault list, with its checked state.
 */
public class SelectableGroupVideo extends GroupVideo implements FileBaseAdapter.Selectable {

    private boolean checked;

    public SelectableGroupVideo(GroupVideo group) {
        // Only the id, parent id and name are copied into the wrapper.
        super(group.getId(), group.getParentId(), group.getName());
    }

    public static List<SelectableGroupVideo> fromGroupVideoList(List<?> groups) {
        List<SelectableGroupVideo> list = new ArrayList<SelectableGroupVideo>();
        if (groups != null) {
            for (Object group : groups) {
                // Each element is cast to GroupVideo, so any other type throws. A null input gives
                // an empty list, and order is kept.
                list.add(new SelectableGroupVideo((GroupVideo) group));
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
