/*
 * Shows a string resource as a short toast through the application context, so no Activity is
 * needed.
 */
package com.cyrovio.gallery.vault.smartapps.protector.utils;

import android.widget.Toast;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;

public class ToastUtil {

    public static void show(int resId) {
        Toast.makeText(AppLockApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
