/*
 * Sorts CommLockInfo entries for an app list by testing each pair's favourite and locked flags
 * against a fixed chain of cases. Most cases return a fixed sign that puts favourite or locked
 * apps ahead of plain ones. Pairs in the same group are compared by label instead. A case the
 * chain does not assign keeps the default of -1, and a null app info on either side makes a
 * labelled pair tie.
 */
package com.cyrovio.gallery.vault.smartapps.protector;

import com.cyrovio.gallery.vault.smartapps.protector.util.AppLabelConverter;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;

import java.util.Comparator;

// Orders apps by their favourite and locked state, falling back to the converted app label.
final class AppLabelComparator implements Comparator {
    /**
     * Swapping the arguments flips the sign in every fixed case. For example, a locked favourite
     * against a locked non-favourite gives -1, and the reverse pair gives 1.
     */
    @Override
    public int compare(Object left, Object right) {
        // The default -1 survives only for pairs no branch assigns: a favourite left against a
        // right that is neither favourite nor locked, and a locked non-favourite left against a
        // plain right.
        int result = -1;
        // The Comparator is raw, so both arguments arrive as Object; the casts throw
        // ClassCastException if either is not a CommLockInfo.
        CommLockInfo leftApp = (CommLockInfo) left;
        CommLockInfo rightApp = (CommLockInfo) right;
        // This is false only when the left app is a favourite and the right is neither favourite
        // nor locked, so that pair goes straight to the return with -1.
        if ((!leftApp.getIsFaviterApp() || leftApp.getIsLocked() || rightApp.getIsFaviterApp() || rightApp.getIsLocked())
                && (!leftApp.getIsFaviterApp() || !leftApp.getIsLocked() || rightApp.getIsFaviterApp() || rightApp
                .getIsLocked())) {
            // For a locked favourite against an unlocked favourite, both count as favourites, so
            // the order comes from the labels.
            if (leftApp.getIsFaviterApp() && leftApp.getIsLocked() && rightApp.getIsFaviterApp() && !rightApp
                    .getIsLocked()) {
                // A missing app info on either side makes the pair equal rather than calling
                // loadLabel on null; the later label branches do the same.
                if (leftApp.getAppInfo() == null || rightApp.getAppInfo() == null) {
                    result = 0;
                } else {
                    // Labels come from AppLockApplication.instance's package manager, are passed through
                    // AppLabelConverter, then compared ignoring case.
                    result = AppLabelConverter.convert(String.valueOf(leftApp.getAppInfo().loadLabel(AppLockApplication.instance
                            .getPackageManager()))).compareToIgnoreCase(AppLabelConverter.convert(String.valueOf(rightApp
                            .getAppInfo().loadLabel(AppLockApplication.instance.getPackageManager()))));
                }
            } else if ((leftApp.getIsFaviterApp() || !leftApp.getIsLocked() || rightApp.getIsFaviterApp() || rightApp
                    .getIsLocked()) && (!leftApp.getIsFaviterApp() || !leftApp.getIsLocked() || rightApp.getIsFaviterApp()
                    || rightApp.getIsLocked())) {
                if (leftApp.getIsFaviterApp() && leftApp.getIsLocked() && rightApp.getIsFaviterApp() && !rightApp
                        .getIsLocked()) {
                    if (leftApp.getAppInfo() == null || rightApp.getAppInfo() == null) {
                        result = 0;
                    } else {
                        result = AppLabelConverter.convert(String.valueOf(leftApp.getAppInfo().loadLabel(AppLockApplication.instance
                                .getPackageManager()))).compareToIgnoreCase(AppLabelConverter.convert(String.valueOf(rightApp
                                .getAppInfo().loadLabel(AppLockApplication.instance.getPackageManager()))));
                    }
                } else if (!leftApp.getIsFaviterApp() && !leftApp.getIsLocked() && rightApp.getIsFaviterApp() && !rightApp
                        .getIsLocked()) {
                    // For a plain left against an unlocked favourite, the favourite goes first.
                    result = 1;
                } else if (leftApp.getIsFaviterApp() && !leftApp.getIsLocked() && rightApp.getIsFaviterApp() && !rightApp
                        .getIsLocked()) {
                    // Two unlocked favourites are ordered by label.
                    if (leftApp.getAppInfo() == null || rightApp.getAppInfo() == null) {
                        result = 0;
                    } else {
                        result = AppLabelConverter.convert(String.valueOf(leftApp.getAppInfo().loadLabel(AppLockApplication.instance
                                .getPackageManager()))).compareToIgnoreCase(AppLabelConverter.convert(String.valueOf(rightApp
                                .getAppInfo().loadLabel(AppLockApplication.instance.getPackageManager()))));
                    }
                } else if (leftApp.getIsFaviterApp() && !leftApp.getIsLocked() && rightApp.getIsFaviterApp() && rightApp
                        .getIsLocked()) {
                    // An unlocked favourite against a locked one is ordered by label, as the
                    // reverse pair is.
                    if (leftApp.getAppInfo() == null || rightApp.getAppInfo() == null) {
                        result = 0;
                    } else {
                        result = AppLabelConverter.convert(String.valueOf(leftApp.getAppInfo().loadLabel(AppLockApplication.instance
                                .getPackageManager()))).compareToIgnoreCase(AppLabelConverter.convert(String.valueOf(rightApp
                                .getAppInfo().loadLabel(AppLockApplication.instance.getPackageManager()))));
                    }
                } else if (!leftApp.getIsFaviterApp() && !leftApp.getIsLocked() && !rightApp.getIsFaviterApp() && rightApp
                        .getIsLocked()) {
                    // For a plain left against a locked non-favourite, the locked app goes first.
                    result = 1;
                } else if (!leftApp.getIsFaviterApp() && !leftApp.getIsLocked() && rightApp.getIsFaviterApp() && rightApp
                        .getIsLocked()) {
                    // For a plain left against a locked favourite, the right app goes first.
                    result = 1;
                } else if (!leftApp.getIsFaviterApp() && leftApp.getIsLocked() && rightApp.getIsFaviterApp() && rightApp
                        .getIsLocked()) {
                    // For a locked non-favourite left against a locked favourite, the favourite
                    // goes first.
                    result = 1;
                } else if (!leftApp.getIsFaviterApp() && !leftApp.getIsLocked() && !rightApp.getIsFaviterApp() && !rightApp
                        .getIsLocked()) {
                    // Two apps that are neither favourite nor locked are ordered by label alone.
                    if (leftApp.getAppInfo() == null || rightApp.getAppInfo() == null) {
                        result = 0;
                    } else {
                        result = AppLabelConverter.convert(String.valueOf(leftApp.getAppInfo().loadLabel(AppLockApplication.instance
                                .getPackageManager()))).compareToIgnoreCase(AppLabelConverter.convert(String.valueOf(rightApp
                                .getAppInfo().loadLabel(AppLockApplication.instance.getPackageManager()))));
                    }
                } else if (leftApp.getIsFaviterApp() && leftApp.getIsLocked() && rightApp.getIsFaviterApp() && rightApp
                        .getIsLocked()) {
                    // Two locked favourites are ordered by label.
                    if (leftApp.getAppInfo() == null || rightApp.getAppInfo() == null) {
                        result = 0;
                    } else {
                        result = AppLabelConverter.convert(String.valueOf(leftApp.getAppInfo().loadLabel(AppLockApplication.instance
                                .getPackageManager()))).compareToIgnoreCase(AppLabelConverter.convert(String.valueOf(rightApp
                                .getAppInfo().loadLabel(AppLockApplication.instance.getPackageManager()))));
                    }
                } else if (leftApp.getIsFaviterApp() && leftApp.getIsLocked() && !rightApp.getIsFaviterApp() && rightApp
                        .getIsLocked()) {
                    // Locked favourite before a locked non-favourite.
                    result = -1;
                } else if (leftApp.getIsFaviterApp() || !leftApp.getIsLocked() || rightApp.getIsFaviterApp() || rightApp
                        .getIsLocked()) {
                    // The pairs that still reach here tie without a label check: two locked
                    // non-favourites, and a locked non-favourite against an unlocked favourite in
                    // either order.
                    result = 0;
                }
            }
        }
        // The value is -1, 0, 1 or the compareToIgnoreCase difference, and only its sign matters
        // to a sort.
        return result;
    }
}
