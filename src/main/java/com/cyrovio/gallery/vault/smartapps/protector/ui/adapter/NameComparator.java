/*
 * Orders lock entries by their app labels, ignoring case, after passing each label through
 * AppLabelConverter.convert.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppLabelConverter;

import java.util.Comparator;

class NameComparator implements Comparator {

    final AppLockAdapter adapter;

    NameComparator(AppLockAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareByLabel(CommLockInfo lockInfo1,
                              CommLockInfo lockInfo2) {

        // Labels are loaded again from the PackageManager on every comparison. An entry whose app
        // info has not loaded yet compares as equal to any other entry.
        if (lockInfo1.getAppInfo() != null && lockInfo2.getAppInfo() != null) {
            String label1 = AppLabelConverter.convert(String.valueOf(lockInfo1.getAppInfo().loadLabel(this.adapter.packageManager)));
            String label2 = AppLabelConverter.convert(String.valueOf(lockInfo2.getAppInfo().loadLabel(this.adapter.packageManager)));
            return label1.compareToIgnoreCase(label2);
        } else {
            return 0;
        }

    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareByLabel((CommLockInfo) o1,
                (CommLockInfo) o2);
    }
}
