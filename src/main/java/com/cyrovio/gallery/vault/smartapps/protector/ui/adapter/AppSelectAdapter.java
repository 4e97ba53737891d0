/*
 * Shows a picker list of apps, one CommLockInfo per row, where an app counts as chosen when its
 * locked flag is set. The adapter keeps and edits the caller's own list, so whoever passed the
 * list in sees the flags it flips. It must also be set as the ListView's item click listener. On a
 * tap, onItemClick flips the flag, reports the new state to each registered listener and asks the
 * list to redraw, and getView then reads the flag back into the row's checkbox.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * App list of the picker: a tap flips the app's chosen (locked) state and tells every listener.
 */
public class AppSelectAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    public interface OnAppSelectListener {
        void onAppSelected(String packageName);

        void onAppDeselected(String packageName);
    }

    private final LayoutInflater inflater;
    private final PackageManager packageManager;
    private final List<CommLockInfo> lockInfos;
    /**
     * Listeners are called in the order they were added; a listener added twice hears each tap
     * twice.
     */
    private final List<OnAppSelectListener> listeners = new ArrayList<OnAppSelectListener>();

    public AppSelectAdapter(Context context, List<CommLockInfo> lockInfos) {
        this.inflater = LayoutInflater.from(context);
        this.packageManager = context.getPackageManager();
        this.lockInfos = lockInfos;
    }

    public void addOnAppSelectListener(OnAppSelectListener listener) {
        listeners.add(listener);
    }

    @Override
    public int getCount() {
        return lockInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return lockInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the same id names a different app if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = inflater.inflate(R.layout.item_app_select, parent, false);
        }
        CommLockInfo info = lockInfos.get(position);
        ImageView icon = (ImageView) row.findViewById(R.id.iv_icon);
        TextView name = (TextView) row.findViewById(R.id.tv_name);
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(info.getPackageName(), 0);
            icon.setImageDrawable(packageManager.getApplicationIcon(appInfo));
            name.setText(packageManager.getApplicationLabel(appInfo));
        } catch (PackageManager.NameNotFoundException e) {
            name.setText(info.getPackageName());
        }
        ((CheckBox) row.findViewById(R.id.cb_select)).setChecked(info.getIsLocked());
        return row;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommLockInfo info = lockInfos.get(position);
        // The flag is flipped before any listener runs, so listeners see the new state: an
        // unlocked app becomes locked and its package name goes to onAppSelected.
        boolean selected = !info.getIsLocked();
        info.setIsLocked(selected);
        for (OnAppSelectListener listener : listeners) {
            if (selected) {
                listener.onAppSelected(info.getPackageName());
            } else {
                listener.onAppDeselected(info.getPackageName());
            }
        }
        notifyDataSetChanged();
    }
}
