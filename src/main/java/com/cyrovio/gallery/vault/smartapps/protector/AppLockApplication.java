package com.cyrovio.gallery.vault.smartapps.protector;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.UpdateVersionManafer;
import com.cyrovio.gallery.vault.smartapps.protector.service.AppLockInfoLoader;
import com.cyrovio.gallery.vault.smartapps.protector.service.UpdateVersionStore;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Comparator;
import java.util.List;

/**
 * The application: holds the lock state, the settings shown on the settings screen (kept in
 * shared preferences), the chosen-app handoff and the shared app-list comparator.
 */
public class AppLockApplication extends Application {

    /**
     * Set in onCreate, so it is null until the application object exists and is never reset
     * afterwards.
     */
    public static AppLockApplication instance;

    /**
     * Orders app lists by favourite and locked state, then by label.
     */
    @SuppressWarnings("unchecked")
    public static Comparator<CommLockInfo> lockInfoComparator = new AppLabelComparator();

    private SharedPreferences preferences;
    private AppLockInfoLoader appLockInfoLoader;
    private List<CommLockInfo> chosenApps;
    /**
     * These two flags live only in memory. A new process starts with both false, unlike the
     * settings below, which are kept in preferences.
     */
    private boolean secretConfigPending = false;
    private boolean lockSuspended = false;

    public static AppLockApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Every setting below shares this one preferences file; the keys are its only schema.
        preferences = getSharedPreferences("applock_settings", MODE_PRIVATE);
        // A new process runs no lock service yet (after a reboot or a kill): the home screens start it again
        AppSettings.setLockServiceStarted(false);
        // The image loader must be set up once per process before any screen asks it for an image.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    private boolean getFlag(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    private void setFlag(String key, boolean value) {
        // apply() writes to disk in the background, but this same preferences object returns the
        // new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    // Setting 2: the app lock as a whole.
    public boolean isLockEnabled() {
        // The lock is on by default, so a fresh install with no stored value counts as enabled.
        return getFlag("lock_enabled", true);
    }

    public void setLockEnabled(boolean enabled) {
        setFlag("lock_enabled", enabled);
    }

    public boolean isUserLockOn() {
        return getFlag("user_lock_on", false);
    }

    public void setUserLockOn(boolean on) {
        setFlag("user_lock_on", on);
    }

    // Setting 9: leaving a locked app for a short time does not lock it again.
    public boolean isAllowLeave() {
        return getFlag("allow_leave", false);
    }

    public void setAllowLeave(boolean allow) {
        setFlag("allow_leave", allow);
    }

    // Setting 10: how long a short exit lasts, as the label chosen on the wheel.
    public CharSequence getRelockTimeText() {
        // The relock time is stored as the label text chosen on the wheel, not as a number. Until
        // one is chosen, the resource default is returned.
        return preferences.getString("relock_time", getString(R.string.relock_time_default));
    }

    public void setRelockTimeText(String text) {
        preferences.edit().putString("relock_time", text).apply();
    }

    // Setting 11: the launcher icon is shown.
    public boolean isShowAppIcon() {
        return getFlag("show_app_icon", true);
    }

    public void setShowAppIcon(boolean show) {
        setFlag("show_app_icon", show);
    }

    // Setting 18: a picture is taken on a failed unlock.
    public boolean isAutoRecordPic() {
        return getFlag("auto_record_pic", false);
    }

    public void setAutoRecordPic(boolean record) {
        setFlag("auto_record_pic", record);
    }

    /**
     * Turning picture recording on is confirmed by the user.
     */
    public boolean needsSwitchConfirm() {
        return isAutoRecordPic();
    }

    // Setting 19: a warning sound plays on a failed unlock.
    public boolean isPlayWarningSound() {
        return getFlag("play_warning_sound", false);
    }

    public void setPlayWarningSound(boolean play) {
        setFlag("play_warning_sound", play);
    }

    public boolean isSecretConfigPending() {
        return secretConfigPending;
    }

    public void setSecretConfigPending(boolean pending) {
        secretConfigPending = pending;
    }

    public List<CommLockInfo> getChosenApps() {
        return chosenApps;
    }

    public void setChosenApps(List<CommLockInfo> apps) {
        chosenApps = apps;
    }

    /**
     * An unlock screen is about to show; no other lock screen is started while it is up.
     */
    public void prepareUnlockScreen() {
        // Only setLockSuspended(false) or cancelUnlock clears this.
        lockSuspended = true;
    }

    public boolean isLockSuspended() {
        return lockSuspended;
    }

    /**
     * The lock service ends the suspension once the user has left the app it was for.
     */
    public void setLockSuspended(boolean suspended) {
        lockSuspended = suspended;
    }

    /**
     * Leaves the unlock screen for the home screen, so the locked app stays out of reach.
     */
    public void cancelUnlock(Activity activity) {
        // Cleared before leaving, so the next launch of the locked app brings up a lock screen
        // again.
        lockSuspended = false;
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // The home screen is started in its own task rather than the unlock screen's.
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(home);
        activity.finish();
    }

    public AppLockInfoLoader getAppLockInfoLoader() {
        // Created on first call and then reused for the life of the process.
        if (appLockInfoLoader == null) {
            appLockInfoLoader = new AppLockInfoLoader(this);
        }
        return appLockInfoLoader;
    }

    public CharSequence getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty name when the package cannot be found.
            return "";
        }
    }

    /**
     * True when a stored update reply names a version above the installed one.
     */
    public boolean hasNewVersion() {
        // The version name must be a plain decimal such as "1.5", which parses to 1.5. An empty
        // name makes parseDouble throw, and so does one like "1.5.2".
        double installed = Double.parseDouble(String.valueOf(getVersionName()));
        for (UpdateVersionManafer update : new UpdateVersionStore(this).getUpdateVersions()) {
            // Entries without a version code are skipped. With 1.5 installed, a stored code of 2
            // returns true and a stored code of 1 does not.
            if (update.getVersioncode() != null && update.getVersioncode() > installed) {
                return true;
            }
        }
        return false;
    }

    // Failed-attempt lockouts of the password check and unlock screens: start time and length.
    public long getCheckLockoutTime() {
        return preferences.getLong("check_lockout_time", 0);
    }

    public long getCheckLockoutSeconds() {
        return preferences.getLong("check_lockout_seconds", 0);
    }

    public void setCheckLockout(long startMillis, long seconds) {
        // Both values go in one edit, so a start is never stored without its length.
        preferences.edit().putLong("check_lockout_time", startMillis).putLong("check_lockout_seconds", seconds).apply();
    }

    public long getUnlockLockoutTime() {
        return preferences.getLong("unlock_lockout_time", 0);
    }

    public long getUnlockLockoutSeconds() {
        return preferences.getLong("unlock_lockout_seconds", 0);
    }

    public void setUnlockLockout(long startMillis, long seconds) {
        preferences.edit().putLong("unlock_lockout_time", startMillis).putLong("unlock_lockout_seconds", seconds).apply();
    }
}
