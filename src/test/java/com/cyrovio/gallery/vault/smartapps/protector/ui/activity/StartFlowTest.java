/*
 * Robolectric tests of the start flow. The splash opens either the PIN screen or the pattern
 * screen, and the tests create and check PINs and patterns, run the lockout countdown and save the
 * security question. launch builds the splash, takes the next intent it started, checks its target
 * class, and then builds that activity with the same intent. press finds keypad buttons by their
 * label anywhere in the window, and idle advances the paused main looper's clock. Passwords, lock
 * mode and lockout state are written through AppSettings or the application singleton before a
 * screen is built, so each screen starts from that state.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.GestureLockView;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void grantPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every permission that the app's manifest requests is granted before each test; one test
        // later denies three of them again.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private static void idle(long millis) {
        // idleFor advances the looper clock by millis and runs every task that becomes due, so
        // idle(0) runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the splash and opens the screen it starts. */
    private static Activity launch(Class<? extends Activity> expected) {
        Activity splash = Robolectric.buildActivity(AGV_SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(expected, next).setup().get();
        // Running due tasks after setup lets work that the screen posted while starting finish
        // before the test inspects it.
        idle(0);
        return screen;
    }

    private static void press(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            // findButton returns null when no button has that label, so a missing key fails here
            // with a NullPointerException.
            findButton(activity.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
        idle(0);
    }

    private static View findButton(View view, String text) {
        // The search is depth-first in child order and returns the first button whose text matches
        // exactly.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String hint(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_hint)).getText().toString();
    }

    private static void assertOpensHome(Activity activity) {
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(AGV_LockMainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionsThatNoRequestGrantsDoNotHoldTheStart() {
        Application app = RuntimeEnvironment.getApplication();
        String[] systemOnly = {"android.permission.SYSTEM_ALERT_WINDOW", "android.permission.CLEAR_APP_CACHE",
                "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"};
        for (String name : systemOnly) {
            PermissionInfo info = new PermissionInfo();
            info.name = name;
            // Signature protection means no runtime request can grant these permissions. The test
            // passes only if the splash, though they stay denied, still starts the PIN screen,
            // which launch asserts.
            info.protectionLevel = PermissionInfo.PROTECTION_SIGNATURE;
            shadowOf(app.getPackageManager()).addPermissionInfo(info);
        }
        shadowOf(app).denyPermissions(systemOnly);
        launch(AGV_NumberCheckActivity.class);
    }

    @Test
    public void firstLaunchCreatesPinAndOpensHome() {
        Activity screen = launch(AGV_NumberCheckActivity.class);
        assertEquals("Create a 4-digit PIN", hint(screen));
        press(screen, "1234");
        assertEquals("Enter the PIN again", hint(screen));
        // The test lets 300 ms pass after a complete entry before it types the next one.
        idle(300);
        press(screen, "1234");

        assertOpensHome(screen);
        assertEquals("1234", AppSettings.getNumberPassword());
        // Creating the first PIN is expected to leave the security-question setup pending.
        assertTrue(AppLockApplication.getInstance().isSecretConfigPending());
    }

    @Test
    public void laterLaunchRejectsWrongPinThenAcceptsRightOne() {
        AppSettings.setNumberPassword("1234");
        AGV_NumberCheckActivity screen = (AGV_NumberCheckActivity) launch(AGV_NumberCheckActivity.class);
        assertEquals("Enter your PIN", hint(screen));

        press(screen, "1111");
        assertEquals("Wrong PIN", hint(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle(300);
        // After the 300 ms pause, every PIN dot must again show the num_point drawable, which is
        // checked through the resource it was created from.
        for (ImageView dot : screen.dotViews) {
            assertEquals(R.drawable.num_point, shadowOf(dot.getDrawable()).getCreatedFromResId());
        }

        press(screen, "1234");
        assertOpensHome(screen);
    }

    @Test
    public void repeatedFailuresLockInputWithCountdownThatResumesAndEnds() {
        AppSettings.setNumberPassword("1234");
        ActivityController<AGV_NumberCheckActivity> first =
                Robolectric.buildActivity(AGV_NumberCheckActivity.class).setup();
        // Five wrong entries, each followed by 300 ms, start the lockout. Per the existing note it
        // lasts 30 s, and with 300 ms gone since the fifth try the hint is expected to read 29
        // seconds.
        for (int i = 0; i < 5; i++) {
            press(first.get(), "0000");
            idle(300);
        }
        assertEquals("Too many tries. Try again in 29 seconds", hint(first.get()));

        // Closed, and reopened 20 s into the 30 s lockout: the remaining 10 s run on.
        first.pause().stop().destroy();
        // The stored lockout start is moved 20 s back while its length is kept as it is.
        AppLockApplication.getInstance().setCheckLockout(new Date().getTime() - 20000,
                AppLockApplication.getInstance().getCheckLockoutSeconds());
        AGV_NumberCheckActivity screen = (AGV_NumberCheckActivity) launch(AGV_NumberCheckActivity.class);
        assertEquals("Too many tries. Try again in 8 seconds", hint(screen));
        // Even the correct PIN is ignored while the lockout runs, so no screen is started.
        press(screen, "1234");
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Ten more seconds outlast the remaining lockout, after which the normal prompt returns
        // and the correct PIN is accepted.
        idle(10000);
        assertEquals("Enter your PIN", hint(screen));
        press(screen, "1234");
        assertOpensHome(screen);
    }

    private static void draw(GestureLockView view, int... points) {
        // Each cell is a third of the view's shorter side, with the 3×3 grid centred in the view,
        // and point p lies in column p % 3 and row p / 3. For example, on a 300×600 view a cell is
        // 100, so point 5 is at x = 0 + 2.5 × 100 = 250 and y = 150 + 1.5 × 100 = 300.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long time = SystemClock.uptimeMillis();
        // The loop runs points.length + 1 times: DOWN on the first point, MOVE on each later
        // point, and a final UP on the last point, whose index is clamped by Math.min.
        for (int i = 0; i <= points.length; i++) {
            int point = points[Math.min(i, points.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                    (view.getWidth() - 3 * cell) / 2 + (point % 3 + 0.5f) * cell,
                    (view.getHeight() - 3 * cell) / 2 + (point / 3 + 0.5f) * cell, 0));
        }
        idle(0);
    }

    @Test
    public void gestureModeCreatesPatternThenChecksIt() {
        // Turning the number lock off is what makes the splash open the pattern screen.
        AppSettings.setNumberLock(false);
        AGV_GestureCheckActivity create = (AGV_GestureCheckActivity) launch(AGV_GestureCheckActivity.class);
        // The view must already be laid out, or the cell size computed in draw would be 0.
        assertTrue(create.gestureView.getWidth() > 0);
        draw(create.gestureView, 0, 1, 2, 5);
        assertEquals("Draw the pattern again", hint(create));
        idle(300);
        draw(create.gestureView, 0, 1, 2, 5);
        assertOpensHome(create);
        // The pattern is stored as the digits of the touched cell indices, in the order they were
        // drawn.
        assertEquals("0125", AppSettings.getGesturePassword());

        AGV_GestureCheckActivity check = (AGV_GestureCheckActivity) launch(AGV_GestureCheckActivity.class);
        assertEquals("Draw your pattern", hint(check));
        draw(check.gestureView, 0, 3, 6);
        assertEquals("Wrong pattern", hint(check));
        assertNull(shadowOf(check).getNextStartedActivity());
        idle(300);
        draw(check.gestureView, 0, 1, 2, 5);
        assertOpensHome(check);
    }

    @Test
    public void securityQuestionIsSaved() {
        AGV_SecretConfig screen = Robolectric.buildActivity(AGV_SecretConfig.class).setup().get();
        idle(0);
        // A tap on the row below the middle one picks the next question.
        View wheel = screen.findViewById(R.id.wv_question);
        long time = SystemClock.uptimeMillis();
        // Touching at x = 10 keeps the tap inside the wheel's width, and the same y is used for
        // DOWN and UP so the two events form a tap and not a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, wheel.getHeight() * 5 / 6f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, wheel.getHeight() * 5 / 6f, 0));
        ((EditText) screen.findViewById(R.id.et_answer)).setText("Pizza");
        screen.findViewById(R.id.btn_save).performClick();

        assertEquals(1, AppLockApplication.getInstance().getPreferences().getInt("secret_question", -1));
        assertEquals("Pizza", AppLockApplication.getInstance().getPreferences().getString("secret_answer", null));
        assertTrue(screen.isFinishing());
    }
}
