package com.cyrovio.gallery.vault.smartapps.protector.files.util;

import android.os.Environment;

import com.cyrovio.gallery.vault.smartapps.protector.StoragePaths;

/**
 * The app's own folder on shared storage, whose media the device lists leave out.
 */
public class StorageUtils {

    /**
     * The folder is used only on emulated external storage (see StoragePaths.getAppLockPath).
     */
    public static boolean isHiddenPathEnabled() {
        return Environment.isExternalStorageEmulated();
    }

    /**
     * Ends with a slash, so a file name can be appended directly.
     */
    public static String getHiddenPath() {
        return StoragePaths.externalStoragePath + "/applock/";
    }
}
