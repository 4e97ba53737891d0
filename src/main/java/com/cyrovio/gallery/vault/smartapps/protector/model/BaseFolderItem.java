/*
 * Wraps a File and takes its name and path straight from it, while the type is read from disk on
 * each call.
 */
package com.cyrovio.gallery.vault.smartapps.protector.model;

import java.io.File;

/**
 * A file or folder on the device's storage.
 */
public class BaseFolderItem {
    public static final int TYPE_FILE = 0;
    public static final int TYPE_FOLDER = 1;

    private final File file;

    public BaseFolderItem(File file) { this.file = file; }

    /**
     * A missing path is not a directory, so it reports TYPE_FILE.
     */
    public int getType() { return file.isDirectory() ? TYPE_FOLDER : TYPE_FILE; }

    public String getName() { return file.getName(); }

    public String getPath() { return file.getPath(); }
}
