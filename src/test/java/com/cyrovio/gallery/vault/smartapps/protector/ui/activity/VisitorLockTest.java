/*
 * Robolectric tests of the visitor lock: the guide screen's visitor button and its one-time help,
 * picking visitor apps, the on/off toggle, and the prompt that a lock broadcast for a visitor app
 * opens. Screens are built with Robolectric, and the activity a click starts is read back from the
 * screen's shadow. The tests use the application instance as context and read the user-lock flag
 * from it.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.TestApps;
import com.cyrovio.gallery.vault.smartapps.protector.service.LockReceiver;
import com.cyrovio.gallery.vault.smartapps.protector.service.VisitorService;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VisitorLockTest {
    /**
     * Serves as the context for every VisitorService and receiver here, and holds the user-lock
     * flag that the tests set and assert.
     */
    private final AppLockApplication app = AppLockApplication.getInstance();

    /**
     * Taps the view, then takes the next activity the screen started from its shadow's queue;
     * Robolectric gives null if the tap started none.
     */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void helpShowsOnceThenThePickerOpensDirectly() {
        AGV_GuideActivity hub = Robolectric.buildActivity(AGV_GuideActivity.class).setup().get();
        Intent help = click(hub, R.id.btn_user_lock);
        assertEquals(AGV_UserHelpActivity.class.getName(), help.getComponent().getClassName());
        // The help screen is started with the intent the hub sent, and its btn_none is tapped to
        // dismiss it; after that, the hub's same button is expected to skip the help.
        click(Robolectric.buildActivity(AGV_UserHelpActivity.class, help).setup().get(), R.id.btn_none);
        // The default of 0 would show that no flag was sent; 3 is the same flag the visitor picker
        // intent carries in the next test.
        assertEquals(3, click(hub, R.id.btn_user_lock).getIntExtra("app_list_flag", 0));
    }

    @Test
    public void removingTheLastVisitorAppTurnsTheVisitorLockOff() {
        TestApps.install("a.mail", "a.bank");
        app.setUserLockOn(true);
        Intent visitors = new Intent().putExtra("app_list_flag", 3);
        TimeLockTest.pick(visitors, "a.mail", "a.bank");
        assertTrue(new VisitorService(app).isLocked("a.bank"));
        // Picking the same two apps a second time is expected to unpick them, which leaves no
        // visitor app and also turns the user-lock flag off.
        TimeLockTest.pick(visitors, "a.mail", "a.bank");
        assertFalse(new VisitorService(app).hasVisitors());
        assertFalse(app.isUserLockOn());
    }

    @Test
    public void toggleRefusesWithoutVisitorAppsAndFlipsWithOne() {
        AppSettings.setShowUserHelp(false);
        AGV_GuideActivity hub = Robolectric.buildActivity(AGV_GuideActivity.class).setup().get();
        TextView toggle = (TextView) hub.findViewById(R.id.tv_tips_user);
        toggle.performClick();
        // With no visitor app, the tap is expected only to toast lock_done_none; once a.mail is
        // added, the same tap is expected to flip the label to ON.
        assertEquals(app.getString(R.string.lock_done_none), ShadowToast.getTextOfLatestToast());
        new VisitorService(app).addVisitor("a.mail");
        toggle.performClick();
        assertEquals("ON", toggle.getText().toString());
    }

    @Test
    public void visitorAppGetsThePromptWhichForwardsToThePin() {
        new VisitorService(app).addVisitor("a.mail");
        app.setUserLockOn(true);
        // The receiver gets the package in EX_PKG_NAME and is given the application as its
        // context, so the application's shadow, not a screen's, records the prompt it starts.
        new LockReceiver().onReceive(app, new Intent().putExtra("EX_PKG_NAME", "a.mail"));
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(AGV_UserUnlockActivity.class.getName(), prompt.getComponent().getClassName());
        Intent pin = click(Robolectric.buildActivity(AGV_UserUnlockActivity.class, prompt).setup().get(), R.id.btn_unlock);
        assertEquals(AGV_NumberUnlockActivity.class.getName(), pin.getComponent().getClassName());
    }
}
