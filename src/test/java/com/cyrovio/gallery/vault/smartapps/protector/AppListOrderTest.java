/*
 * Checks how AppLockApplication.lockInfoComparator orders CommLockInfo entries. One test sorts a
 * mixed list with it, one compares pairs both ways round, and one covers entries without an
 * ApplicationInfo. The app helper builds the entries, and sortedLabels sorts a copy and reads back
 * package names, which the helper sets equal to the labels.
 */
package com.cyrovio.gallery.vault.smartapps.protector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLockApplication.class)
public class AppListOrderTest {

    /**
     * A null label leaves the entry with no ApplicationInfo at all, the case the last test uses.
     */
    private static CommLockInfo app(String label, boolean locked, boolean favourite) {
        CommLockInfo info = new CommLockInfo(null, label, locked, favourite);
        if (label != null) {
            ApplicationInfo appInfo = new ApplicationInfo();
            appInfo.packageName = label;
            appInfo.nonLocalizedLabel = label;
            info.setAppInfo(appInfo);
        }
        return info;
    }

    private static List<String> sortedLabels(CommLockInfo... apps) {
        List<CommLockInfo> list = new ArrayList<CommLockInfo>(Arrays.asList(apps));
        Collections.sort(list, AppLockApplication.lockInfoComparator);
        List<String> labels = new ArrayList<String>();
        for (CommLockInfo info : list) {
            labels.add(info.getPackageName());
        }
        return labels;
    }

    /**
     * The label with a leading blank sorts as zed and comes last. Émile sorts as Emile, ahead of
     * Eve because m comes before v.
     */
    @Test
    public void lockedAndFavouriteAppsComeFirstThenPlainAppsByConvertedLabel() {
        // Labels compare without surrounding blanks and accents, ignoring case.
        assertEquals(Arrays.asList("Lock", "Fav", "adam", "Émile", "Eve", " zed"),
                sortedLabels(app("Eve", false, false), app("Lock", true, false), app(" zed", false, false),
                        app("Fav", false, true), app("Émile", false, false), app("adam", false, false)));
    }

    @Test
    public void lockedFavouriteComparesTheSameFromEitherSide() {
        Comparator<CommLockInfo> order = AppLockApplication.lockInfoComparator;
        CommLockInfo lockedFavourite = app("b", true, true);
        CommLockInfo locked = app("a", true, false);
        CommLockInfo favourite = app("a", false, true);
        // Each pair is checked in both orders so the signs agree from either side: the locked
        // favourite b comes before the locked-only a, even though a comes before b by label.
        assertTrue(order.compare(lockedFavourite, locked) < 0);
        assertTrue(order.compare(locked, lockedFavourite) > 0);
        // Favourites go by label, locked or not
        assertTrue(order.compare(lockedFavourite, favourite) > 0);
        assertTrue(order.compare(favourite, lockedFavourite) < 0);
    }

    @Test
    public void appsWithoutAppInfoKeepTheirOrder() {
        CommLockInfo noInfo = app(null, false, false);
        // Missing app info makes the pair equal in either order, so a stable sort such as
        // Collections.sort leaves these entries where they were.
        assertEquals(0, AppLockApplication.lockInfoComparator.compare(noInfo, app("adam", false, false)));
        assertEquals(0, AppLockApplication.lockInfoComparator.compare(app("adam", false, false), noInfo));
    }
}
