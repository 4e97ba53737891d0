/*
 * Copies a hidden-audio folder row and adds a checked flag used for selection in the vault list.
 * Each wrapper starts unchecked.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.entity;

import com.cyrovio.gallery.vault.smartapps.protector.data.GroupAudio;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of hidden audio in the vault list, with its checked state.
 */
public class SelectableGroupAudio extends GroupAudio implements FileBaseAdapter.Selectable {
    private boolean checked;

    public SelectableGroupAudio(GroupAudio item) {
        // Only the id, parent id and name are copied into the wrapper.
        super(item.getId(), item.getParentId(), item.getName());
    }

    public static List<SelectableGroupAudio> fromGroupAudioList(List<?> items) {
        List<SelectableGroupAudio> list = new ArrayList<SelectableGroupAudio>();
        if (items != null) {
            for (Object item : items) {
                // Each element is cast to GroupAudio, so any other type throws. A null input gives
                // an empty list, and order is kept.
                list.add(new SelectableGroupAudio((GroupAudio) item));
            }
        }
        return list;
    }

    public void setChecked(boolean checked) { this.checked = checked; }

    public boolean isChecked() { return checked; }
}
