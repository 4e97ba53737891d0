package com.cyrovio.gallery.vault.smartapps.protector.log;

import android.util.Log;

/**
 * Writes to the Android log under the given tag.
 */
public class AppLogger {

    /**
     * Verbose level. debug and info log at their own levels.
     */
    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
