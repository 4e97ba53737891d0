/*
 * Robolectric tests of locks that apply during a daily time window. A lock is created through the
 * editor's hour wheels and the app chooser, then listed in the manager activity, edited, switched
 * off or deleted. The tests also check whether the application's loader counts an app as locked at
 * the current time. Start and end times are minutes since midnight, and each read goes through a
 * fresh TimeManagerStore.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.TestApps;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfo;
import com.cyrovio.gallery.vault.smartapps.protector.service.TimeLockStore;
import com.cyrovio.gallery.vault.smartapps.protector.service.TimeManagerStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class TimeLockTest {
    private final AppLockApplication app = AppLockApplication.getInstance();

    // a new store each time: a store's session keeps the rows it has read
    private TimeManagerStore store() {
        return new TimeManagerStore(app);
    }

    static void pick(Intent intent, String... packageNames) {
        // The chooser is built with the intent the editor started, and each listed row whose
        // package matches one of the names is clicked. A name that is not listed is skipped
        // without failing.
        ListView list = (ListView) Robolectric.buildActivity(AGV_ChooseAppsActivity.class, intent).setup().get()
                .findViewById(R.id.lv_apps);
        for (String name : packageNames) {
            for (int i = 0; i < list.getCount(); i++) {
                if (((CommLockInfo) list.getItemAtPosition(i)).getPackageName().equals(name)) {
                    // performItemClick with a null view still calls the list's item click listener
                    // for position i.
                    list.performItemClick(null, i, i);
                }
            }
        }
    }

    private static AGV_TimeLockEditActivity setWheel(AGV_TimeLockEditActivity editor, int id, int item) {
        ((WheelView) editor.findViewById(id)).setCurrentItem(item, false);
        return editor;
    }

    private TimeManagerInfo createLock() {
        // Three apps are installed but only two are picked, which is why the listed lock shows "2
        // apps".
        TestApps.install("a.mail", "a.bank", "a.game");
        ActivityController<AGV_TimeLockEditActivity> editor = Robolectric.buildActivity(AGV_TimeLockEditActivity.class).setup();
        // The hour wheels are set to items 8 and 12, and the app-chooser button is then tapped
        // only if it is on screen.
        MainScreenTest.tapShown(setWheel(setWheel(editor.get(), R.id.wv_start_hour, 8), R.id.wv_end_hour, 12)
                .findViewById(R.id.btn_enter_app));
        pick(shadowOf(editor.get()).getNextStartedActivity(), "a.mail", "a.bank");
        // The editor is paused and resumed, as when coming back from the chooser, before Done is
        // pressed.
        editor.pause().resume().get().findViewById(R.id.btn_done).performClick();
        // Taking element 0 assumes that the created lock is the first lock in the store.
        return store().loadAll().get(0);
    }

    private static View firstRow() {
        ListView list = (ListView) Robolectric.buildActivity(AGV_TimeLockMgrActivity.class).setup().get()
                .findViewById(R.id.listview);
        // The row is built by calling the adapter directly, with no recycled view.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void createdLockIsListedWithItsWindowAndAppCount() {
        createLock();
        View row = firstRow();
        // The end hour of 12 with minute 0 appears as " - 12:00".
        assertEquals(" - 12:00", ((TextView) row.findViewById(R.id.tv_end)).getText().toString());
        assertEquals("2 apps", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void editChangesTheTimes() {
        TimeManagerInfo lock = createLock();
        Intent edit = new Intent().putExtra("lock_time_id", lock.getId());
        // Setting the end-minute wheel to item 30 on top of end hour 12 is expected to store 12 ×
        // 60 + 30 = 750.
        setWheel(Robolectric.buildActivity(AGV_TimeLockEditActivity.class, edit).setup().get(), R.id.wv_end_minute, 30)
                .findViewById(R.id.btn_done).performClick();
        assertEquals(12 * 60 + 30, store().findById(lock.getId()).getEndTime());
    }

    @Test
    public void switchStoresTheLockOff() {
        TimeManagerInfo lock = createLock();
        firstRow().findViewById(R.id.iv_check).performClick();
        assertFalse(store().findById(lock.getId()).getTimeIsOn());
    }

    @Test
    public void deleteRemovesTheLockAndItsApps() {
        TimeManagerInfo lock = createLock();
        firstRow().findViewById(R.id.btn_del).performClick();
        assertTrue(store().loadAll().isEmpty());
        // Deleting a lock must also remove the app rows linked to it in TimeLockStore.
        assertTrue(new TimeLockStore(app).findByTimeManager(lock).isEmpty());
    }

    @Test
    public void deletedRowShowingTheNextLockStoresNothing() {
        store().insert(new TimeManagerInfo(null, 60, 120, "1111111", true));
        store().insert(new TimeManagerInfo(null, 180, 240, "1111111", false));
        ListView list = (ListView) Robolectric.buildActivity(AGV_TimeLockMgrActivity.class).setup().get()
                .findViewById(R.id.listview);
        // Deleting the first row leaves only the switched-off second lock.
        list.getChildAt(0).findViewById(R.id.btn_del).performClick();
        // Laying out again rebinds the list rows to the remaining lock; the store must still hold
        // exactly one lock afterwards, so rebinding writes nothing back.
        list.layout(0, 0, 480, 800);
        assertEquals(1, store().loadAll().size());
    }

    @Test
    public void appOfAnOnLockIsLockedOnlyInsideItsWindow() {
        Calendar now = Calendar.getInstance();
        // The inside window is [m, m + 2) and the later one is [m + 2, m + 3), both wrapped with %
        // 1440. For example, at 23:59 m is 1439, so the inside window ends at 1 (00:01) and the
        // later window runs from 1 to 2.
        int m = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        TimeManagerInfo inside = new TimeManagerInfo(null, m, (m + 2) % 1440, "1111111", true);
        TimeManagerInfo later = new TimeManagerInfo(null, (m + 2) % 1440, (m + 3) % 1440, "1111111", true);
        store().insert(inside);
        store().insert(later);
        new TimeLockStore(app).addLock("a.mail", inside);
        new TimeLockStore(app).addLock("a.bank", later);
        assertTrue(app.getAppLockInfoLoader().isLocked("a.mail"));
        // a.bank's lock is on, but its window has not begun yet, so the app must not count as
        // locked.
        assertFalse(app.getAppLockInfoLoader().isLocked("a.bank"));
    }
}
