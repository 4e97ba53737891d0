/*
 * Copies a hidden video row and adds a checked flag for selection plus a readable size for
 * display. Lists of rows are wrapped in the same order.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.entity;

import android.text.format.Formatter;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.data.HideVideo;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden video in the vault list, with its checked state.
 */
public class SelectableHideVideo extends HideVideo implements FileBaseAdapter.Selectable {

    private boolean checked;

    public SelectableHideVideo(HideVideo video) {
        // All twelve fields are copied, including the old and new paths and the hide time; the new
        // wrapper starts unchecked.
        super(video.getId(), video.getBeyondGroupId(), video.getTitle(), video.getAlbum(), video.getArtist(),
                video.getOldPathUrl(), video.getDisplayName(), video.getMimeType(), video.getDuration(),
                video.getNewPathUrl(), video.getSize(), video.getHideTime());
    }

    public static List<SelectableHideVideo> fromHideVideoList(List<HideVideo> videos) {
        List<SelectableHideVideo> list = new ArrayList<SelectableHideVideo>();
        // The list is typed as HideVideo, so no cast is needed. A null input gives an empty list.
        if (videos != null) {
            for (HideVideo video : videos) {
                list.add(new SelectableHideVideo(video));
            }
        }
        return list;
    }

    public String getSizeText() {
        // Turns the stored byte count into short text with units such as KB or MB, formatted
        // through the application context.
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
