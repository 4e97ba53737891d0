/*
 * Holds one picture's id, title, display name, MIME type, path and size, all fixed by the
 * constructor and only read afterwards.
 */
package com.cyrovio.gallery.vault.smartapps.protector.model;

/**
 * A picture found on the device by the media library scan.
 */
public class BaseMediaItem {

    private int id;
    private String title;
    private String displayName;
    private String mimeType;
    private String filePath;
    private long size;

    /**
     * HideImageService.hideImage moves the file at filePath but builds the hidden name from
     * displayName, so both must describe the same file.
     */
    public BaseMediaItem(int id, String title, String displayName, String mimeType, String filePath, long size) {
        this.id = id;
        this.title = title;
        this.displayName = displayName;
        this.mimeType = mimeType;
        this.filePath = filePath;
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getSize() {
        return size;
    }
}
