/*
 * Checks that tapping apps in the choose-apps list locks them through the application's shared
 * lock loader, that a repeat tap unlocks, and that the count label tracks how many are locked.
 * Items are found by package name in the adapter rather than by their place on screen.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.TestApps;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.service.AppLockInfoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPickerTest {

    private static void tap(ListView list, String packageName) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CommLockInfo) list.getAdapter().getItem(i)).getPackageName().equals(packageName)) {
                // No row view is passed, so the click handler must work from the position alone.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Reached only when no adapter item carries the package name.
        throw new AssertionError(packageName + " not listed");
    }

    @Test
    public void twoPickedAppsAreLockedAndCounted() {
        TestApps.install("com.example.mail", "com.example.bank", "com.example.game");
        AGV_ChooseAppsActivity picker = Robolectric.buildActivity(AGV_ChooseAppsActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.lv_apps);

        tap(list, "com.example.mail");
        tap(list, "com.example.bank");

        AppLockInfoLoader loader = AppLockApplication.getInstance().getAppLockInfoLoader();
        assertTrue(loader.isLocked("com.example.mail"));
        assertTrue(loader.isLocked("com.example.bank"));
        assertFalse(loader.isLocked("com.example.game"));
        // Only the two tapped apps count; the third installed app stays unlocked and uncounted.
        assertEquals("2", picker.countText.getText().toString());

        // A second tap takes the choice back
        tap(list, "com.example.mail");
        assertFalse(loader.isLocked("com.example.mail"));
        // The count drops from 2 to 1 as the mail app is released.
        assertEquals("1", picker.countText.getText().toString());
    }
}
