/*
 * Robolectric tests of Wi-Fi locks: creating one in the edit screen, showing it, switching it off
 * and deleting it in the manager list, locking its apps only on its network, and reading saved
 * networks while Wi-Fi is slow to turn on. setUp saves a network named home and installs three
 * apps before each test. createLock drives the editor and returns the first stored lock, and most
 * tests then act on that lock. SlowWifi replaces Robolectric's Wi-Fi shadow only in the one test
 * that names it in its Config.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.TestApps;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManager;
import com.cyrovio.gallery.vault.smartapps.protector.service.WifiLockInfoService;
import com.cyrovio.gallery.vault.smartapps.protector.service.WifiLockManagerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiLockTest {
    private final AppLockApplication app = AppLockApplication.getInstance();
    /**
     * Shadowed by Robolectric, so addNetwork and connectTo change what this manager reports
     * instead of a device's Wi-Fi.
     */
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    @Before
    public void setUp() {
        WifiConfiguration home = new WifiConfiguration();
        // Saved SSIDs carry quotes, as on Android; the tests expect the lock and the SSID list to
        // hold the bare name home.
        home.SSID = "\"home\"";
        wifi.addNetwork(home);
        TestApps.install("a.mail", "a.bank", "a.game");
    }

    private WIFILockManager createLock() {
        ActivityController<AGV_WifiLockEditActivity> editor = Robolectric.buildActivity(AGV_WifiLockEditActivity.class).setup();
        editor.get().findViewById(R.id.btn_enter_app).performClick();
        // The picker that btn_enter_app started is fed a.mail and a.bank, and then the editor goes
        // through pause and resume, as on returning from the picker, before the name is typed.
        TimeLockTest.pick(shadowOf(editor.get()).getNextStartedActivity(), "a.mail", "a.bank");
        ((EditText) editor.pause().resume().get().findViewById(R.id.et_lockname)).setText("Home");
        editor.get().findViewById(R.id.btn_done).performClick();
        // Taken as the first stored lock; each test creates at most one.
        return new WifiLockManagerService(app).getAllManagers().get(0);
    }

    private static View firstRow() {
        ListView list = (ListView) Robolectric.buildActivity(AGV_WifiLockMgrActivity.class).setup().get()
                .findViewById(R.id.listview);
        // Runs the main looper's pending work so the list's rows exist before the first one is
        // read; getChildAt gives null if the list has no row.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }

    private void connectTo(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // connectTo replaces the connection info the shadowed manager reports, so the lock checks
        // that follow see this SSID.
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void createStoresTheSsidAndTheChosenApps() {
        WIFILockManager lock = createLock();
        assertEquals("home", lock.getSsidName());
        assertEquals(2, new WifiLockInfoService(app).getLockInfosByManager(lock).size());
    }

    @Test
    public void listShowsTheLockAndTheSwitchStoresItOff() {
        WIFILockManager lock = createLock();
        View row = firstRow();
        assertEquals("Home", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("home", ((TextView) row.findViewById(R.id.tv_ssid)).getText().toString());
        // Tapping the row's check is expected to store the lock as off.
        row.findViewById(R.id.iv_check).performClick();
        assertFalse(new WifiLockManagerService(app).getManagerById(lock.getId()).getIsOn());
    }

    @Test
    public void deleteAfterLongPressRemovesTheLockAndItsApps() {
        WIFILockManager lock = createLock();
        View row = firstRow();
        // The delete button is expected to become visible only after a long press.
        row.performLongClick();
        View delete = row.findViewById(R.id.btn_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertTrue(new WifiLockManagerService(app).getAllManagers().isEmpty());
        assertTrue(new WifiLockInfoService(app).getLockInfosByManager(lock).isEmpty());
    }

    @Test
    public void appOfAnOnLockIsLockedOnlyOnItsSsid() {
        createLock();
        connectTo("home");
        // a.mail is one of the lock's apps and a.game is not; on the work network the lock does
        // not apply, so a.mail is expected to be unlocked.
        assertTrue(app.getAppLockInfoLoader().isLocked("a.mail"));
        assertFalse(app.getAppLockInfoLoader().isLocked("a.game"));
        connectTo("work");
        assertFalse(app.getAppLockInfoLoader().isLocked("a.mail"));
    }

    /** Wi-Fi as on a device: it is on only a second after it is asked to, and lists no saved network while off. */
    @Implements(WifiManager.class)
    public static class SlowWifi extends ShadowWifiManager {
        /**
         * Uptime at which Wi-Fi counts as on, or -1 while it is off.
         */
        private long onAt = -1;

        @Implementation
        protected boolean setWifiEnabled(boolean enabled) {
            // Example: turned on at uptime 100, the state reads ENABLING until uptime 1100 and
            // ENABLED from then on; turning it off reads DISABLED at once.
            onAt = enabled ? SystemClock.uptimeMillis() + 1000 : -1;
            return true;
        }

        @Implementation
        protected int getWifiState() {
            return onAt < 0 ? WifiManager.WIFI_STATE_DISABLED : SystemClock.uptimeMillis() < onAt
                    ? WifiManager.WIFI_STATE_ENABLING : WifiManager.WIFI_STATE_ENABLED;
        }

        @Implementation
        protected List<WifiConfiguration> getConfiguredNetworks() {
            // While Wi-Fi is not fully on, the saved list is empty, so code under test sees home
            // only after it waits for ENABLED.
            return getWifiState() == WifiManager.WIFI_STATE_ENABLED ? super.getConfiguredNetworks()
                    : new ArrayList<WifiConfiguration>();
        }
    }

    @Test
    @Config(shadows = SlowWifi.class)
    public void savedSsidsAreReadOnceWifiIsOnThenItIsOffAgain() {
        // The service is expected to turn Wi-Fi on, wait for the saved list, return home without
        // quotes, and leave Wi-Fi off again, which the DISABLED state then shows.
        assertEquals(Collections.singletonList("home"), new WifiLockManagerService(app).getConfiguredWifiSsids());
        assertEquals(WifiManager.WIFI_STATE_DISABLED, wifi.getWifiState());
    }
}
