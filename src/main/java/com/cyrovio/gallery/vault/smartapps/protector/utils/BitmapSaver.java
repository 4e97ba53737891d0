package com.cyrovio.gallery.vault.smartapps.protector.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    /**
     * Writes the bitmap as a JPEG into the app's cache (which the manifest's FileProvider shares) and
     * returns its path, or null when it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap, Context context) {
        // Every call writes the same file name, so each call overwrites the image of the one
        // before.
        File file = new File(context.getCacheDir(), "share.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            return file.getPath();
        } catch (IOException e) {
            // Callers get null instead of an exception when the file cannot be created or written.
            return null;
        }
    }
}
