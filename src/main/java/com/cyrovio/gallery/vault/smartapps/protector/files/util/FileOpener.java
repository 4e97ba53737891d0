package com.cyrovio.gallery.vault.smartapps.protector.files.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.cyrovio.gallery.vault.smartapps.protector.StoragePaths;

import java.io.File;

/**
 * Opens a file in an app that can view its type.
 */
public class FileOpener {
    private static FileOpener instance;

    /**
     * Created on first use. Synchronized so two threads cannot each create one.
     */
    public static synchronized FileOpener getInstance() {
        if (instance == null) {
            instance = new FileOpener();
        }
        return instance;
    }

    /**
     * A hidden file keeps its type in the name before the lock suffix ("a.mp3.lock" is audio).
     */
    public void openFile(Context context, String path) {
        String name = path;
        if (name.endsWith(StoragePaths.getLockFileSuffix())) {
            name = name.substring(0, name.length() - StoragePaths.getLockFileSuffix().length());
        }
        // With no dot, lastIndexOf gives -1 and the whole name becomes the extension. "A.MP3.lock"
        // looks up "mp3".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), mimeType != null ? mimeType : "*/*");
        // Required because the context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
