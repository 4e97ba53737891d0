package com.cyrovio.gallery.vault.smartapps.protector.model;

import com.cyrovio.gallery.vault.smartapps.protector.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The vault categories shown on the main screen's vault tab: 1 pictures, 2 videos, 3 audio and
 * 4 files.
 */
public class SafeBoxItemSource {

    /**
     * One vault category: its type, icon, title and the detail text that takes the hidden count.
     */
    public static class SafeBoxItem {
        /**
         * type is the category number 1 to 4. title and detailRes are string resource ids, and
         * iconRes is a drawable.
         */
        private final int type;
        private final int iconRes;
        private final int title;
        private final int detailRes;

        public SafeBoxItem(int type, int iconRes, int title, int detailRes) {
            this.type = type;
            this.iconRes = iconRes;
            this.title = title;
            this.detailRes = detailRes;
        }

        public int getType() {
            return type;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getTitle() {
            return title;
        }

        public int getDetailRes() {
            return detailRes;
        }
    }

    /**
     * Builds a new list on each call, in type order 1 to 4, so a caller may change it without
     * affecting others.
     */
    public List<SafeBoxItem> getItems() {
        List<SafeBoxItem> items = new ArrayList<SafeBoxItem>();
        items.add(new SafeBoxItem(1, R.drawable.default_picture, R.string.pic_preview, R.string.safebox_pic_detail));
        items.add(new SafeBoxItem(2, R.drawable.avi_1, R.string.video_preview, R.string.safebox_video_detail));
        items.add(new SafeBoxItem(3, R.drawable.audio_1, R.string.audio, R.string.safebox_audio_detail));
        items.add(new SafeBoxItem(4, R.drawable.file_1, R.string.files, R.string.safebox_file_detail));
        return items;
    }
}
