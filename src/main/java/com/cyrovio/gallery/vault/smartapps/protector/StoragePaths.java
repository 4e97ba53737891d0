/*
 * Builds storage paths for locked files: a lock-file suffix, a path under an applock folder, and a
 * hidden sibling directory path.
 */
package com.cyrovio.gallery.vault.smartapps.protector;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StoragePaths {
    /**
     * This is read once when the class loads, so later storage changes do not update it.
     */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

    public static String getLockFileSuffix() {
        return ".lock";
    }

    /**
     * Only emulated storage gets the prefix. For example, "x.jpg" becomes the storage root plus
     * "/applock/x.jpg"; otherwise filePath comes back unchanged.
     */
    public static String getAppLockPath(Context context, String filePath) {
        if (Environment.isExternalStorageEmulated()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/applock/" + filePath;
        }
        return filePath;
    }

    /**
     * Keeps everything up to the last '/' and appends "/.". Example: "/sdcard/a/b.jpg"
     * gives "/sdcard/a/.". A path with no '/' makes substring throw.
     */
    public static String getHiddenDirPath(String oldFilePath) {
        String hiddenDirPath = "";
        File oldFile = new File(oldFilePath);
        if (oldFile != null) {
            hiddenDirPath = oldFile.getPath().substring(0, oldFile.getPath().lastIndexOf(File.separatorChar)) + "/.";
        }
        return hiddenDirPath;
    }
}
