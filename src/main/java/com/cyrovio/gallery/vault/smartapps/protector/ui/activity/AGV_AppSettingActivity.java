/*
 * Builds the settings screen as a list of header rows and id-keyed rows, and holds the dialogs and
 * actions that the row helpers call back into, such as showLockModeDialog, checkForUpdate and
 * requestDeviceAdmin. The switch listener stores the changed switch in changedSwitch before its
 * shared handling runs. handleSwitchToggle reads that field, so it is only meaningful during a
 * switch change. Several actions leave the screen for the system or for a password screen.
 * onResume redraws the list so that whatever changed there shows on return.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.UpdateVersionManafer;
import com.cyrovio.gallery.vault.smartapps.protector.model.AppSettingItem;
import com.cyrovio.gallery.vault.smartapps.protector.service.AppLockAdminReceiver;
import com.cyrovio.gallery.vault.smartapps.protector.service.LockService;
import com.cyrovio.gallery.vault.smartapps.protector.service.UpdateVersionStore;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.adapter.SettingAdapter;
import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.SwitchButton;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;
import com.cyrovio.gallery.vault.smartapps.protector.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * The settings list. Each row's id is its setting id; the helpers AppSettingItemClickListener and
 * AppSettingSwitchListener act on taps and switches by that id.
 */
