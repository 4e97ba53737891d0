/*
 * Registers fake installed apps with Robolectric's package manager so code that lists launchable
 * apps finds them. Each package name also serves as the app's label and, with .Main appended, as
 * its launcher activity name.
 */
package com.cyrovio.gallery.vault.smartapps.protector;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * Installs apps with a launcher entry on the test device.
 */
public class TestApps {

    public static void install(String... packageNames) {
        for (String packageName : packageNames) {
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = packageName;
            packageInfo.applicationInfo = new ApplicationInfo();
            packageInfo.applicationInfo.packageName = packageName;
            packageInfo.applicationInfo.nonLocalizedLabel = packageName;
            // Makes the package known to the test package manager.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
            ResolveInfo launcher = new ResolveInfo();
            launcher.activityInfo = new ActivityInfo();
            launcher.activityInfo.packageName = packageName;
            launcher.activityInfo.name = packageName + ".Main";
            launcher.activityInfo.applicationInfo = packageInfo.applicationInfo;
            // This resolve entry is what lets queries for MAIN/LAUNCHER activities return the
            // package; it shares the package's ApplicationInfo.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        }
    }
}
