/*
 * Builds a new time lock or edits a stored one. Four cyclic wheels give the start and end as
 * minutes since midnight, and seven day cells show the characters of weekBits. The repeat switch
 * follows whether any day is set. onResume counts the locked entries in the application's
 * chosen-app list each time the screen comes back. Done saves only when that count is above zero:
 * it writes the time record first, then rebuilds that record's per-app locks.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.CommLockInfo;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfo;
import com.cyrovio.gallery.vault.smartapps.protector.service.TimeLockStore;
import com.cyrovio.gallery.vault.smartapps.protector.service.TimeManagerStore;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.SwitchButton;
import com.cyrovio.gallery.vault.smartapps.protector.utils.ToastUtil;

import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Creates a time lock, or edits the one given as lock_time_id: its start and end time, its days
 * (weekBits, Sunday first; none chosen means repeat is off and the lock holds every day) and its apps,
 * chosen in the picker and kept in AppLockApplication's chosen apps until Done saves them.
 */
public class AGV_TimeLockEditActivity extends BaseActivity {
    /**
     * Holds one '1' or '0' for each day and is written back as a string on save. The loops read
     * indexes 0 to 6, so the stored string must have at least seven characters.
     */
    char[] weekBits;
    private TimeManagerInfo info;
    private TimeManagerStore timeStore;
    private WheelView startHour, startMinute, endHour, endMinute;
    private final TextView[] dayViews = new TextView[7];
    private SwitchButton repeatSwitch;
    private int chosenCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_timelock_edit);
        timeStore = new TimeManagerStore(this);
        // The id is read as a Serializable Long, so a missing extra gives null and a new lock.
        Long id = (Long) getIntent().getSerializableExtra("lock_time_id");
        // The null check below covers both a missing id and a lookup that yields nothing.
        info = id == null ? null : timeStore.findById(id);
        List<CommLockInfo> chosen = null;
        if (info == null) {
            // A new lock runs from minute 0 to minute 0 with all seven days set. Its id is null,
            // so save() inserts it instead of replacing a record.
            info = new TimeManagerInfo(null, 0, 0, "1111111", true);
        } else {
            chosen = timeStore.getAppLocksWithLockState(info);
        }
        // For a new lock this passes null, and onResume counts a null list as zero apps.
        AppLockApplication.getInstance().setChosenApps(chosen);
        weekBits = info.getWeekBits().toCharArray();

        // Stored minutes are split into wheel positions; for example, 615 gives hour 10 and minute
        // 15.
        startHour = initWheel(R.id.wv_start_hour, 24, info.getStartTime() / 60);
        startMinute = initWheel(R.id.wv_start_minute, 60, info.getStartTime() % 60);
        endHour = initWheel(R.id.wv_end_hour, 24, info.getEndTime() / 60);
        endMinute = initWheel(R.id.wv_end_minute, 60, info.getEndTime() % 60);

        ViewGroup week = (ViewGroup) findViewById(R.id.layout_week);
        String[] days = getResources().getStringArray(R.array.time_week_days);
        // Each cell takes an equal share of the row through weight 1. The day-name array must have
        // at least seven entries.
        for (int i = 0; i < 7; i++) {
            dayViews[i] = new TextView(this);
            dayViews[i].setText(days[i]);
            dayViews[i].setOnClickListener(new TimeLockDayClickListener(this, i));
            week.addView(dayViews[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        repeatSwitch = (SwitchButton) findViewById(R.id.sb_repeat);
        // This runs before the switch listener is attached, so the initial setChecked does not
        // reach TimeLockEditSwitchListener.
        updateWeekState();
        repeatSwitch.setOnCheckedChangeListener(new TimeLockEditSwitchListener(this));
    }

    /**
     * Labels the positions "00" up to count-1 and selects the stored value. Because the wheel is
     * cyclic, 23 scrolls on to 00.
     */
    private WheelView initWheel(int id, int count, long current) {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            items[i] = String.format("%02d", i);
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, items);
        adapter.setItemResource(R.layout.item_wheel_wifi);
        adapter.setItemTextResource(R.id.tv_text);
        WheelView wheel = (WheelView) findViewById(id);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(true);
        wheel.setCurrentItem((int) current, false);
        wheel.addChangingListener(new TimeLockWheelChangedListener(this));
        wheel.addChangingListener(new TimeLockWheelLogListener(this));
        wheel.addClickingListener(new TimeLockWheelItemListener(this));
        wheel.addScrollingListener(new TimeLockWheelScrollListener(this));
        return wheel;
    }

    /**
     * Shows each day's state; the repeat switch is checked (off) exactly when no day is chosen.
     */
    void updateWeekState() {
        for (int i = 0; i < 7; i++) {
            dayViews[i].setBackgroundResource(weekBits[i] == '1' ? R.drawable.time_week_check : R.drawable.time_week_bg);
        }
        // For example, "0000000" checks the switch and "0100000" unchecks it.
        repeatSwitch.setChecked(new String(weekBits).indexOf('1') < 0);
    }

    void applySwitchOn() {
        updateWeekState();
    }

    void applySwitchOff() {
        // When no day is set, all seven are set to '1'; otherwise weekBits stays as it is.
        if (new String(weekBits).indexOf('1') < 0) {
            weekBits = "1111111".toCharArray();
        }
    }

    @Override
    protected void onResume() {
        // The count is rebuilt on each resume, so it shows the list as it is on return. Only
        // entries marked locked count: three apps with two locked give 2.
        chosenCount = 0;
        List<CommLockInfo> chosen = AppLockApplication.getInstance().getChosenApps();
        if (chosen != null) {
            for (CommLockInfo app : chosen) {
                if (app.getIsLocked()) {
                    chosenCount++;
                }
            }
        }
        ((TextView) findViewById(R.id.tv_app_num)).setText(getString(R.string.time_edit_apps, chosenCount));
        super.onResume();
    }

    private void save() {
        // The times are stored as hour*60+minute; for example, 22:30 becomes 1350.
        info.setStartTime(startHour.getCurrentItem() * 60 + startMinute.getCurrentItem());
        info.setEndTime(endHour.getCurrentItem() * 60 + endMinute.getCurrentItem());
        info.setWeekBits(new String(weekBits));
        if (info.getId() == null) {
            timeStore.insert(info);
        } else {
            timeStore.saveOrReplace(info);
        }
        // The record's old per-app locks are deleted, then one is added for each chosen app still
        // marked locked, so apps that were unticked drop out. The chosen list is not null here,
        // because save runs only after onResume counted a locked entry in it.
        TimeLockStore lockStore = new TimeLockStore(this);
        lockStore.deleteByTimeManager(info);
        for (CommLockInfo app : AppLockApplication.getInstance().getChosenApps()) {
            if (app.getIsLocked()) {
                lockStore.addLock(app.getPackageName(), info);
            }
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_enter_app: {
                Intent intent = new Intent(this, AGV_ChooseAppsActivity.class);
                intent.putExtra("app_list_flag", 1);
                intent.putExtra("model_name", getString(R.string.time_lock));
                startActivity(intent);
            }
            break;
            case R.id.btn_done: {
                // chosenCount comes from the last onResume. With no locked app, nothing is saved
                // and the screen stays open.
                if (chosenCount != 0) {
                    save();
                    finish();
                } else {
                    ToastUtil.show(R.string.lock_done_none);
                }
            }
            break;
        }
        super.onClickEvent(v);
    }
}
