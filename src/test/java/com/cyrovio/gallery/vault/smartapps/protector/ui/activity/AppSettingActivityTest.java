/*
 * Exercises the settings screen row by row: switch rows persist their values through the
 * application object, action rows open dialogs or other screens, and password and pattern choices
 * must take effect at the next entry check started from the splash. setUp builds a fresh screen,
 * and reload rebuilds it to prove what was stored rather than what was merely shown. Rows are
 * found by the setting id kept in each row's SettingHolder tag, and every interaction ends with
 * half a second of looper time.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.SettingAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import kankan.wheel.widget.WheelView;

// Tall enough for every settings row to be laid out at once
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppSettingActivityTest {
    private AppLockApplication app;
    private AGV_AppSettingActivity screen;

    @Before
    public void setUp() {
        app = AppLockApplication.getInstance();
        reload();
    }

    private void reload() {
        screen = Robolectric.buildActivity(AGV_AppSettingActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // idleFor also runs tasks posted with delays of up to 500 ms, not just the ones due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private View row(int id) {
        ListView list = (ListView) screen.findViewById(R.id.lv_setting);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((SettingAdapter.SettingHolder) list.getChildAt(i).getTag()).settingId == id) {
                return list.getChildAt(i);
            }
        }
        // Only laid-out children are searched, so a row outside the visible list fails the test
        // here.
        throw new AssertionError("no row " + id);
    }

    private void clickRow(int id) {
        ListView list = (ListView) screen.findViewById(R.id.lv_setting);
        View row = row(id);
        // The setting id goes in as the item id along with the row's position.
        list.performItemClick(row, list.getPositionForView(row), id);
        idle();
    }

    // A switch row's switch takes the setting id as its view id
    private CompoundButton switchOf(int id) {
        return (CompoundButton) row(id).findViewById(id);
    }

    private void toggle(int id) {
        switchOf(id).performClick();
        idle();
    }

    private String text(int id, int viewId) {
        return ((TextView) row(id).findViewById(viewId)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void switchesStoreTheirValuesAndShowThemAfterReload() {
        // Going by the assertions that follow, ids 2, 9, 11 and 19 are the lock, allow-leave, app
        // icon and warning sound switches.
        for (int id : new int[] {2, 9, 11, 19}) {
            toggle(id);
        }
        // Turning the intruder photo on asks first; cancelling turns it back off, OK keeps it
        toggle(18);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(app.isAutoRecordPic());
        toggle(18);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertFalse(app.isLockEnabled());
        assertTrue(app.isAllowLeave());
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The leave broadcast is taken as the last one sent, so the switches toggled after 9 are
        // expected to send none.
        Intent leave = broadcasts.get(broadcasts.size() - 1);
        assertEquals("LOCK_SERVICE_LEAVEAMENT", leave.getAction());
        assertTrue(leave.getBooleanExtra("LOCK_SERVICE_LEAVEAMENT", false));
        assertFalse(app.isShowAppIcon());
        // Hiding the icon is checked through the splash activity's component being disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, AGV_SplashActivity.class)));
        assertTrue(app.isAutoRecordPic());
        assertTrue(app.isPlayWarningSound());

        reload();
        // Checked means off
        assertTrue(switchOf(2).isChecked());
        assertEquals(app.getString(R.string.server_unlock_title), text(2, R.id.appsetting_detailtitle));
        // Allow-leave, intruder photo and warning sound were turned on, so their switches read
        // unchecked; lock and icon were turned off, so theirs read checked.
        assertFalse(switchOf(9).isChecked());
        assertEquals(app.getString(R.string.pwdsetting_advance_allowleave_title), text(9, R.id.appsetting_detailtitle));
        assertTrue(switchOf(11).isChecked());
        assertEquals(app.getString(R.string.pwdsetting_advance_hideappicon_title), text(11, R.id.appsetting_detailtitle));
        assertFalse(switchOf(18).isChecked());
        assertEquals(app.getString(R.string.pwdsetting_advance_aoturecordpic__title), text(18, R.id.appsetting_detailtitle));
        assertFalse(switchOf(19).isChecked());
        assertEquals(app.getString(R.string.pwdsetting_advance_playwarringsound__title), text(19, R.id.appsetting_detailtitle));

        // The app icon switch turns the icon back on
        toggle(11);
        assertTrue(app.isShowAppIcon());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, AGV_SplashActivity.class)));
    }

    @Test
    public void rowRecycledForTheIntruderPhotoAsksNothing() {
        app.setAutoRecordPic(true);
        reload();
        ListView list = (ListView) screen.findViewById(R.id.lv_setting);
        // The warning sound row (off: checked) scrolled away and reused for the photo row (on)
        list.getAdapter().getView(list.getPositionForView(row(18)), row(19), list);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void deviceAdminSwitchAsksForAdminAndRemovesIt() {
        // Checked means no active admin, as on a fresh device.
        assertTrue(switchOf(12).isChecked());
        toggle(12);
        Intent request = nextStarted();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        // The component named in the request is reused below both to activate the admin and to
        // query its status.
        ComponentName admin = request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);

        // The system's request screen turns it on
        shadowOf(screen.devicePolicyManager).setActiveAdmin(admin);
        reload();
        assertFalse(switchOf(12).isChecked());

        toggle(12);
        // Toggling while the admin is active removes it directly.
        assertFalse(screen.devicePolicyManager.isAdminActive(admin));
        reload();
        assertTrue(switchOf(12).isChecked());
    }

    @Test
    public void shortExitTimeChosenOnTheWheelShowsInItsRow() {
        // With short exit off the time cannot be chosen
        clickRow(10);
        assertNull(ShadowDialog.getLatestDialog());

        // Turning allow-leave on is what enables the exit-time row.
        toggle(9);
        clickRow(10);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel_time)).setCurrentItem(3, false);
        dialog.findViewById(R.id.btn_ok).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals("3 minutes", text(10, R.id.appsetting_detaildescription));
        reload();
        assertEquals("3 minutes", text(10, R.id.appsetting_detaildescription));
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // Builds whichever activity the intent names, looked up by class name, and hands it that
        // intent.
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
                intent.getComponent().getClassName()), intent).setup().get();
        idle();
        return activity;
    }

    private static View button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        // Depth-first search; the instanceof test in the loop condition skips leaf views, and null
        // means no button has that label.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void press(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each digit must be a button label on the screen; a missing label fails with a
            // NullPointerException.
            button(activity.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
        // Looper time runs once after the whole sequence, so a check triggered by the last digit
        // completes.
        idle();
    }

    /** The password screen the app's entry (the splash) opens. */
    private static Activity entryCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the app's manifest requests before the splash starts.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity splash = Robolectric.buildActivity(AGV_SplashActivity.class).setup().get();
        // The first activity the splash starts is built and returned as the entry check.
        return open(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void lockModeAndNewPasswordTakeEffectAtTheNextEntryCheck() throws Exception {
        AppSettings.setNumberPassword("1234");
        clickRow(6);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Activity create = open(nextStarted());
        // The old password stays until the new one has been entered twice.
        assertEquals("1234", AppSettings.getNumberPassword());
        press(create, "5678");
        press(create, "5678");
        assertTrue(create.isFinishing());

        Activity check = entryCheck();
        assertTrue(check instanceof AGV_NumberCheckActivity);
        press(check, "1234");
        // The old password now starts nothing.
        assertNull(shadowOf(check).getNextStartedActivity());
        idle();
        press(check, "5678");
        assertEquals(AGV_LockMainActivity.class.getName(),
                shadowOf(check).getNextStartedActivity().getComponent().getClassName());

        // Pattern mode: no pattern yet, so the mode changes once its create screen has made one
        clickRow(4);
        // Item 1 of the mode list is the pattern choice.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        idle();
        AGV_GestureCheckActivity pattern = (AGV_GestureCheckActivity) open(nextStarted());
        // Until a pattern is made, number lock stays the active mode.
        assertTrue(AppSettings.isNumberLock());
        // The same pattern passed twice finishes creation and switches the mode.
        pattern.onPatternDone("0125");
        pattern.onPatternDone("0125");
        reload();
        // Once a pattern exists, row 4's tip switches to the modify text.
        assertEquals(app.getString(R.string.pwdsetting_modify_handler), text(4, R.id.appsetting_tips));
        Activity entry = entryCheck();
        assertTrue(entry instanceof AGV_GestureCheckActivity);
        assertEquals(app.getString(R.string.gesture_check),
                ((TextView) entry.findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void rowsOpenTheirScreensAndShare() {
        // Ids and screens are parallel arrays: row 15 must open AGV_NormalQAActivity, 17
        // AGV_LookMyPrivateActivity, and so on down both lists.
        int[] ids = {15, 17, 21, 22};
        Class<?>[] screens = {AGV_NormalQAActivity.class, AGV_LookMyPrivateActivity.class,
                AGV_FeedbackActivity.class, AGV_AppsLinkActivity.class};
        for (int i = 0; i < ids.length; i++) {
            clickRow(ids[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        clickRow(20);
        // Sharing goes through a chooser that wraps a plain ACTION_SEND carrying the share text.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.pwdsetting_share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
