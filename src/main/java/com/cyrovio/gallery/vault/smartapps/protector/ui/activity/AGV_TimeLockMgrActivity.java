/*
 * Lists the saved time locks and lets the user open, edit, delete or toggle each one. Each
 * onResume reloads every time lock from TimeManagerStore into a new TimeLockAdapter, so changes
 * made in the editor appear on return, and shows the empty layout when there are no rows. The
 * adapter binds each row to a click listener for that row's item. A tap on the row goes to app
 * selection, the edit button goes to the editor, and the delete button removes the lock from both
 * stores. Each row's switch is tagged with its item and wired to the shared switchCheckListener.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.TimeManagerInfo;
import com.cyrovio.gallery.vault.smartapps.protector.log.RegionUtil;
import com.cyrovio.gallery.vault.smartapps.protector.log.TimeFormatUtil;
import com.cyrovio.gallery.vault.smartapps.protector.service.TimeLockStore;
import com.cyrovio.gallery.vault.smartapps.protector.service.TimeManagerStore;
import com.cyrovio.gallery.vault.smartapps.protector.ui.BaseActivity;
import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.SwitchButton;

import java.util.List;

public class AGV_TimeLockMgrActivity extends BaseActivity {
    private ListView listView;
    private View emptyLayout;
    private AGV_TimeLockMgrActivity activity;

    /**
     * One listener instance serves the switch on every row; bindView sets each switch's tag to
     * that row's TimeManagerInfo before attaching it.
     */
    private CompoundButton.OnCheckedChangeListener switchCheckListener = new LockToggleListener(this);

    /**
     * Both stores are created in onResume, so they are null until the first resume; bindView and
     * deleteLock read them through the outer instance.
     */
    TimeManagerStore timeLockService;

    private TimeLockStore timeLockAppService;

    TimeLockAdapter adapter;

    private void openEditor() {
        startActivity(new Intent(activity, AGV_TimeLockEditActivity.class));
    }

    /**
     * The add button and the empty-state button both start the editor with no extras, unlike
     * ItemClickListener.openEdit, which passes the item's id; every click, handled or not, is then
     * passed on to BaseActivity.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
            }
            break;
            case R.id.btn_add_timelock: {
                openEditor();
            }
            break;
            case R.id.btn_none: {
                openEditor();
            }
            break;
        }
        super.onClickEvent(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agv_activity_timelock_mgr);
        activity = this;
        listView = (ListView) findViewById(R.id.listview);
        emptyLayout = findViewById(R.id.layout_none);
    }

    @Override
    protected void onResume() {
        if (RegionUtil.isChinese()) {
            ((ImageView) findViewById(R.id.iv_tips)).setImageResource(R.drawable.time_pic_cn);
        }
        // Stores, list and adapter are rebuilt on every resume, so a lock saved in
        // AGV_TimeLockEditActivity shows up as soon as this screen is back in front.
        timeLockService = new TimeManagerStore(activity);
        timeLockAppService = new TimeLockStore(activity);
        List<TimeManagerInfo> list = timeLockService.loadAll();
        adapter = new TimeLockAdapter(activity, list);
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new ListTouchListener(this));
        // The empty layout covers a zero-row list, for example before any time lock has been
        // saved.
        if (adapter.getCount() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.INVISIBLE);
        }
        super.onResume();
    }

    class TimeLockAdapter extends BaseAdapter {
        LayoutInflater inflater;

        List<TimeManagerInfo> items;

        /**
         * When ignoreClick is set, the next ItemClickListener.onClick only clears it and returns;
         * expandedView holds the one view collapseItem will hide.
         */
        boolean ignoreClick = false;
        View expandedView;

        public TimeLockAdapter(Context context, List<TimeManagerInfo> items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
        }

        /**
         * Looks up each child of an item_timelock row once; getView keeps the holder in the row's
         * tag, so recycled rows skip these lookups.
         */
        private ViewHolder createHolder(View conView) {
            ViewHolder h = new ViewHolder();
            h.checkView = conView.findViewById(R.id.btn_check);
            h.switchView = (SwitchButton) conView.findViewById(R.id.iv_check);

            h.startText = (TextView) conView.findViewById(R.id.tv_start);
            h.endText = (TextView) conView.findViewById(R.id.tv_end);
            h.nameText = (TextView) conView.findViewById(R.id.tv_name);
            h.editLayout = conView.findViewById(R.id.layout_ed);
            h.editButton = conView.findViewById(R.id.btn_edit);
            h.deleteButton = conView.findViewById(R.id.btn_del);

            h.itemLayout = conView.findViewById(R.id.layout_item);
            h.showLayout = conView.findViewById(R.id.layout_show);

            h.seeText = (TextView) conView.findViewById(R.id.tv_see);
            return h;
        }

        /**
         * Runs on every getView, new or recycled, so every listener is replaced with one bound to
         * the current item; an old listener would act on whatever item the row showed before.
         */
        private void bindView(ViewHolder holder, TimeManagerInfo mgrInfo) {
            ItemClickListener clickListener = new ItemClickListener(mgrInfo);
            holder.checkView.setOnClickListener(clickListener);
            holder.editButton.setOnClickListener(clickListener);
            holder.deleteButton.setOnClickListener(clickListener);
            holder.itemLayout.setOnClickListener(clickListener);
            holder.itemLayout.setOnLongClickListener(new ItemLongClickListener(this, holder));

            String start = TimeFormatUtil.formatTime(mgrInfo.getStartTime());
            String end = TimeFormatUtil.formatTime(mgrInfo.getEndTime());

            holder.startText.setText(start);
            holder.endText.setText(" - " + end);
            // The app count is queried from TimeLockStore on each bind and filled into the
            // mgr_apps format string.
            int count = timeLockAppService.findByTimeManager(mgrInfo).size();

            holder.nameText.setText(String.format(getResources().getString(R.string.mgr_apps), count));
            holder.seeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            // The switch is shown unchecked while the time lock is on; a recycled row's listener
            // (tagged with its old item) is taken off first, so showing the state stores nothing
            holder.switchView.setOnCheckedChangeListener(null);
            // An active lock draws its content at full opacity, and an inactive one is faded to
            // 0.6.
            if (mgrInfo.getTimeIsOn()) {
                holder.switchView.setChecked(false);
                holder.showLayout.setAlpha(1.0f);
            } else {
                holder.switchView.setChecked(true);
                holder.showLayout.setAlpha(0.6f);
            }
            holder.switchView.setTag(mgrInfo);
            holder.switchView.setOnCheckedChangeListener(switchCheckListener);

            // A recycled row may come from a row whose edit bar was open, so each bind hides it
            // again.
            holder.editLayout.setVisibility(View.INVISIBLE);
        }

        public TimeManagerInfo itemAt(int location) {
            return items.get(location);
        }

        /**
         * Hides the recorded view, if any, and forgets it, so a second call does nothing.
         */
        public void collapseItem() {
            if (expandedView != null) {
                expandedView.setVisibility(View.INVISIBLE);
                expandedView = null;
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return itemAt(position);
        }

        /**
         * Ids are plain positions, so they shift when deleteLock removes a row.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder h;
            View bodyView = convertView;
            if (bodyView == null) {
                // With a null parent, the layout params on item_timelock's root are not applied;
                // the ListView supplies its own.
                bodyView = inflater.inflate(R.layout.item_timelock, null);
                h = createHolder(bodyView);
                bodyView.setTag(h);
            } else {
                h = (ViewHolder) bodyView.getTag();
            }

            bindView(h, itemAt(position));
            return bodyView;
        }

        class ViewHolder {
            View checkView;
            TextView startText;
            TextView endText;
            TextView nameText;
            SwitchButton switchView;
            View editLayout;
            View editButton;
            View deleteButton;
            View itemLayout;
            View showLayout;
            TextView seeText;
        }

        /**
         * A new instance is made on each bind, so each one is tied to the item its row showed when
         * bound.
         */
        class ItemClickListener implements View.OnClickListener {
            TimeManagerInfo info;

            public ItemClickListener(TimeManagerInfo info) {
                this.info = info;
            }

            private void openEdit() {
                // The lock_time_id extra is what separates this from the activity's openEditor,
                // which starts the same screen without it.
                Intent addIntent = new Intent(activity, AGV_TimeLockEditActivity.class);
                addIntent.putExtra("lock_time_id", info.getId());
                startActivity(addIntent);
            }

            private void openChooseApps() {
                String startT = TimeFormatUtil.formatTime(info.getStartTime());
                String endT = TimeFormatUtil.formatTime(info.getEndTime());
                // The label joins the two formatted times with a bare hyphen, while the row shows
                // them separated by " - ".
                String timeStr = startT + "-" + endT;

                Intent intent = new Intent(activity, AGV_ChooseAppsActivity.class);
                // Flag 1 is sent together with ext_time_id; the Wi-Fi editor sends flag 2 and the
                // user help screen sends flag 3, neither with an id.
                intent.putExtra("app_list_flag", 1);
                intent.putExtra("ext_time_id", info.getId());
                intent.putExtra("model_name", timeStr);
                startActivity(intent);
            }

            private void deleteLock() {
                // Removes the time lock, then its app entries, then the in-memory item; items is
                // the list the adapter counts, so notifyDataSetChanged redraws without that row.
                timeLockService.deleteById(info.getId());
                timeLockAppService.deleteByTimeManager(info);
                items.remove(info);
                TimeLockAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onClick(View v) {
                // Only the single click that follows setting the flag is swallowed.
                if (ignoreClick) {
                    ignoreClick = false;
                    return;
                }
                // Any open row is collapsed before acting; a click on checkView matches no case,
                // so it only collapses.
                collapseItem();
                switch (v.getId()) {
                    case R.id.layout_item:
                        openChooseApps();
                        break;
                    case R.id.btn_edit:
                        openEdit();
                        break;
                    case R.id.btn_del:
                        deleteLock();
                        break;
                }
            }
        }
    }
}
