/*
 * Returns the current display metrics' pixel size as a two-element array, with the width at index
 * 0 and the height at 1.
 */
package com.cyrovio.gallery.vault.smartapps.protector.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /**
     * The screen width and height in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
