/*
 * Robolectric tests of the PIN unlock screen that is shown for a locked app. Each screen is built
 * with the bank package in the "lock_package_name" extra after setUp has installed that package
 * and stored the PIN 1234. type taps the keypad buttons only if they are visible and then runs
 * half a second of looper time. The tests check the hint, whether the screen finishes, the lockout
 * after five failures, the warning sound, intruder records and the back key. Settings on the
 * application singleton are changed before the screen is opened or between entries.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.TestApps;
import com.cyrovio.gallery.vault.smartapps.protector.data.LookMyPrivate;
import com.cyrovio.gallery.vault.smartapps.protector.service.LookMyPrivateStore;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    private static final String BANK = "com.example.bank";

    private AppLockApplication app;

    @Before
    public void setUp() {
        app = AppLockApplication.getInstance();
        TestApps.install(BANK);
        AppSettings.setNumberPassword("1234");
    }

    private AGV_NumberUnlockActivity openUnlockScreen() {
        Intent intent = new Intent(app, AGV_NumberUnlockActivity.class).putExtra("lock_package_name", BANK);
        return Robolectric.buildActivity(AGV_NumberUnlockActivity.class, intent).setup().get();
    }

    private static void type(AGV_NumberUnlockActivity screen, String pin) {
        for (char digit : pin.toCharArray()) {
            // Each key goes through tapShown, so a hidden or zero-height key fails the test
            // instead of being clicked.
            MainScreenTest.tapShown(findKey(screen.getWindow().getDecorView(), String.valueOf(digit)));
        }
        // Half a second of looper time lets the work posted after a complete PIN run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Button findKey(View view, String text) {
        // The search is depth-first and returns the first button whose label matches.
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button key = findKey(((ViewGroup) view).getChildAt(i), text);
                if (key != null) {
                    return key;
                }
            }
        }
        return null;
    }

    @Test
    public void rightPinLetsTheAppThroughAndAWrongOneDoesNot() {
        AGV_NumberUnlockActivity screen = openUnlockScreen();
        // The hint is expected to end with the locked package name in parentheses.
        assertTrue(screen.hintView.getText().toString().endsWith("(" + BANK + ")"));
        type(screen, "4321");
        assertFalse(screen.isFinishing());
        assertEquals(app.getString(R.string.num_wrong), screen.hintView.getText().toString());
        type(screen, "1234");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fiveWrongPinsLockInputUntilTheLockoutEnds() {
        AGV_NumberUnlockActivity screen = openUnlockScreen();
        for (int i = 0; i < 5; i++) {
            type(screen, "0000");
        }
        assertTrue(screen.hintView.getText().toString().startsWith("Too many tries"));
        // During the lockout even the right PIN leaves the screen open.
        type(screen, "1234");
        assertFalse(screen.isFinishing());
        // A screen opened again during the lockout stays locked
        AGV_NumberUnlockActivity reopened = openUnlockScreen();
        // A second screen opened during the lockout is expected to be in the busy state too, so
        // the lockout does not belong to one screen only.
        assertTrue(reopened.busy);

        // 31 seconds of looper time outlast the lockout, after which the hint goes back to the
        // normal prompt followed by the package name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(app.getString(R.string.num_create_text_01) + " (" + BANK + ")", screen.hintView.getText().toString());
        type(screen, "1234");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedUnlockPlaysTheWarningSoundWhenItIsOn() {
        app.setPlayWarningSound(true);
        AGV_NumberUnlockActivity screen = openUnlockScreen();
        // The private soundPool field is read by reflection so that its shadow can report which
        // resources were played.
        SoundPool pool = ReflectionHelpers.getField(screen.warningSoundPlayer, "soundPool");
        type(screen, "1235");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.warring01));
    }

    @Test
    public void failedUnlockStoresAnIntruderRecordWithPictureWhenAutoRecordIsOn() {
        AGV_NumberUnlockActivity screen = openUnlockScreen();
        type(screen, "9999");
        // With auto record off, a failed PIN stores no intruder record.
        assertEquals(0, new LookMyPrivateStore(app).loadAll().size());

        app.setAutoRecordPic(true);
        // Turning auto record on for the same open screen is expected to take effect at the next
        // failure.
        type(screen, "9999");
        List<LookMyPrivate> records = new LookMyPrivateStore(app).loadAll();
        assertEquals(1, records.size());
        // The record's resolver holds the locked package name, and its picture path must point to
        // an existing file.
        assertEquals(BANK, records.get(0).getResolver());
        assertTrue(new File(records.get(0).getPicPath()).isFile());
    }

    @Test
    public void backCancelsToTheHomeScreen() {
        // The application is prepared for an unlock screen before this one is opened.
        app.prepareUnlockScreen();
        AGV_NumberUnlockActivity screen = openUnlockScreen();
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        assertFalse(app.isLockSuspended());
        // Back is expected to finish the screen, leave no suspended lock and start the home screen
        // from the application.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
