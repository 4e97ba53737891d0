/*
 * Backs a list of apps that can be locked: each row shows an entry's icon, label and lock
 * checkbox, and tapping the row locks or unlocks that package. The entries come from
 * AppLockInfoLoader at construction, and LoadAppInfoTask then fills in their application info in
 * the background and trims entries whose app cannot be resolved. Lock and unlock go through the
 * LockCallback, which forwards to the same loader, and each change is logged as an analytics
 * event. While AppSettings reports that usage access is still needed, a lock first shows a dialog,
 * and UsageAccessDialogListener completes the lock from its OK button.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.service.AppLockInfoLoader;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;
import com.gc.materialdesign.views.CheckBox;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * APP锁定
 */
public class AppLockAdapter extends BaseAdapter {

    /**
     * Caches one row's views; the holder is the tag of both the inflated row and its clickable
     * layout.
     */
    class AppHolder {
        View row;
        ImageView icon;
        TextView title;
        TextView detail;
        CheckBox lockCheck;
    }

    /**
     * A new instance is bound to one entry on each getView call; the click reads the row's holder
     * from the clicked view's tag.
     */
    class AppClickListener implements
            View.OnClickListener {

        // enclosing adapter, used by the permission dialog listener
        final AppLockAdapter adapter = AppLockAdapter.this;
        CommLockInfo info;

        public AppClickListener(CommLockInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            AppHolder holder = (AppHolder) v.getTag();
            // Branches on the entry's stored lock state, not on what the checkbox shows.
            if (this.info.getIsLocked()) {
                holder.lockCheck.setChecked(false);
                callback.onUnlock(info.getPackageName());
                logEvent("unlock", info.getPackageName());
            } else {
                // The lock waits for the dialog's OK button; the dialog has no other button
                // listener, so dismissing it leaves the box unchecked and nothing locked.
                if (AppSettings.needsUsageAccess()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("To lock your apps, It needs a permission. Please allow access permission for this app.")
                            .setTitle(" Usage Access Request");
                    builder.setPositiveButton(R.string.ok, new UsageAccessDialogListener(this, holder));
                    builder.create().show();
                } else {
                    holder.lockCheck.setChecked(true);
                    callback.onLock(info.getPackageName());
                    logEvent("lock", info.getPackageName());
                }
            }
        }
    }

    public interface LockCallback {
        void onUnlock(String pkgName);

        void onLock(String pkgName);
    }

    private LayoutInflater inflater;
    /**
     * Both comparators hold this adapter to reach its PackageManager, which initialize sets before
     * any sort can run.
     */
    private Comparator<CommLockInfo> nameComparator =
            new NameComparator(this);
    private Comparator<CommLockInfo> installComparator =
            new InstallTimeComparator(this);
    Activity activity;
    PackageManager packageManager;
    AppLockInfoLoader lockInfoLoader;
    List<CommLockInfo> lockInfos;

    /**
     * Mode 1 keeps the loader's order, which the background task re-sorts with the application
     * comparator; mode 2 sorts by label and mode 3 by first install time.
     */
    int sortMode = 1;
    LockCallback callback;
    private Resources resources;

    public AppLockAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.resources = this.activity.getResources();
        initialize();
    }

    /**
     * Order matters: lockInfos must be set before loadAppInfoAsync, because the task copies that
     * list in its constructor.
     */
    private void initialize() {
        packageManager = activity.getPackageManager();
        lockInfoLoader = new AppLockInfoLoader(activity);

        lockInfoLoader.loadLockInfos();
        lockInfos = lockInfoLoader.getLockInfos();

        loadAppInfoAsync();

        this.callback = new AppLockCallback(this);
    }

    private void loadAppInfoAsync() {
        new LoadAppInfoTask(this).execute();
    }

    @SuppressLint("InflateParams")
    private View createView() {
        View row = this.inflater.inflate(R.layout.item_applock, null);
        AppHolder holder = new AppHolder();
        holder.row = row.findViewById(R.id.layout_item);
        holder.icon = (ImageView) row.findViewById(R.id.iv_icon);
        holder.title = (TextView) row.findViewById(R.id.tv_title);
        holder.detail = (TextView) row.findViewById(R.id.tv_detail);
        holder.lockCheck = (CheckBox) row.findViewById(R.id.iv_lock);
        row.setTag(holder);
        return row;
    }

    public CommLockInfo getItemAt(int position) {
        return this.lockInfos.get(position);
    }

    /**
     * Sends the event name to MobclickAgent with the package name under the key "pkg".
     */
    public void logEvent(final String what, String pkg) {
        final Map<String, String> args = new HashMap<>();
        args.put("pkg", pkg);
        MobclickAgent.onEvent(this.activity, what, args);
    }

    /**
     * Mode 1 swaps the loader's list back in and reruns the background load, so its sorting
     * happens when that task finishes; modes 2 and 3 sort in place at once. Any other value only
     * refreshes the rows. Nothing happens at all before lockInfos exists.
     */
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
        if (this.lockInfos != null) {
            switch (this.sortMode) {
                case 1:
                    this.lockInfos = this.lockInfoLoader.getLockInfos();
                    this.loadAppInfoAsync();
                    break;
                case 2:
                    Collections.sort(this.lockInfos,
                            this.nameComparator);
                    break;
                case 3:
                    Collections.sort(this.lockInfos,
                            this.installComparator);
                    break;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.lockInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an entry's id changes whenever the list is re-sorted or
        // trimmed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = this.createView();
        }
        AppHolder holder = (AppHolder) row.getTag();
        CommLockInfo info = getItemAt(position);
        ApplicationInfo appInfo = info.getAppInfo();
        // Entries whose app info has not loaded yet show their package name and no icon.
        if (appInfo != null) {
            holder.icon.setImageDrawable(this.packageManager.getApplicationIcon(appInfo));
            holder.title.setText(this.packageManager.getApplicationLabel(appInfo));
        } else {
            holder.icon.setImageDrawable(null);
            holder.title.setText(info.getPackageName());
        }
        holder.lockCheck.setChecked(info.getIsLocked());
        // onClick casts the clicked view's tag to AppHolder, so the clickable layout must carry
        // the holder as well as the row.
        holder.row.setTag(holder);
        // A fresh listener on every bind keeps a recycled row from acting on the entry it showed
        // before.
        holder.row.setOnClickListener(new AppClickListener(info));
        return row;
    }
}
