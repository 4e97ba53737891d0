/*
 * Drives the new-app offer end to end in Robolectric: a package-added broadcast for a freshly
 * installed package must start the tips activity, whose dialog either locks the package when its
 * lock button is pressed or closes by itself without locking. Each test installs the package and
 * registers the device receiver first, so the broadcast sent by installNewApp has something to
 * deliver it to. installNewApp then idles the main looper so the receiver runs before the started
 * activity is read.
 */
package com.cyrovio.gallery.vault.smartapps.protector.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.TestApps;
import com.cyrovio.gallery.vault.smartapps.protector.ui.activity.AGV_GuideActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.activity.AGV_TipsLockActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewAppOfferTest {
    private static final String NEW_APP = "com.example.newgame";

    private AppLockApplication app;

    @Before
    public void setUp() {
        app = AppLockApplication.getInstance();
        // Installs the package before any broadcast names it, so the offer concerns an app the
        // device actually has.
        TestApps.install(NEW_APP);
        AGV_GuideActivity.registerDeviceReceiver(app);
    }

    /** The app is installed; the offer screen it opens, shown. */
    private AGV_TipsLockActivity installNewApp() {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + NEW_APP)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent offer = shadowOf(app).getNextStartedActivity();
        assertEquals(AGV_TipsLockActivity.class.getName(), offer.getComponent().getClassName());
        // The activity is built from the very intent the receiver started, so any extras put there
        // reach the screen.
        return Robolectric.buildActivity(AGV_TipsLockActivity.class, offer).setup().get();
    }

    @Test
    public void installedAppIsOfferedAndLockedOnConfirm() {
        AGV_TipsLockActivity tips = installNewApp();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_tips_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(app.getAppLockInfoLoader().isLocked(NEW_APP));
        assertFalse(dialog.isShowing());
        assertTrue(tips.isFinishing());
    }

    @Test
    public void unansweredOfferClosesAfterAWhileWithoutLocking() {
        AGV_TipsLockActivity tips = installNewApp();
        // Eleven seconds of looper time runs any delayed close; within that span the offer must
        // have dismissed itself and finished, and the package must still be unlocked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        assertTrue(tips.isFinishing());
        assertFalse(app.getAppLockInfoLoader().isLocked(NEW_APP));
    }
}
