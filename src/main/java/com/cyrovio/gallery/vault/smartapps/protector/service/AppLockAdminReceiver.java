package com.cyrovio.gallery.vault.smartapps.protector.service;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin that the settings screen turns on and off (setting 12); while it is active the
 * app cannot be uninstalled.
 */
public class AppLockAdminReceiver extends DeviceAdminReceiver {
}
