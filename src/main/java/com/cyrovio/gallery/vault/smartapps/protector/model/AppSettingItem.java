package com.cyrovio.gallery.vault.smartapps.protector.model;

/**
 * One row of the settings list: a group header, or a setting (its id is the setting id) that shows
 * either tips text with an arrow or a switch.
 */
public class AppSettingItem {
    /**
     * isSwitchType and isTipsType read these same public fields.
     */
    public boolean isGroup;
    public boolean hasTips;
    public boolean hasSwitch;

    private int id;
    private CharSequence groupName;
    private CharSequence title;
    private CharSequence detail;
    private CharSequence tips;

    /**
     * A group header.
     */
    public AppSettingItem(CharSequence groupName) {
        this.isGroup = true;
        this.groupName = groupName;
    }

    /**
     * isGroup stays false. hasSwitch and hasTips are independent, so both may be set.
     */
    public AppSettingItem(int id, CharSequence title, CharSequence detail, boolean hasSwitch, boolean hasTips, CharSequence tips) {
        this.id = id;
        this.title = title;
        this.detail = detail;
        this.hasSwitch = hasSwitch;
        this.hasTips = hasTips;
        this.tips = tips;
    }

    public int getId() {
        return id;
    }

    public CharSequence getGroupName() {
        return groupName;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getDetail() {
        return detail;
    }

    public CharSequence getTips() {
        return tips;
    }

    public boolean isSwitchType() {
        return hasSwitch;
    }

    public boolean isTipsType() {
        return hasTips;
    }
}
