/*
 * Wraps a hidden-picture row with a checked flag for list selection, and makes it Parcelable so a
 * list of them can travel in an intent. writeToParcel and CREATOR must handle the same nine fields
 * in the same order, or the values come back shifted into the wrong fields. The checked flag is
 * not parcelled, so an unparcelled copy starts unchecked.
 */
package com.cyrovio.gallery.vault.smartapps.protector.files.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrovio.gallery.vault.smartapps.protector.data.HideImage;
import com.cyrovio.gallery.vault.smartapps.protector.files.adapter.FileBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden picture with its checked state; Parcelable so the viewer can be handed the list.
 */
public class HideImageExt extends HideImage implements FileBaseAdapter.Selectable, Parcelable {

    public static final Parcelable.Creator<HideImageExt> CREATOR = new Parcelable.Creator<HideImageExt>() {
        @Override
        public HideImageExt createFromParcel(Parcel in) {
            // The read order mirrors writeToParcel: id, group id, five strings, size and move
            // date. Boxed numbers go through readValue, so null values survive the round trip.
            return new HideImageExt(new HideImage((Long) in.readValue(null), (Integer) in.readValue(null),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    (Long) in.readValue(null), (Long) in.readValue(null)));
        }

        @Override
        public HideImageExt[] newArray(int size) {
            return new HideImageExt[size];
        }
    };

    private boolean checked;

    public HideImageExt(HideImage image) {
        // Each of the nine fields is copied from the given row; the new wrapper starts unchecked.
        super(image.getId(), image.getBeyondGroupId(), image.getTitle(), image.getOldPathUrl(), image.getDisplayName(),
                image.getMimeType(), image.getNewPathUrl(), image.getSize(), image.getMoveDate());
    }

    public static ArrayList<HideImageExt> fromHideImageList(List<HideImage> images) {
        ArrayList<HideImageExt> list = new ArrayList<HideImageExt>();
        // A null list yields an empty list, and the order of the rows is kept.
        if (images != null) {
            for (HideImage image : images) {
                list.add(new HideImageExt(image));
            }
        }
        return list;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId());
        dest.writeValue(getBeyondGroupId());
        dest.writeString(getTitle());
        dest.writeString(getOldPathUrl());
        dest.writeString(getDisplayName());
        dest.writeString(getMimeType());
        dest.writeString(getNewPathUrl());
        dest.writeValue(getSize());
        dest.writeValue(getMoveDate());
    }
}
