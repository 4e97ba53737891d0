package com.cyrovio.gallery.vault.smartapps.protector.util;

import android.content.SharedPreferences;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;

/**
 * The app-wide flags and passwords, kept in the application's shared preferences.
 */
public class AppSettings {

    /**
     * Goes through the application instance on every call, so it needs the application to exist.
     */
    private static SharedPreferences prefs() {
        return AppLockApplication.getInstance().getPreferences();
    }

    private static boolean getFlag(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    private static void setFlag(String key, boolean value) {
        // apply() writes in the background. Reads in this process see the new value at once.
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * True for the number (PIN) lock, false for the gesture lock.
     */
    public static boolean isNumberLock() {
        // Defaults to the number lock.
        return getFlag("number_lock", true);
    }

    public static void setNumberLock(boolean numberLock) {
        setFlag("number_lock", numberLock);
    }

    /**
     * Null until a PIN has been set.
     */
    public static String getNumberPassword() {
        return prefs().getString("number_password", null);
    }

    public static void setNumberPassword(String password) {
        prefs().edit().putString("number_password", password).apply();
    }

    /**
     * Null until a gesture has been set.
     */
    public static String getGesturePassword() {
        return prefs().getString("gesture_password", null);
    }

    public static void setGesturePassword(String password) {
        prefs().edit().putString("gesture_password", password).apply();
    }

    /**
     * The security question, as its index in AGV_SecretConfig.itemTextIds, and its answer.
     */
    public static void setSecretQuestion(int index) {
        prefs().edit().putInt("secret_question", index).apply();
    }

    public static void setSecretAnswer(String answer) {
        prefs().edit().putString("secret_answer", answer).apply();
    }

    public static boolean shouldShowUserHelp() {
        return getFlag("show_user_help", true);
    }

    public static void setShowUserHelp(boolean show) {
        setFlag("show_user_help", show);
    }

    public static boolean needsUsageAccess() {
        return getFlag("needs_usage_access", true);
    }

    public static void setNeedsUsageAccess(boolean needs) {
        setFlag("needs_usage_access", needs);
    }

    public static boolean isSkipNextLock() {
        return getFlag("skip_next_lock", false);
    }

    public static void setSkipNextLock(boolean skip) {
        setFlag("skip_next_lock", skip);
    }

    /**
     * The update server's check address (checkfiles.php).
     */
    public static String getUpdateUrl() {
        // The stored "update_url" wins; until one is stored, the string resource is used.
        return prefs().getString("update_url", AppLockApplication.getInstance().getString(R.string.update_url));
    }

    /**
     * The address of the apps page that AGV_AppsLinkActivity shows.
     */
    public static String getAppsLinkUrl() {
        // Same rule: the stored value, else the resource.
        return prefs().getString("apps_link_url", AppLockApplication.getInstance().getString(R.string.apps_link_url));
    }

    public static boolean isLockServiceStarted() {
        return getFlag("lock_service_started", false);
    }

    public static void setLockServiceStarted(boolean started) {
        setFlag("lock_service_started", started);
    }
}
