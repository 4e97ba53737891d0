/*
 * Lists every stored Wi-Fi lock with its name, SSID and an on/off switch. Adding a lock opens the
 * edit screen only while Wi-Fi is on; otherwise a dialog offers to turn it on. The service and
 * adapter are rebuilt in onResume, so changes made on other screens show when the user returns.
 * isOpen and openView track an item whose delete button is showing. A plain tap on an item opens
 * the app chooser for that lock.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.WIFILockManager;
import com.cyrovio.gallery.vault.smartapps.protector.service.WifiLockInfoService;
import com.cyrovio.gallery.vault.smartapps.protector.service.WifiLockManagerService;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.SwitchButton;

import java.util.List;

/**
 * Lists the Wi-Fi locks; each can be toggled, deleted after a long press, or opened to choose its
 * apps. The list is read again on every resume.
 */
public class AGV_WifiLockMgrActivity extends BaseActivity {
    /**
     * Recreated in every onResume together with the adapter.
     */
    WifiLockManagerService lockManagerService;
    WifiLockAdapter adapter;
    private ListView listView;

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_add_wifilock:
                if (lockManagerService.isWifiEnabled()) {
                    startActivity(new Intent(this, AGV_WifiLockEditActivity.class));
                } else {
                    askToEnableWifi();
                }
                break;
        }
        super.onClickEvent(v);
    }

    private void askToEnableWifi() {
        // Reuses the new-app tip layout and relabels its lock button as the Wi-Fi enable action.
        View view = getLayoutInflater().inflate(R.layout.dialog_tips_lock, null);
        ((TextView) view.findViewById(R.id.tv_tips_message)).setText(R.string.wifi_off_message);
        TextView enable = (TextView) view.findViewById(R.id.btn_tips_lock);
        enable.setText(R.string.wifi_turn_on);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        enable.setOnClickListener(new EnableWifiClickListener(this, dialog));
        view.findViewById(R.id.btn_tips_cancel).setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.setOnDismissListener(new NoopDismissListener(this));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_wifilock_mgr);
        listView = (ListView) findViewById(R.id.listview);
        // The touch listener watches the whole list, apart from the per-row click and long-press
        // listeners.
        listView.setOnTouchListener(new WifiLockTouchListener(this));
    }

    @Override
    protected void onResume() {
        // Rebuilding here reads the stored locks again each time the screen returns. The old
        // adapter, with any delete button it had open, is dropped.
        lockManagerService = new WifiLockManagerService(getApplicationContext());
        adapter = new WifiLockAdapter(lockManagerService.getAllManagers());
        listView.setAdapter(adapter);
        super.onResume();
    }

    class WifiLockAdapter extends BaseAdapter {
        final List<WIFILockManager> items;
        /**
         * One listener instance serves every row. getView puts the row's lock in the switch's tag
         * before attaching the listener.
         */
        private final WifiLockSwitchListener switchListener = new WifiLockSwitchListener(AGV_WifiLockMgrActivity.this);
        /** Set by a long press: the click that ends it is swallowed. */
        boolean isOpen;
        View openView;

        WifiLockAdapter(List<WIFILockManager> items) {
            this.items = items;
        }

        /**
         * Does nothing when no delete button is showing; otherwise it hides the button and forgets
         * it.
         */
        void closeOpenItem() {
            if (openView != null) {
                openView.setVisibility(View.GONE);
                openView = null;
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift after a row is deleted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WifiLockViewHolder h;
            // A new row inflates its layout once and keeps its views in a holder; a recycled row
            // reads them back from its tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_wifilock, parent, false);
                h = new WifiLockViewHolder();
                h.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                h.ssidText = (TextView) convertView.findViewById(R.id.tv_ssid);
                h.switchView = (SwitchButton) convertView.findViewById(R.id.iv_check);
                h.deleteButton = convertView.findViewById(R.id.btn_del);
                convertView.setTag(h);
            } else {
                h = (WifiLockViewHolder) convertView.getTag();
            }
            final WIFILockManager manager = items.get(position);
            h.nameText.setText(manager.getLockName());
            h.ssidText.setText(manager.getSsidName());
            // The listener is removed before setChecked, so binding a recycled row does not fire a
            // toggle for the lock it now shows. The switch is inverted: checked means the lock is
            // off.
            h.switchView.setOnCheckedChangeListener(null);
            h.switchView.setChecked(!manager.getIsOn());
            h.switchView.setTag(manager);
            h.switchView.setOnCheckedChangeListener(switchListener);
            // A recycled row may have shown its delete button for its previous item, so the button
            // starts hidden.
            h.deleteButton.setVisibility(View.GONE);
            // Removes the stored lock and its per-app entries, then removes the item from the list
            // in place, so no reload is needed.
            h.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeOpenItem();
                    lockManagerService.deleteManager(manager);
                    new WifiLockInfoService(AGV_WifiLockMgrActivity.this).deleteLockInfosByManager(manager);
                    items.remove(manager);
                    notifyDataSetChanged();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first click after a long press only clears the flag and opens nothing.
                    if (isOpen) {
                        isOpen = false;
                        return;
                    }
                    closeOpenItem();
                    Intent intent = new Intent(AGV_WifiLockMgrActivity.this, AGV_ChooseAppsActivity.class);
                    // Flag 2 goes with the lock's id and SSID; the time-lock screen sends flag 1
                    // instead.
                    intent.putExtra("app_list_flag", 2);
                    intent.putExtra("ext_wifi_id", manager.getId());
                    intent.putExtra("model_name", manager.getSsidName());
                    startActivity(intent);
                }
            });
            // The long-press listener gets this adapter and the row's holder.
            convertView.setOnLongClickListener(new WifiLockItemLongClickListener(this, h));
            return convertView;
        }

        class WifiLockViewHolder {
            TextView nameText;
            TextView ssidText;
            SwitchButton switchView;
            View deleteButton;
        }
    }
}
