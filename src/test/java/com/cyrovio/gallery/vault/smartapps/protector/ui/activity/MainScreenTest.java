/*
 * Robolectric tests of the main screen, AGV_LockMainActivity, which is rebuilt for each test in
 * setUp. Before each build, setUp clears a static flag, makes AsyncTasks run inline and installs
 * one test app. Helpers find a ViewPager page by the class of its list adapter, find an app's row
 * in the lock list, tap a view only when a person could see it, and pop the next activity the
 * screen started. Tests click, press keys or pause and resume the activity, then run the main
 * looper so posted work and animations finish. Only then do they check pages, toasts, dialogs,
 * started intents and stored lock state.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.TestApps;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.files.activity.PicHideActivity;
import com.cyrovio.gallery.vault.smartapps.protector.files.activity.VideoHideActivity;
import com.cyrovio.gallery.vault.smartapps.protector.model.BaseVideoItem;
import com.cyrovio.gallery.vault.smartapps.protector.service.AppLockInfoLoader;
import com.cyrovio.gallery.vault.smartapps.protector.service.VideoService;
import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.AppLockAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.SafeBoxAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The device's media library, which lists none of the test's files. */
    public static class EmptyMediaLibrary extends ContentProvider {
        @Override
        public boolean onCreate() {
            // The provider reports itself created, but query gives back a null cursor and no write
            // changes a row.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * The controller is kept so that a test can pause and resume the same activity instance held
     * in main.
     */
    private ActivityController<AGV_LockMainActivity> controller;
    private AGV_LockMainActivity main;

    @Before
    public void setUp() {
        // exitArmed is static, so a value left by an earlier test in the same run would otherwise
        // carry into this activity; it is reset before the build.
        AGV_LockMainActivity.exitArmed = false;
        // The app list's icons and labels load at once instead of on a background thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The package is installed before the activity is built, so it is already present when the
        // screen first reads the installed apps.
        TestApps.install("com.example.notes");
        controller = Robolectric.buildActivity(AGV_LockMainActivity.class).setup();
        main = controller.get();
    }

    private void click(int id) {
        // After the click, the main looper is idled so that handlers the click posted have run
        // before the caller asserts anything.
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page list whose adapter (under the header, if any) is of the given class. */
    private ListView page(Class<?> adapterClass) {
        // Only the pager's current child views are searched, so a page the pager has not created
        // yet is reported as missing with an AssertionError.
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i);
            ListAdapter adapter = list.getAdapter();
            // A ListView with header views wraps its adapter in a HeaderViewListAdapter, so the
            // inner adapter is the one compared with the class.
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapterClass.isInstance(adapter)) {
                return list;
            }
        }
        throw new AssertionError(adapterClass.getSimpleName() + " page missing");
    }

    private View lockRow(String packageName) {
        ListView list = page(AppLockAdapter.class);
        // Only laid-out rows are checked, and child i shows adapter position
        // getFirstVisiblePosition() + i. For example, with one header at position 0 and nothing
        // scrolled, child 1 holds the first app. Header positions give an item that is not a
        // CommLockInfo and are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof CommLockInfo && ((CommLockInfo) item).getPackageName().equals(packageName)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(packageName + " not listed");
    }

    /** Taps a view as a person can: only one that is shown, with a height, and not cut off the screen. */
    static void tapShown(View view) {
        // isShown is false if the view or any ancestor is not visible, a height of 0 means the
        // view was never laid out, and getGlobalVisibleRect returns false when the view is clipped
        // entirely off screen.
        assertTrue(view.isShown());
        assertTrue(view.getHeight() > 0);
        assertTrue(view.getGlobalVisibleRect(new Rect()));
        view.performClick();
    }

    private String startedClass() {
        // Each call removes one intent from the shadow's queue of started activities, so
        // back-to-back calls see the activities in the order they were started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwitchPages() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        // Besides moving the pager to page 1, the box tab is expected to start an animation on the
        // tab indicator.
        click(R.id.tab_box);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tab_thumb).getAnimation() != null);
        click(R.id.tab_lock);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() {
        // A single back press only shows the double-exit toast and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.enter_double_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Three seconds later the first press no longer counts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Because the first press has expired, this press counts as a new first press and the next
        // one is the one that finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void appGoneBeforeItsInfoLoadsLeavesTheListOnTheUiThread() {
        // The package is registered and then removed again from the shadow package manager. The
        // assertions below expect the adapter to drop exactly one entry, and only once the main
        // looper runs.
        TestApps.install("com.example.gone");
        shadowOf(main.getPackageManager()).removePackage("com.example.gone");
        AppLockAdapter adapter = new AppLockAdapter(main);
        int listed = adapter.getCount();
        // The executor set in setUp runs tasks inline, so any background work that setSortMode
        // starts has already finished when this call returns.
        adapter.setSortMode(2);
        // A one-element array lets the anonymous observer set a flag that the test can read, since
        // captured locals must be effectively final.
        final boolean[] changed = {false};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        // The info loaded off the UI thread; the list still shows every entry until the UI thread runs
        assertEquals(listed, adapter.getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(listed - 1, adapter.getCount());
        assertTrue(changed[0]);
    }

    @Test
    public void lockTabLocksThenUnlocksAnApp() {
        // A separate loader on the application is used to read back the lock state the taps store.
        AppLockInfoLoader loader = new AppLockInfoLoader(AppLockApplication.getInstance());
        assertEquals("com.example.notes", ((TextView) lockRow("com.example.notes").findViewById(R.id.tv_title)).getText().toString());

        // The first lock asks for usage access, and locks once the user agrees
        tapShown(lockRow("com.example.notes"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is pressed, and the looper is then idled so that the dialog's
        // handler runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // Agreeing is expected both to open the usage access settings and to lock the app.
        assertTrue(loader.isLocked("com.example.notes"));

        // Work posted by the first lock runs before the row is looked up and tapped a second time.
        shadowOf(Looper.getMainLooper()).idle();
        tapShown(lockRow("com.example.notes"));
        assertFalse(loader.isLocked("com.example.notes"));
    }

    @Test
    public void vaultCountsAHiddenVideoOnReturn() throws Exception {
        // The provider is registered under the "media" authority, the one MediaStore uses, so
        // media queries during hiding reach this empty library.
        Robolectric.setupContentProvider(EmptyMediaLibrary.class, "media");
        File video = new File(main.getExternalFilesDir(null), "clip.mp4");
        // An empty file is enough to give hideVideo a real path to move.
        new FileOutputStream(video).close();
        // The activity is paused before the video is hidden and resumed afterwards, so the count
        // checked below has to come from the return to the screen and not from the first build.
        controller.pause();
        // hideVideo must report success, or the video row could not show a count of 1.
        assertTrue(new VideoService(main).hideVideo(new BaseVideoItem(7, "clip", "", "", "clip.mp4", "video/mp4",
                video.getPath(), 0, 0), 0));
        controller.resume();
        click(R.id.tab_box);
        // One second lets the pager's page-change scroll run out before computeScroll applies its
        // final position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.vp_main).computeScroll(); // the frame that moves the pager

        // The vault tab shows its four rows, each opening its vault
        ListView list = page(SafeBoxAdapter.class);
        // Row 0 is the picture vault with 0 items and row 1 is the video vault with the one hidden
        // video; both are checked against the formatted detail strings.
        assertEquals(4, list.getChildCount());
        View videoRow = list.getChildAt(1);
        assertEquals(main.getString(R.string.safebox_video_detail, 1),
                ((TextView) videoRow.findViewById(R.id.tv_detail)).getText().toString());
        assertEquals(main.getString(R.string.safebox_pic_detail, 0),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_detail)).getText().toString());
        tapShown(videoRow);
        assertEquals(VideoHideActivity.class.getName(), startedClass());
    }

    @Test
    public void drawerAndMenuEntriesOpenTheirScreens() {
        // The package prefix is used to name activities that are checked by class name string
        // only.
        String p = "com.cyrovio.gallery.vault.smartapps.protector.";
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        click(R.id.btn_menu);
        // The looper is idled for a second and computeScroll is called, and then the looper is
        // idled again so the drawer's settle is fully applied before isDrawerVisible is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that moves the sliding drawer
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerVisible(Gravity.LEFT));
        assertEquals(main.getString(R.string.server_startlock_detail),
                ((TextView) main.findViewById(R.id.tv_lock_status)).getText().toString());
        // Each drawer entry starts one activity, and startedClass consumes it, so each assertion
        // sees only the intent from the click just before it.
        click(R.id.slide_image_encrypy);
        assertEquals(PicHideActivity.class.getName(), startedClass());
        click(R.id.slide_video_encrypy);
        assertEquals(VideoHideActivity.class.getName(), startedClass());
        click(R.id.slide_audio_encrypy);
        assertEquals(p + "files.activity.AudioHideActivity", startedClass());
        click(R.id.slide_file_encrypy);
        assertEquals(p + "files.activity.FileHideActivity", startedClass());
        click(R.id.slide_usage_access);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // The more button opens the pop menu with the intruder log and the settings
        click(R.id.btn_more);
        assertEquals(View.VISIBLE, main.findViewById(R.id.pop_background).getVisibility());
        click(R.id.lr_pop_log);
        assertEquals(AGV_LookMyPrivateActivity.class.getName(), startedClass());
        // Choosing an entry is expected to hide the pop background as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.pop_background).getVisibility());
        click(R.id.btn_more);
        // The menu is opened again because choosing the log entry closed it.
        click(R.id.lr_pop_set);
        assertEquals(p + "ui.activity.AGV_AppSettingActivity", startedClass());

        // The lock tab shows the app rows under the row that leads to the lock hub
        assertTrue(page(AppLockAdapter.class).getChildCount() > 1);
        // findViewById on the ListView also searches its header row, which holds the button that
        // opens the hub.
        tapShown(page(AppLockAdapter.class).findViewById(R.id.btn_lock_hub));
        assertEquals(AGV_GuideActivity.class.getName(), startedClass());
    }

    @Test
    public void shareStartsChooserWithSavedIcon() throws Exception {
        click(R.id.slide_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT, and the shared image travels
        // in that intent's EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The receiving app cannot read the app's cache through a file: URI
        assertEquals("content", image.getScheme());
        // read() returns -1 only at end of stream, so a result of 0 or more proves that the
        // provider serves a file holding at least one byte.
        assertTrue(main.getContentResolver().openInputStream(image).read() >= 0);
    }
}
