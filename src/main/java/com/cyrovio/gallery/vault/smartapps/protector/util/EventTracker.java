/*
 * Sends a named event to MobclickAgent, always with the application instance as context, so
 * callers need no Context.
 */
package com.cyrovio.gallery.vault.smartapps.protector.util;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Records an analytics event for the application.
 */
public class EventTracker {

    public static void logEvent(String eventId) {
        MobclickAgent.onEvent(AppLockApplication.getInstance(), eventId);
    }
}
