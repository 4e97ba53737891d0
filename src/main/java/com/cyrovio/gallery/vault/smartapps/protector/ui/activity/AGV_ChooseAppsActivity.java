/*
 * Loads the app list for the lock selected by app_list_flag and counts the locked entries for the
 * header. It then hands the list to AppSelectAdapter, which also handles row clicks. Each saved
 * target adds its own select listener that stores changes. For an unsaved time or Wi-Fi lock, only
 * the counting listener is added, and the list is the shared one that getChosenApps seeds once in
 * AppLockApplication. The counting listener is left out for the visitor target.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManager;
import com.cyrovio.gallery.vault.smartapps.protector.service.AppLockInfoLoader;
import com.cyrovio.gallery.vault.smartapps.protector.service.TimeLockStore;
import com.cyrovio.gallery.vault.smartapps.protector.service.TimeManagerStore;
import com.cyrovio.gallery.vault.smartapps.protector.service.VisitorService;
import com.cyrovio.gallery.vault.smartapps.protector.service.WifiLockInfoService;
import com.cyrovio.gallery.vault.smartapps.protector.service.WifiLockManagerService;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.AppSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * App picker. The extra app_list_flag sets what a choice changes: none = the app lock, 1 = a time
 * lock (ext_time_id), 2 = a Wi-Fi lock (ext_wifi_id), 3 = the visitor lock. A new time or Wi-Fi lock
 * has no id yet: its choice goes back through AppLockApplication.setChosenApps.
 */
public class AGV_ChooseAppsActivity extends BaseActivity {
    TextView countText;
    /**
     * Computed in onCreate from the loaded list and shown in countText.
     */
    int selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_choose_apps);
        countText = (TextView) findViewById(R.id.tv_count);
        // When set, this extra replaces the screen title.
        String modelName = getIntent().getStringExtra("model_name");
        if (modelName != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(modelName);
        }

        List<CommLockInfo> lockInfos;
        AppSelectAdapter.OnAppSelectListener listener = null;
        // Any flag value without a case, including the default 0, goes to the main app lock.
        switch (getIntent().getIntExtra("app_list_flag", 0)) {
            case 1: {
                // Read as a Serializable, so a missing extra gives null, which marks a time lock
                // that is not saved yet.
                Long timeId = (Long) getIntent().getSerializableExtra("ext_time_id");
                if (timeId == null) {
                    lockInfos = getChosenApps();
                } else {
                    TimeManagerStore timeStore = new TimeManagerStore(this);
                    TimeManagerInfo info = timeStore.findById(timeId);
                    // The time lock's apps come with their lock state. The listener gets the time
                    // lock store and this lock's entry to write changes.
                    lockInfos = timeStore.getAppLocksWithLockState(info);
                    listener = new TimeLockSelectListener(this, new TimeLockStore(this), info);
                }
            }
            break;
            case 2: {
                Long wifiId = (Long) getIntent().getSerializableExtra("ext_wifi_id");
                if (wifiId == null) {
                    lockInfos = getChosenApps();
                } else {
                    WifiLockManagerService managerService = new WifiLockManagerService(this);
                    WIFILockManager manager = managerService.getManagerById(wifiId);
                    // Same pattern as the time lock, with Wi-Fi lock services keyed by wifiId.
                    lockInfos = managerService.getAppLockInfosForManager(wifiId);
                    listener = new AppLockAddListener(this, manager, new WifiLockInfoService(this));
                }
            }
            break;
            case 3: {
                VisitorService visitorService = new VisitorService(this);
                // The same VisitorService instance feeds the list and the listener.
                lockInfos = visitorService.getAppLockInfos();
                listener = new ChooseAppsSelectListener(this, visitorService);
            }
            break;
            default: {
                AppLockInfoLoader loader = AppLockApplication.getInstance().getAppLockInfoLoader();
                // The application's shared loader is reloaded so that the list reflects the
                // current lock state. Its listener receives the same loader.
                loader.loadLockInfos();
                lockInfos = loader.getLockInfos();
                listener = new ChooseAppsServiceListener(this, loader);
            }
            break;
        }
        // A loader may yield null. An empty list keeps the adapter and the count loop working.
        if (lockInfos == null) {
            lockInfos = new ArrayList<CommLockInfo>();
        }
        // For example, with 3 of 10 apps locked the header starts at 3.
        for (CommLockInfo info : lockInfos) {
            if (info.getIsLocked()) {
                selectedCount++;
            }
        }
        // Concatenated with an empty string because setText(int) would treat the number as a
        // string resource id.
        countText.setText("" + selectedCount);

        AppSelectAdapter adapter = new AppSelectAdapter(this, lockInfos);
        if (listener != null) {
            adapter.addOnAppSelectListener(listener);
        }
        // The visitor listener counts by itself
        if (!(listener instanceof ChooseAppsSelectListener)) {
            adapter.addOnAppSelectListener(new ChooseAppsCountListener(this));
        }
        ListView appList = (ListView) findViewById(R.id.lv_apps);
        appList.setAdapter(adapter);
        // The adapter is also the row click listener, so selection state changes inside it.
        appList.setOnItemClickListener(adapter);
    }

    /**
     * The apps chosen so far for a lock that is not saved yet, all unchosen the first time.
     */
    private List<CommLockInfo> getChosenApps() {
        // Loaded only on the first visit for an unsaved lock. Later visits reuse the stored list,
        // with the user's earlier choices still in it.
        List<CommLockInfo> chosen = AppLockApplication.getInstance().getChosenApps();
        if (chosen == null) {
            AppLockInfoLoader loader = new AppLockInfoLoader(this);
            loader.loadLockInfos();
            chosen = loader.getLockInfos();
            if (chosen == null) {
                chosen = new ArrayList<CommLockInfo>();
            }
            // Clears the lock flags copied from the main app lock, so a new lock starts with no
            // apps chosen.
            for (CommLockInfo info : chosen) {
                info.setIsLocked(false);
            }
            // Stored in the application so that a later visit works on the same objects.
            AppLockApplication.getInstance().setChosenApps(chosen);
        }
        return chosen;
    }
}
