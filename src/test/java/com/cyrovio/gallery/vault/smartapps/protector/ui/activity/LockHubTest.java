/*
 * Robolectric tests for the lock hub screen, AGV_GuideActivity. The first test fills the time-lock
 * and Wi-Fi-lock stores and sets the user-lock flag on the application singleton, then builds the
 * activity and reads its three badge text views. The data is written before the activity is built,
 * because the badges are read straight after setup. The second test builds and destroys the
 * activity, then inspects the receivers still registered on the application.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManager;
import com.cyrovio.gallery.vault.smartapps.protector.service.DeviceMyReceiver;
import com.cyrovio.gallery.vault.smartapps.protector.service.TimeManagerStore;
import com.cyrovio.gallery.vault.smartapps.protector.service.WifiLockManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LockHubTest {

    @Test
    public void badgesCountOnlyLocksThatAreOn() {
        AppLockApplication app = AppLockApplication.getInstance();
        TimeManagerStore timeStore = new TimeManagerStore(app);
        // A hundred enabled time locks put the count above 99, and the badge is expected to show
        // that as the capped text "99+".
        for (int i = 0; i < 100; i++) {
            timeStore.insert(new TimeManagerInfo(null, 0, 0, "1111111", true));
        }
        timeStore.insert(new TimeManagerInfo(null, 0, 0, "1111111", false));
        WifiLockManagerService wifiStore = new WifiLockManagerService(app);
        // Only "home" is on of the two Wi-Fi locks, so the expected badge "1" proves that
        // switched-off locks are left out of the count.
        wifiStore.insertManager(new WIFILockManager(null, "home", "Home", true));
        wifiStore.insertManager(new WIFILockManager(null, "work", "Work", false));
        // With the user lock on, the third badge is expected to read "ON".
        app.setUserLockOn(true);

        AGV_GuideActivity hub = Robolectric.buildActivity(AGV_GuideActivity.class).setup().get();

        assertEquals("99+", ((TextView) hub.findViewById(R.id.tv_tips_time)).getText().toString());
        TextView wifi = (TextView) hub.findViewById(R.id.tv_tips_wifi);
        assertEquals(View.VISIBLE, wifi.getVisibility());
        assertEquals("1", wifi.getText().toString());
        assertEquals("ON", ((TextView) hub.findViewById(R.id.tv_tips_user)).getText().toString());
    }

    @Test
    public void closedHubLeavesNoDeviceReceiverBehind() {
        Robolectric.buildActivity(AGV_GuideActivity.class).setup().destroy();
        // After destroy, none of the receivers still registered on the application may be a
        // DeviceMyReceiver, or the test fails.
        for (ShadowApplication.Wrapper registered : shadowOf(AppLockApplication.getInstance()).getRegisteredReceivers()) {
            assertFalse(registered.getBroadcastReceiver() instanceof DeviceMyReceiver);
        }
    }
}
