/*
 * Backs the settings list. Callers add AppSettingItem rows one by one, and each row shows either a
 * group header or a setting with a title, detail text and an optional tips area or switch. Switch
 * states and some texts are read each time a row is bound, from the AppLockApplication flags,
 * AppSettings, the stored update versions and the device admin state. Every switch shares the
 * single checked-change listener passed to the constructor and carries its setting id as its view
 * id. Rows for the device admin setting need setDevicePolicyManager and setAdminComponent to have
 * been called before they are bound.
 */
package com.cyrovio.gallery.vault.smartapps.protector.ui.adapter;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.gallery.vault.smartapps.protector.AppLockApplication;
import com.cyrovio.gallery.vault.smartapps.protector.R;
import com.cyrovio.gallery.vault.smartapps.protector.data.UpdateVersionManafer;
import com.cyrovio.gallery.vault.smartapps.protector.model.AppSettingItem;
import com.cyrovio.gallery.vault.smartapps.protector.service.UpdateVersionStore;
import com.cyrovio.gallery.vault.smartapps.protector.ui.widget.SwitchButton;
import com.cyrovio.gallery.vault.smartapps.protector.util.AppSettings;

import java.util.Vector;

//设置适配器
public class SettingAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Rows are kept in the order they were added; positions index straight into this list.
     */
    private Vector<AppSettingItem> items;

    private CompoundButton.OnCheckedChangeListener checkListener=null;
    /**
     * Source of most switch states and of the version and relock-time texts read while binding.
     */
    private AppLockApplication appLock=null;

    /**
     * Stores the shared listener and the application object; the list stays empty until addItem is
     * called.
     */
    public SettingAdapter(Context cxt, CompoundButton.OnCheckedChangeListener check, AppLockApplication app) {
        this.context = cxt;
        this.inflater = LayoutInflater.from(cxt);
        this.items = new Vector<AppSettingItem>();
        this.checkListener=check;
        this.appLock=app;
    }

    /**
     * Both clear and addItem refresh the list at once, so adding many items redraws the list after
     * each one.
     */
    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Read only when binding the row with id 12; if it is null there, that bind throws a
     * NullPointerException.
     */
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;

    public void setDevicePolicyManager(DevicePolicyManager devicePolicyManager) {
        this.devicePolicyManager = devicePolicyManager;
    }

    public void setAdminComponent(ComponentName adminComponent) {
        this.adminComponent = adminComponent;
    }

    public void addItem(AppSettingItem item) {
        this.items.add(item);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the version code of the first stored update entry as text, or an empty string when
     * none are stored.
     */
    public String getLatestVersionCode(){
        UpdateVersionStore store=new UpdateVersionStore(context);
        for (UpdateVersionManafer item : store.getUpdateVersions()) {
            return String.valueOf(item.getVersioncode());
        }
        return "";
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions are the ids, so they shift after clear and later additions.
        return position;
    }

    /**
     * Views are looked up once per inflated row and kept in a SettingHolder tag. Every bind then
     * resets visibility, because a recycled row may have shown a group header, tips or a switch
     * before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_appsetting, null);
            holder = new SettingHolder();
            holder.groupLayout = ((LinearLayout) convertView.findViewById(R.id.classGroupLayout));
            holder.leftLayout = ((LinearLayout) convertView.findViewById(R.id.classleftlinearlayout));
            holder.partName = ((TextView) convertView.findViewById(R.id.class_part_name));
            holder.detailTitle = ((TextView) convertView.findViewById(R.id.appsetting_detailtitle));
            holder.detailDescription = ((TextView) convertView.findViewById(R.id.appsetting_detaildescription));
            holder.tips = ((TextView) convertView.findViewById(R.id.appsetting_tips));
            holder.switchButton = ((SwitchButton) convertView.findViewById(R.id.appsetting_switch));
            holder.tipsImage=((ImageView)convertView.findViewById(R.id.appsetting_tipsimage));
            convertView.setTag(holder);
        } else {
            holder = (SettingHolder) convertView.getTag();
        }

        AppSettingItem item = this.items.get(position);
        // A null item leaves the recycled row showing whatever it held last.
        if (item != null) {
            holder.settingId = item.getId();
            // Group rows show only the header, disabled, and hide the setting part.
            if (item.isGroup) {

                holder.groupLayout.setVisibility(View.VISIBLE);
                holder.groupLayout.setEnabled(false);
                holder.leftLayout.setVisibility(View.GONE);

                holder.partName.setText(item.getGroupName());
            } else {

                // Setting rows hide the header; the tips and switch parts are then set by the
                // blocks below.
                holder.groupLayout.setVisibility(View.GONE);
                holder.leftLayout.setVisibility(View.VISIBLE);

                holder.detailTitle.setText(item.getTitle());
                holder.detailDescription.setText(item.getDetail());

                // When an item has both tips and a switch, the switch block below runs second and
                // hides the tips again.
                if(item.hasTips){
                    holder.tipsImage.setVisibility(View.VISIBLE);
                    holder.tips.setVisibility(View.VISIBLE);
                    holder.switchButton.setVisibility(View.GONE);
                    holder.tipsImage.setImageResource(R.drawable.setting_detail);
                    holder.tips.setText(item.getTips());
                }

                if (item.hasSwitch) {

                    holder.tipsImage.setVisibility(View.GONE);
                    holder.tips.setVisibility(View.GONE);
                    holder.switchButton.setVisibility(View.VISIBLE);

                    // Showing the stored value (on a row recycled from another switch too) stores
                    // nothing: the listener is attached once the state is shown
                    holder.switchButton.setOnCheckedChangeListener(null);
                    // Gives the button the setting id, which the shared listener receives together
                    // with the button.
                    holder.switchButton.setId(item.getId());
                    switch (item.getId()) {
                        // For ids 2, 18, 19, 9 and 11 the switch is checked when the stored flag is
                        // false, and the title and detail text follow the flag.
                        case 2:
                            // Example: with the lock enabled the switch shows unchecked with the
                            // start-lock title and detail; with it disabled the switch shows
                            // checked with the unlock texts.
                            holder.switchButton.setChecked((!appLock.isLockEnabled()));
                            if(!appLock.isLockEnabled()){
                                holder.detailTitle.setText(R.string.server_unlock_title);
                                holder.detailDescription.setText(R.string.server_unlock_detail);
                            }else{
                                holder.detailTitle.setText(R.string.server_startlock_title);
                                holder.detailDescription.setText(R.string.server_startlock_detail);
                            }
                            break;
                        case 12:
                            // Unlike the flag-based rows, the state is taken from the
                            // DevicePolicyManager on each bind, so it shows the admin state as it
                            // is whenever the row is redrawn.
                            if (devicePolicyManager.isAdminActive(adminComponent)) {
                                holder.switchButton.setChecked(false);
                            } else {
                                holder.switchButton.setChecked(true);
                            }
                            break;
                        case 18:
                            holder.switchButton.setChecked((!appLock.isAutoRecordPic()));
                            if(appLock.isAutoRecordPic()) {
                                holder.detailTitle.setText(R.string.pwdsetting_advance_aoturecordpic__title);
                                holder.detailDescription.setText(R.string.pwdsetting_advance_aoturecordpic__detail);
                            }else{
                                holder.detailTitle.setText(R.string.pwdsetting_advance_noaoturecordpic__title);
                                holder.detailDescription.setText(R.string.pwdsetting_advance_noaoturecordpic__detail);
                            }
                            break;
                        case 19:
                            holder.switchButton.setChecked((!appLock.isPlayWarningSound()));
                            if(appLock.isPlayWarningSound()){
                                holder.detailTitle.setText(R.string.pwdsetting_advance_playwarringsound__title);
                                holder.detailDescription.setText(R.string.pwdsetting_advance_playwarringsound__detail);
                            }else{
                                holder.detailTitle.setText(R.string.pwdsetting_advance_noplaywarringsound__title);
                                holder.detailDescription.setText(R.string.pwdsetting_advance_noplaywarringsound__detail);
                            }
                            break;
                        case 9:
                            holder.switchButton.setChecked(!appLock.isAllowLeave());
                            if(appLock.isAllowLeave()){
                                holder.detailTitle.setText(R.string.pwdsetting_advance_allowleave_title);
                                holder.detailDescription.setText(R.string.pwdsetting_advance_allowleave_detail);
                            }else{
                                holder.detailTitle.setText(R.string.pwdsetting_advance_noallowleave_title);
                                holder.detailDescription.setText(R.string.pwdsetting_advance_noallowleave_detail);
                            }
                            break;
                        case 11:
                            holder.switchButton.setChecked(!appLock.isShowAppIcon());
                            if(appLock.isShowAppIcon()){
                                holder.detailTitle.setText(R.string.pwdsetting_advance_showappicon_title);
                                holder.detailDescription.setText(R.string.pwdsetting_advance_showappicon__detail);
                            }else{
                                holder.detailTitle.setText(R.string.pwdsetting_advance_hideappicon_title);
                                holder.detailDescription.setText(R.string.pwdsetting_advance_hideappicon__detail);
                            }
                            break;
                        default:
                            break;
                    }
                    holder.switchButton.setOnCheckedChangeListener(checkListener);
                }

                // These type checks are separate from the hasTips and hasSwitch flags; a row of
                // neither type hides the tips image, the tips and the switch.
                if (item.isSwitchType() || item.isTipsType()) {
                    // Id 16 puts the version name in the detail and says in the tips whether
                    // hasNewVersion reports a newer version; the new-version text can carry the
                    // latest stored version code in parentheses.
                    if (item.getId() == 16) {

                        holder.tipsImage.setVisibility(View.GONE);
                        holder.tipsImage.setVisibility(View.GONE);
                        holder.detailDescription.setText(appLock.getVersionName());
                        if (appLock.hasNewVersion()) {
                            String latestVersionCode = getLatestVersionCode();
                            if (latestVersionCode != "") {
                                holder.tips.setText(context.getString(R.string.pwdsetting_aboutour_version_hasnew) + "(" + latestVersionCode + ")");
                            }else{
                                holder.tips.setText(R.string.pwdsetting_aboutour_version_hasnew);
                            }
                        } else {
                            holder.tips.setText(R.string.pwdsetting_aboutour_version_hasno);
                        }

                    }else if (item.getId() == 4) {

                        if(AppSettings.isNumberLock()){
                            holder.tips.setText(R.string.pwdsetting_modify_number);
                        }else{
                            holder.tips.setText(R.string.pwdsetting_modify_handler);
                        }
                    }
                } else {

                    holder.tipsImage.setVisibility(View.GONE);
                    holder.tips.setVisibility(View.GONE);
                    holder.switchButton.setVisibility(View.GONE);
                    // Id 10 shows the application's relock time text as its detail.
                    if (item.getId() == 10) {
                        holder.detailDescription.setText(appLock.getRelockTimeText());
                    }
                }
            }
        }

        return convertView;
    }

    /**
     * Row view cache stored as the row's tag; settingId is refreshed on each bind of a non-null
     * item.
     */
    public class SettingHolder {
        public int settingId;
        LinearLayout groupLayout;
        LinearLayout leftLayout;
        TextView partName;

        TextView detailTitle;
        TextView detailDescription;
        TextView tips;
        ImageView tipsImage;

        SwitchButton switchButton;
    }
}
