/*
 * Reads the device's Android id from the system's secure settings, through the given context's
 * content resolver.
 */
package com.cyrovio.gallery.vault.smartapps.protector.log;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdProvider {

    /**
     * The device's Android id.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
