package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;

import java.util.Collections;

/**
 * Fills in app info off the main thread. It removes packages that are not found or have no icon,
 * and refreshes the list on the UI thread every 7th index.
 */
class LoadAppInfoTask extends AsyncTask<Void, Void, Void> {

    final AppLockAdapter adapter;

    LoadAppInfoTask(AppLockAdapter adapter) {
        this.adapter = adapter;
    }

    protected Void loadAppInfos(Void... params) {
        for (int i = 0; i < this.adapter.lockInfos.size(); ++i) {
            CommLockInfo lock = adapter.lockInfos.get(i);
            ApplicationInfo appInfo = null;
            try {
                appInfo = this.adapter.packageManager.getApplicationInfo(
                        lock.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // The shared list is changed on a background thread while the UI thread may be
                // reading it.
                this.adapter.lockInfos.remove(lock);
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
                adapter.lockInfos.remove(lock);
                --i;
            }
        }
        // Default-order sorting happens only in mode 1, and only after every entry has been
        // resolved.
        if (adapter.sortMode == 1) {
            Collections.sort(adapter.lockInfos, AppLockApplication.lockInfoComparator);
        }
        return null;
    }

    protected void refreshList(Void res) {
        if (this.adapter.sortMode == 1) {
            adapter.notifyDataSetChanged();
        }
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
