/*
 * Orders lock entries by the first install time of their packages, looked up through the adapter's
 * PackageManager, so earlier installs sort first.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;

import java.util.Comparator;

class InstallTimeComparator implements Comparator {

    final AppLockAdapter adapter;

    InstallTimeComparator(AppLockAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * If either package is not installed, the lookup throws, the stack trace is printed and the
     * pair counts as equal. Example: install times of 1000 and 2000 ms give Long.compare a result
     * of -1, putting the first entry ahead.
     */
    public int compareByInstallTime(CommLockInfo lockInfo1,
                                    CommLockInfo lockInfo2) {
        int result = 0;
        try {
            PackageInfo pkgInfo1 = this.adapter.packageManager.getPackageInfo(
                    lockInfo1.getPackageName(), 0);
            PackageInfo pkgInfo2 = this.adapter.packageManager.getPackageInfo(
                    lockInfo2.getPackageName(), 0);

            result = Long.compare(pkgInfo1.firstInstallTime,
                            pkgInfo2.firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareByInstallTime((CommLockInfo) o1,
                (CommLockInfo) o2);
    }
}
