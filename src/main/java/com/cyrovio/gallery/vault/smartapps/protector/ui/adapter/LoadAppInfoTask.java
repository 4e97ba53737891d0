/*
 * Fills in ApplicationInfo for a copy of the adapter's lock entries on a background thread, then
 * trims the adapter's list to the entries that resolved. The copy holds the same entry objects as
 * the shown list, so rows pick up labels and icons as they load; the rows are refreshed during the
 * loop and once more at the end.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LoadAppInfoTask extends AsyncTask<Void, Void, Void> {

    final AppLockAdapter adapter;
    // The background works on this copy; the shown list changes only on the UI thread.
    final List<CommLockInfo> infos;

    LoadAppInfoTask(AppLockAdapter adapter) {
        this.adapter = adapter;
        this.infos = new ArrayList<CommLockInfo>(adapter.lockInfos);
    }

    protected Void loadAppInfos(Void... params) {
        // Index i counts surviving entries: after a removal it points at a later entry, so a
        // refresh is posted whenever an entry that loads sits at index 0, 7, 14 and so on.
        for (int i = 0; i < this.infos.size(); ++i) {
            CommLockInfo lock = infos.get(i);
            ApplicationInfo appInfo = null;
            try {
                appInfo = this.adapter.packageManager.getApplicationInfo(
                        lock.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Dropped from the copy; refreshList drops it from the shown list.
                this.infos.remove(lock);
                // stay on this index, the next entry has moved into it
                --i;
                continue;
            }
            if (appInfo != null && this.adapter.packageManager.getApplicationIcon(appInfo) != null) {
                lock.setAppInfo(appInfo);
                if (i % 7 == 0) {
                    adapter.activity.runOnUiThread(new RefreshRunnable(this));

                }
            } else {
                infos.remove(lock);
                --i;
            }
        }
        return null;
    }

    protected void refreshList(Void res) {
        // Removes from the shown list every entry missing from the copy, that is, those whose app
        // could not be found or had no icon.
        adapter.lockInfos.retainAll(infos);
        // Only mode 1 is re-sorted here; the other modes keep the order they already set.
        if (this.adapter.sortMode == 1) {
            Collections.sort(adapter.lockInfos, AppLockApplication.lockInfoComparator);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return this.loadAppInfos(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        this.refreshList(aVoid);
    }

}
