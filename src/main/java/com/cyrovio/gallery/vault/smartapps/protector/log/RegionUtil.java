package com.cyrovio.gallery.vault.smartapps.protector.log;

import java.util.Locale;

public class RegionUtil {

    /**
     * True when the device language is Chinese.
     */
    public static boolean isChinese() {
        // Only the language code is compared, so every Chinese region counts.
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
