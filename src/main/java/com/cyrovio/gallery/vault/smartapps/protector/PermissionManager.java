/*
 * Checks a fixed list of Android permissions for one activity and requests the ungranted ones at
 * runtime. hasAllPermissions builds that list and must run before checkAndRequestPermissions,
 * which reads it through findUngrantedPermissions. checkAndRequestPermissions stores the ungranted
 * set. It then either shows a rationale dialog, whose OK button calls requestMissingPermissions
 * through RequestPermissionListener, or calls requestMissingPermissions directly. A permission
 * counts as missing only if it is requestable and not granted.
 */
package com.cyrovio.gallery.vault.smartapps.protector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.permission.ActivityCompat;
import android.support.v4.permission.ContextCompat;

import java.util.ArrayList;

public final class PermissionManager {
    /**
     * One manager is shared per process; the first activity passed to getInstance is kept until
     * setActivity replaces it.
     */
    private static PermissionManager instance;
    private Activity activity;
    /**
     * This starts empty, so requestMissingPermissions does nothing until
     * checkAndRequestPermissions fills it.
     */
    private ArrayList<String> missingPermissions = new ArrayList();
    /**
     * This is null until initRequiredPermissions runs, and findUngrantedPermissions iterates it
     * directly.
     */
    private ArrayList<String> requiredPermissions;

    private PermissionManager(Activity mActivity) {
        this.activity = mActivity;
    }

    /**
     * The method is synchronized so concurrent first calls create one instance; later calls ignore
     * their activity argument.
     */
    public static synchronized PermissionManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new PermissionManager(activity);
        }
        return instance;
    }

    /**
     * OK runs the given listener; Cancel runs CancelClickListener, which does nothing.
     */
    private void showRationaleDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this.activity).setMessage(message).setPositiveButton(R.string.ok, listener).setNegativeButton(R.string.cancel, new CancelClickListener(this)).create().show();
    }

    /**
     * Each call replaces the list, so repeated calls never duplicate entries; it holds 18 names.
     */
    private void initRequiredPermissions() {
        this.requiredPermissions = new ArrayList();
        this.requiredPermissions.add("android.permission.WAKE_LOCK");
        this.requiredPermissions.add("android.permission.READ_PHONE_STATE");
        this.requiredPermissions.add("com.android.launcher.permission.UNINSTALL_SHORTCUT");
        this.requiredPermissions.add("android.permission.INTERNET");
        this.requiredPermissions.add("com.android.launcher.permission.INSTALL_SHORTCUT");
        this.requiredPermissions.add("android.permission.SYSTEM_ALERT_WINDOW");
        this.requiredPermissions.add("android.permission.KILL_BACKGROUND_PROCESSES");
        this.requiredPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        this.requiredPermissions.add("android.permission.GET_PACKAGE_SIZE");
        this.requiredPermissions.add("android.permission.CLEAR_APP_CACHE");
        this.requiredPermissions.add("android.permission.RECEIVE_BOOT_COMPLETED");
        this.requiredPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
        this.requiredPermissions.add("android.permission.MOUNT_UNMOUNT_FILESYSTEMS");
        this.requiredPermissions.add("android.permission.GET_TASKS");
        this.requiredPermissions.add("android.permission.ACCESS_WIFI_STATE");
        this.requiredPermissions.add("android.permission.CHANGE_WIFI_STATE");
        this.requiredPermissions.add("android.permission.ACCESS_NETWORK_STATE");
        this.requiredPermissions.add("android.permission.CAMERA");
    }

    final void requestMissingPermissions() {
        if (this.missingPermissions.size() > 0) {
            // Request code 1 identifies this request in the activity's permission result callback.
            ActivityCompat.requestPermissions(this.activity, this.missingPermissions.toArray(new String[this.missingPermissions.size()]), 1);
        }
    }

    public void checkAndRequestPermissions() {
        this.missingPermissions = findUngrantedPermissions();
        // If any missing permission wants a rationale, the request waits for the dialog's OK
        // button.
        if (shouldShowRationale()) {
            showRationaleDialog(this.activity.getResources().getString(R.string.permission_message), new RequestPermissionListener(this));
        } else {
            requestMissingPermissions();
        }
    }

    public void setActivity(Activity mActivity) {
        this.activity = mActivity;
    }

    public boolean shouldShowRationale() {
        boolean result = false;
        // This ORs across every missing permission, so one true result is enough; an empty list
        // gives false.
        for (String permission : this.missingPermissions) {
            result |= ActivityCompat.shouldShowRequestPermissionRationale(this.activity, permission);
        }
        return result;
    }

    /**
     * Only dangerous permissions are granted by a request; normal ones come with the install, and
     * system-only or overlay ones are never granted to it. An unknown permission is checked.
     */
    private boolean isRequestable(String permission) {
        try {
            return (this.activity.getPackageManager().getPermissionInfo(permission, 0).protectionLevel
                    & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public boolean hasAllPermissions() {
        // Rebuilding requiredPermissions here also prepares it for a later
        // findUngrantedPermissions call.
        initRequiredPermissions();
        for (String permission : this.requiredPermissions) {
            // The first ungranted requestable permission ends the check.
            if (isRequestable(permission) && ContextCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public ArrayList<String> findUngrantedPermissions() {
        ArrayList<String> permissions = new ArrayList();
        for (String permission : this.requiredPermissions) {
            // The result keeps the order of requiredPermissions. For example, if only the camera
            // permission is denied, the list holds just CAMERA.
            if (isRequestable(permission) && ActivityCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }
        return permissions;
    }
}
