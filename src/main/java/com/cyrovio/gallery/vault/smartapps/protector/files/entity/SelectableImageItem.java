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
public class SelectableImageItem extends AudioItem implements FileBaseAdapter.Selectable {
    private boolean checked;

    public SelectableImageItem(AudioItem item) {
        super(item.getId(), item.getTitle(), item.getAlbum(), item.getArtist(), item.getPath(), item.getDisplayName(),
                item.getMimeType(), item.getDuration(), item.getSize());
    }

    public static List<SelectableImageItem> fromAudioList(List<?> items) {
        List<SelectableImageItem> list = new ArrayList<SelectableImageItem>();
        if (items != null) {
            for (Object item : items) {
                list.add(new SelectableImageItem((AudioItem) item));
            }
        }
        return list;
    }

    public String getSizeText() { return Formatter.formatFileSize(AppLockApplication.getInstance(), getSize()); }

    public void setChecked(boolean checked) { this.checked = checked; }

    public boolean isChecked() { return checked; }
}
