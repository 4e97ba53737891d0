/*
 * Creates a Wi-Fi lock: the user picks an SSID on a cyclic wheel, names the lock and chooses apps
 * in AGV_ChooseAppsActivity. onCreate fills the wheel with configured networks that no lock uses
 * yet, closes the screen if none remain, then clears the application's chosen-app list. Each
 * onResume counts the locked apps in that shared list, and Done saves the manager with one entry
 * per locked app only when the count is not zero.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManager;
import com.cyrovio.gallery.vault.smartapps.protector.utils.ToastUtil;
import com.cyrovio.gallery.vault.smartapps.protector.service.WifiLockInfoService;
import com.cyrovio.gallery.vault.smartapps.protector.service.WifiLockManagerService;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class AGV_WifiLockEditActivity extends BaseActivity {
    private WheelView wheelView;
    String[] ssidNames;
    private TextView appCountText;
    private EditText nameEdit;
    private WifiLockManagerService wifiLockService;
    int lockedCount;
    private AGV_WifiLockEditActivity activity;
    private List<CommLockInfo> lockInfos;

    // Keeps only the SSIDs that have no wifi lock yet
    private List<String> filterUnusedSsids(List<String> ssidList) {
        List<String> list = new ArrayList<String>();
        List<WIFILockManager> usedSsids = wifiLockService.getAllManagers();
        // Each configured SSID is compared with equals against every saved manager; for example,
        // configured [Home, Office, Cafe] with a lock on Office leaves [Home, Cafe], in input
        // order.
        for (String ssid : ssidList) {
            boolean unUsed = true;
            for (WIFILockManager m : usedSsids) {
                if (m.getSsidName().equals(ssid)) {
                    unUsed = false;
                }
            }
            if (unUsed) {
                list.add(ssid);
            }
        }
        return list;
    }

    /**
     * Recounts from zero on each call, counting only entries whose getIsLocked is true; a null
     * list gives 0, which Done rejects.
     */
    private void refreshAppCount() {
        lockedCount = 0;
        lockInfos = AppLockApplication.getInstance().getChosenApps();
        if (lockInfos != null) {
            for (CommLockInfo info : lockInfos) {
                if (info.getIsLocked()) {
                    lockedCount++;
                }
            }
        }
        appCountText.setText(String.format(getResources().getString(R.string.time_edit_apps), lockedCount));
    }

    private void setWheelListener(WheelView wheel, final String str) {
        wheel.addChangingListener(new WheelValueListener(this));
    }

    private void initWheel() {
        int index = 0;
        List<String> ssidList;
        try {
            // Any exception while reading the configured networks is treated the same as an empty
            // list.
            ssidList = filterUnusedSsids(wifiLockService.getConfiguredWifiSsids());
        } catch (Exception e) {
            ssidList = null;
        }
        // With no network to offer, the screen finishes, and ssidNames and wheelView stay null.
        if (ssidList == null || ssidList.size() == 0) {
            finish();
            return;
        }
        // The array keeps the filtered order, so wheel index i maps to ssidNames[i] in
        // saveWifiLock and on the app-choice button.
        ssidNames = new String[ssidList.size()];
        for (String m : ssidList) {
            ssidNames[index] = m;
            index++;
        }
        wheelView = (WheelView) findViewById(R.id.wv_wifi);

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(activity, ssidNames);
        adapter.setItemResource(R.layout.item_wheel_wifi);
        adapter.setItemTextResource(R.id.tv_text);
        wheelView.setViewAdapter(adapter);
        wheelView.setCyclic(true);

        setWheelListener(wheelView, "hour");
        wheelView.addChangingListener(new WheelChangedListener(this));

        wheelView.addClickingListener(new WheelItemSelectListener(this));
        wheelView.addScrollingListener(new WheelScrollStateListener(this));
    }

    private void saveWifiLock() {
        // A null editor text becomes an empty name.
        String name = nameEdit.getText() != null ? nameEdit.getText().toString() : "";
        String ssidName = ssidNames[wheelView.getCurrentItem()];
        WIFILockManager m = new WIFILockManager();
        m.setIsOn(true);
        m.setLockName(name);
        m.setSsidName(ssidName);
        WifiLockInfoService lockedService = new WifiLockInfoService(activity);
        // Only a positive id counts as a successful insert; rows already tied to that id are then
        // cleared, and one WIFILockInfo is written per locked app, keyed by the id as a string.
        long id = wifiLockService.insertManager(m);
        if (id > 0 && lockInfos != null) {
            m.setId(id);
            lockedService.deleteLockInfosByManager(m);
            for (CommLockInfo info : lockInfos) {
                if (info.getIsLocked()) {
                    lockedService.saveLockInfo(new WIFILockInfo(null, id + "", info.getPackageName()));
                }
            }
        }

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
            }
            break;
            case R.id.btn_enter_app: {
                Intent intent = new Intent(activity, AGV_ChooseAppsActivity.class);
                // Flag 2 carries the current SSID as model_name and no id; refreshAppCount reads
                // the chosen-app list again when this screen resumes.
                intent.putExtra("app_list_flag", 2);
                intent.putExtra("model_name", ssidNames[wheelView.getCurrentItem()]);
                startActivity(intent);
            }
            break;
            case R.id.btn_done: {
                // lockedCount is the value from the last onResume; zero shows a toast and keeps
                // the screen open.
                if (lockedCount != 0) {
                    saveWifiLock();
                    finish();
                } else {
                    ToastUtil.show(R.string.lock_done_none);
                }
            }
            break;
        }
        super.onClickEvent(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_wifilock_edit);
        activity = this;
        wifiLockService = new WifiLockManagerService(getApplicationContext());
        nameEdit = (EditText) findViewById(R.id.et_lockname);
        appCountText = (TextView) findViewById(R.id.tv_app_num);
        // The wheel is built before the chosen-app list is cleared, so the first onResume recount
        // starts at 0.
        initWheel();
        AppLockApplication.getInstance().setChosenApps(null);
    }

    @Override
    protected void onResume() {
        refreshAppCount();
        super.onResume();
    }

}
