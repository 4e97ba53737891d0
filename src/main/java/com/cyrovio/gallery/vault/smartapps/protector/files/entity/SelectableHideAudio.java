/*
 * Copies a hidden audio row and adds a checked flag for selection plus a readable size for
 * display. Lists are wrapped in the same order.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.entity;

import android.text.format.Formatter;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideAudio;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden audio file in the vault list, with its checked state.
 */
public class SelectableHideAudio extends HideAudio implements FileBaseAdapter.Selectable {
    private boolean checked;

    public SelectableHideAudio(HideAudio item) {
        // All twelve fields are copied, including both paths and the hide time; the new wrapper
        // starts unchecked.
        super(item.getId(), item.getBeyondGroupId(), item.getTitle(), item.getAlbum(), item.getArtist(),
                item.getOldPathUrl(), item.getDisplayName(), item.getMimeType(), item.getDuration(),
                item.getNewPathUrl(), item.getSize(), item.getHideTime());
    }

    public static List<SelectableHideAudio> fromHideAudioList(List<?> items) {
        List<SelectableHideAudio> list = new ArrayList<SelectableHideAudio>();
        if (items != null) {
            for (Object item : items) {
                // Each element is cast to HideAudio, so any other type throws ClassCastException.
                // A null list gives an empty one.
                list.add(new SelectableHideAudio((HideAudio) item));
            }
        }
        return list;
    }

    /**
     * Turns the stored byte count into short text with units such as KB or MB, formatted through
     * the application context.
     */
    public String getSizeText() { return Formatter.formatFileSize(AppLockApplication.getInstance(), getSize()); }

    public void setChecked(boolean checked) { this.checked = checked; }

    public boolean isChecked() { return checked; }
}
