/*
 * Entry screen for the lock features. It shows how many apps the loader finds, badges for the
 * enabled time and Wi-Fi lock rules, and the ON/OFF state of the user lock, and it routes each
 * button to its own screen. onCreate starts the lock service, guarded by a saved flag, and
 * registers a DeviceMyReceiver that onDestroy unregisters, so those two calls pair over the
 * activity's life. onResume rebuilds the badges and the app count each time the screen returns, so
 * changes made in the screens opened from here show up without a manual refresh.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManager;
import com.cyrovio.gallery.vault.smartapps.protector.service.AppLockInfoLoader;
import com.cyrovio.gallery.vault.smartapps.protector.service.DeviceMyReceiver;
import com.cyrovio.gallery.vault.smartapps.protector.service.TimeManagerStore;
import com.cyrovio.gallery.vault.smartapps.protector.service.VisitorService;
import com.cyrovio.gallery.vault.smartapps.protector.service.WifiLockManagerService;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.log.AppLogger;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;
import com.cyrovio.gallery.vault.smartapps.protector.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AGV_GuideActivity extends BaseActivity {

    private TextView guideNum;
    private TextView timeTips;
    private TextView wifiTips;
    private TextView userTips;
    /**
     * Holds the receiver that registerDeviceReceiver returned in onCreate, so onDestroy can
     * unregister that same instance.
     */
    private DeviceMyReceiver deviceReceiver;

    /*
    * Registers DeviceMyReceiver for screen, package and Wi-Fi state events.
     */
    public static DeviceMyReceiver registerDeviceReceiver(Context context) {
        // A new receiver instance is registered on every call; the caller unregisters the one it
        // gets back.
        IntentFilter deviceFilter = new IntentFilter();
        deviceFilter.addAction(Intent.ACTION_SCREEN_OFF);
        deviceFilter.addAction(Intent.ACTION_SCREEN_ON);
        deviceFilter.addAction(Intent.ACTION_USER_PRESENT);
        deviceFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        deviceFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        deviceFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        DeviceMyReceiver deviceMyRec = new DeviceMyReceiver();

        context.registerReceiver(deviceMyRec, deviceFilter);
        // Package events carry a package: URI and only match a filter with that data scheme
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        // The one instance is registered under both filters, so a single unregisterReceiver call
        // on it removes both registrations.
        context.registerReceiver(deviceMyRec, packageFilter);
        return deviceMyRec;
    }

    /**
     * Counts the enabled time rules and Wi-Fi rules and shows each count as a badge. For example,
     * 5 enabled rules show "5" and 0 hides the badge. INVISIBLE rather than GONE keeps the badge's
     * space in the layout. Both stores are built fresh on every call, so the counts come from the
     * current stored data.
     */
    private void refreshTipBadges() {
        TimeManagerStore timeStore = new TimeManagerStore(this);
        WifiLockManagerService wifiLockStore = new WifiLockManagerService(getApplicationContext());

        List<TimeManagerInfo> timeList = timeStore.loadAll();
        //get num by is on
        int timeTipsNum = 0;
        for (TimeManagerInfo info : timeList) {
            if (info.getTimeIsOn())
                timeTipsNum++;
        }

        List<WIFILockManager> wifiLockList = wifiLockStore.getAllManagers();
        //get num by is on
        int wifiTipsNum = 0;
        for (WIFILockManager manager : wifiLockList) {
            if (manager.getIsOn())
                wifiTipsNum++;
        }

        // A count of 100 or more is shown as "99+", so the badge text never exceeds three
        // characters. For example, 120 enabled rules show "99+".
        if (timeTipsNum > 0) {
            timeTips.setVisibility(View.VISIBLE);
            String text = "";
            if (timeTipsNum < 100)
                text = "" + timeTipsNum;
            else
                text = "99+";

            timeTips.setText(text);

        }
        else
            timeTips.setVisibility(View.INVISIBLE);
        if (wifiTipsNum > 0) {
            wifiTips.setVisibility(View.VISIBLE);
            String text = "";
            if (wifiTipsNum < 100)
                text = "" + wifiTipsNum;
            else
                text = "99+";

            wifiTips.setText(text);

        }
        else
            wifiTips.setVisibility(View.INVISIBLE);

        // Shows the application-wide user lock flag, the same flag that toggleLockStatus flips.
        String userText = AppLockApplication.getInstance().isUserLockOn() ? "ON" : "OFF";
        userTips.setText(userText);

    }

    /**
     * 主页应用数量
     */
    private void refreshGuideNum() {
        // loadLockInfos has to run before getLockInfos, which returns the list that load produced.
        // A null list is shown as 0.
        AppLockInfoLoader appLoader = new AppLockInfoLoader(this);
        appLoader.loadLockInfos();
        List<CommLockInfo> installedApps = appLoader.getLockInfos();

        int num = 0;
        if (installedApps == null)
            num = 0;
        else
            num = installedApps.size();

        guideNum.setText(num + "");
    }

    /**
     * Flips the application-wide user lock when the ON/OFF text is tapped. While the help guide is
     * still due, it opens the help instead. With no visitors stored, it shows a toast and leaves
     * the flag unchanged.
     */
    private void toggleLockStatus() {
        if (AppSettings.shouldShowUserHelp()) {
            startActivity(new Intent(this, AGV_UserHelpActivity.class));
        }
        else {
            //判断是否选择
            VisitorService visitorStore = new VisitorService(getApplicationContext());
            if (!visitorStore.hasVisitors()) {
                ToastUtil.show(R.string.lock_done_none);
                return;

            }

            // The label and the saved flag both come from the same newisOn value, so the text
            // shown always matches what is stored.
            boolean newisOn = !AppLockApplication.getInstance().isUserLockOn();

            String userText = newisOn ? "ON" : "OFF";
            userTips.setText(userText);
            AppLockApplication.getInstance().setUserLockOn(newisOn);

        }
    }

    private void openSettings() {
        startActivity(new Intent(this, AGV_AppSettingActivity.class));
    }

    private void openAppLock() {
        startActivity(new Intent(this, AGV_ChooseAppsActivity.class));
    }

    private void openTimeLock() {
        startActivity(new Intent(this, AGV_TimeLockMgrActivity.class));
    }

    private void openUserLock() {
        // 判断是否使用向导
        if (AppSettings.shouldShowUserHelp()) {
            startActivity(new Intent(this, AGV_UserHelpActivity.class));
        }
        else {

            // Reuses the app chooser screen. The two extras, list flag 3 and the user lock title,
            // are what set this launch apart from the plain chooser that openAppLock starts.
            Intent intent = new Intent(this, AGV_ChooseAppsActivity.class);
            intent.putExtra("app_list_flag", 3);
            intent.putExtra("model_name", this.getString(R.string.lock_user));

            startActivity(intent);
        }
    }

    private void openWifiLock() {
        startActivity(new Intent(this, AGV_WifiLockMgrActivity.class));
    }

    @Override
    public void onClickEvent(View v) {
        // Each known id runs its action first. super.onClickEvent then runs for every view,
        // including ids not listed here.
        switch (v.getId()) {
            case R.id.btn_setting:
                openSettings();
                break;
            case R.id.btn_app_lock:
                openAppLock();
                break;
            case R.id.btn_time_lock:
                openTimeLock();
                break;
            case R.id.btn_wifi_lock:
                openWifiLock();
                break;
            case R.id.btn_user_lock:
                openUserLock();
                break;
            case R.id.tv_tips_user:
                toggleLockStatus();
                break;
            default:
                break;
        }
        super.onClickEvent(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_guide);
        guideNum = (TextView)findViewById(R.id.guide_num);
        timeTips = (TextView)findViewById(R.id.tv_tips_time);
        wifiTips = (TextView)findViewById(R.id.tv_tips_wifi);
        userTips = (TextView)findViewById(R.id.tv_tips_user);

        //主页加载时, 判断是否是第一次使用, 使服务初始化
        startLockService();
        deviceReceiver = registerDeviceReceiver(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(deviceReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The flag is cleared right after the screen is started, so the secret config screen opens
        // once per pending request rather than on every resume.
        if (AppLockApplication.getInstance().isSecretConfigPending()) {
            startActivity(new Intent(this, AGV_SecretConfig.class));
            AppLockApplication.getInstance().setSecretConfigPending(false);
        }

        refreshTipBadges();

        refreshGuideNum();
        MobclickAgent.onResume(this);
        super.onResume();
    }

    /**
     * 服务未启动, 则启动服务
     */
    public void startLockService() {
        // The flag (cleared when the process starts and when the service stops), not a live check,
        // decides whether to start.
        if (!AppSettings.isLockServiceStarted()) {

            AppLogger.log("mira", "testService_start");
            // An implicit action intent narrowed by setPackage to this app's own package.
            startService(new Intent(
                    "com.cyrovio.gallery.vault.smartapps.protector.service.LockService").setPackage("com.cyrovio.gallery.vault.smartapps.protector"));
            AppSettings.setLockServiceStarted(true);
        }
    }
}