public class AGV_AppSettingActivity extends BaseActivity {
    /**
     * The application singleton, read here for app-wide values such as the relock time text, the
     * icon setting and whether a newer version is stored.
     */
    AppLockApplication settings;
    /**
     * checkForUpdate sends it message 2 once the user accepts the offered update. The handling of
     * that message is in AppSettingHandler.
     */
    AppSettingHandler handler;
    SettingAdapter adapter;
    // The download address of the update the user confirmed
    String appUrl;
    // The short exit times offered on the wheel
    List<String> wheelItems;
    /**
     * Shared with the adapter and used by requestDeviceAdmin and removeDeviceAdmin, all for the
     * same admin component.
     */
    DevicePolicyManager devicePolicyManager;
    ComponentName adminComponent;
    // The switch whose change is being handled
    private CompoundButton changedSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_app_setting);
        settings = AppLockApplication.getInstance();
        handler = new AppSettingHandler(this);
        // Loaded once here. showShortExitTimeDialog looks up the current relock time text in this
        // list to place the wheel.
        wheelItems = Arrays.asList(getResources().getStringArray(R.array.relock_times));
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, AppLockAdminReceiver.class);
        // The anonymous subclass records the switch before calling the shared listener, so any
        // method that listener reaches can read changedSwitch.
        adapter = new SettingAdapter(this, new AppSettingSwitchListener(this) {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                changedSwitch = button;
                super.onCheckedChanged(button, isChecked);
            }
        }, settings);
        adapter.setDevicePolicyManager(devicePolicyManager);
        adapter.setAdminComponent(adminComponent);

        // Rows built from a title alone are group headers. The others take an id first. The ids
        // are neither consecutive nor in list order (17 comes after 18 and 19), so the helpers
        // must match rows by id, not by position.
        adapter.addItem(new AppSettingItem(getString(R.string.setting_group_lock)));
        adapter.addItem(new AppSettingItem(2, null, null, true, false, null));
        adapter.addItem(new AppSettingItem(4, getString(R.string.setting_lock_mode), getString(R.string.setting_lock_mode_detail), false, true, null));
        adapter.addItem(new AppSettingItem(6, getString(R.string.setting_change_password), getString(R.string.setting_change_password_detail), false, true, null));
        adapter.addItem(new AppSettingItem(getString(R.string.setting_group_advanced)));
        adapter.addItem(new AppSettingItem(9, null, null, true, false, null));
        adapter.addItem(new AppSettingItem(10, getString(R.string.setting_short_exit_time), null, false, false, null));
        adapter.addItem(new AppSettingItem(11, null, null, true, false, null));
        adapter.addItem(new AppSettingItem(12, getString(R.string.setting_device_admin), getString(R.string.setting_device_admin_detail), true, false, null));
        adapter.addItem(new AppSettingItem(18, null, null, true, false, null));
        adapter.addItem(new AppSettingItem(19, null, null, true, false, null));
        adapter.addItem(new AppSettingItem(17, getString(R.string.lockmgr_other_private), getString(R.string.setting_intruder_detail), false, true, null));
        adapter.addItem(new AppSettingItem(getString(R.string.setting_group_about)));
        adapter.addItem(new AppSettingItem(14, getString(R.string.setting_check_update), null, false, true, null));
        adapter.addItem(new AppSettingItem(16, getString(R.string.setting_version), null, false, true, null));
        adapter.addItem(new AppSettingItem(15, getString(R.string.setting_faq), null, false, true, null));
        adapter.addItem(new AppSettingItem(20, getString(R.string.pwdsetting_share_detail), null, false, true, null));
        adapter.addItem(new AppSettingItem(21, getString(R.string.feedback_title), null, false, true, null));
        adapter.addItem(new AppSettingItem(22, getString(R.string.apps_link_title), null, false, true, null));

        ListView list = (ListView) findViewById(R.id.lv_setting);
        list.setAdapter(adapter);
        // The helper gets this activity so it can call the dialog and action methods by row id.
        list.setOnItemClickListener(new AppSettingItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the device admin request, a password screen or an update check
        adapter.notifyDataSetChanged();
    }

    void showLockModeDialog() {
        // Entry 0 is the number mode and entry 1 is the gesture mode. The preselected entry
        // follows isNumberLock.
        CharSequence[] modes = {getString(R.string.pwdsetting_modify_number), getString(R.string.pwdsetting_modify_handler)};
        new AlertDialog.Builder(this).setTitle(R.string.setting_lock_mode)
                .setSingleChoiceItems(modes, AppSettings.isNumberLock() ? 0 : 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed first, because opening a password screen leaves
                        // this screen.
                        dialog.dismiss();
                        // A mode without a password yet takes effect once its password is made
                        if (TextUtils.isEmpty(which == 0 ? AppSettings.getNumberPassword() : AppSettings.getGesturePassword())) {
                            // Nothing is switched here. The check screen sets the lock mode itself
                            // once the new password is confirmed (setNumberLock in
                            // AGV_NumberCheckActivity and AGV_GestureCheckActivity).
                            openPasswordScreen(which == 0);
                        } else {
                            // Choosing the mode that is already active just stores the same value
                            // again.
                            AppSettings.setNumberLock(which == 0);
                        }
                    }
                })
                .setOnDismissListener(new AppSettingDismissListener(this)).show();
    }

    void showChangePasswordDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.setting_change_password)
                .setMessage(R.string.setting_change_password_confirm)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The new password is always made for whichever mode is active right now.
                        openPasswordScreen(AppSettings.isNumberLock());
                    }
                }).show();
    }

    /**
     * The password screen of a lock mode, asked to make a new password; the old one stays until it is made.
     */
    private void openPasswordScreen(boolean numberLock) {
        // With create_password set, the check screens start in create mode even when a password is
        // stored, and they finish back here on success instead of opening the home screen.
        startActivity(new Intent(this, numberLock ? AGV_NumberCheckActivity.class : AGV_GestureCheckActivity.class)
                .putExtra("create_password", true));
    }

    void showShortExitTimeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_short_exit_time, null);
        WheelView wheel = (WheelView) view.findViewById(R.id.wheel_time);
        // The wheel adapter gets this activity, from which it can read wheelItems.
        wheel.setViewAdapter(new AppSettingWheelAdapter(this, this));
        // The wheel starts at the position of the current relock time text in wheelItems.
        // String.valueOf is applied so the lookup compares strings, and false sets the position
        // without a scroll animation.
        wheel.setCurrentItem(wheelItems.indexOf(String.valueOf(settings.getRelockTimeText())), false);
        wheel.addChangingListener(new AppSettingWheelListener(this));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // The OK listener is attached after create() so that it can be given the dialog instance.
        view.findViewById(R.id.btn_ok).setOnClickListener(new AppSettingDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Offers the stored newer version for download; without one, the lock service asks the update
     * server, and the version row shows what it found.
     */
    void checkForUpdate() {
        if (!settings.hasNewVersion()) {
            // Returns right after starting the service. The answer comes back asynchronously, so
            // the user is only told that checking has begun.
            startService(new Intent(this, LockService.class));
            ToastUtil.show(R.string.update_checking);
            return;
        }
        // Index 0 is the newest stored reply, because getUpdateVersions orders by descending id.
        UpdateVersionManafer update = new UpdateVersionStore(this).getUpdateVersions().get(0);
        // Stored in a field before the dialog is shown, so the code behind message 2 can read the
        // address after the user confirms.
        appUrl = update.getUrl();
        // The title takes the version code as its format argument, and the message is the size and
        // the intro on two lines.
        new AlertDialog.Builder(this).setTitle(getString(R.string.update_found, update.getVersioncode()))
                .setMessage(update.getSize() + "\n" + update.getIntro())
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.sendEmptyMessage(2);
                    }
                }).show();
    }

    void showShareDialog() {
        // The same text serves as the subject and as the chooser title.
        String title = getString(R.string.pwdsetting_share_detail);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.pwdsetting_share_text));
        // The system chooser lists every app that accepts plain-text ACTION_SEND.
        startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Shows or hides the launcher icon as the app icon switch says (checked means hidden).
     */
    void handleSwitchToggle() {
        // Inverted, because a checked switch means the icon is hidden.
        boolean show = !changedSwitch.isChecked();
        settings.setShowAppIcon(show);
        // Disabling AGV_SplashActivity removes the launcher entry. DONT_KILL_APP keeps this
        // process alive while the component state changes.
        getPackageManager().setComponentEnabledSetting(new ComponentName(this, AGV_SplashActivity.class),
                show ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    void requestDeviceAdmin() {
        // Opens the system screen that activates this app's admin receiver, showing the
        // explanation text. No result callback is used, and onResume's redraw picks up the
        // outcome.
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.setting_device_admin_explanation));
        startActivity(intent);
    }

    void removeDeviceAdmin() {
        // Deactivates the receiver at once, without a system confirmation screen.
        devicePolicyManager.removeActiveAdmin(adminComponent);
    }

    /**
     * Asks to confirm turning the intruder photo on; cancelling turns the switch back off.
     */
    class SwitchConfirmDialog {
        /**
         * Has to be set before show() is called, because the cancel button acts on it.
         */
        SwitchButton switchButton;

        void show() {
            // Built on the outer activity, because this inner class is not a Context.
            new AlertDialog.Builder(AGV_AppSettingActivity.this)
                    .setMessage(R.string.setting_record_pic_confirm)
                    .setPositiveButton(R.string.ok, null)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switchButton.setChecked(true);
                        }
                    })
                    .setOnDismissListener(new AppSettingDismissListener(AGV_AppSettingActivity.this)).show();
        }
    }
}
