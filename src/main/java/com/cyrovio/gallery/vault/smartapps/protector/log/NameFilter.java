package com.cyrovio.gallery.vault.smartapps.protector.log;

public class NameFilter {

    /**
     * Media without a name, and hidden (dot-prefixed) files such as the vault's own, are left out
     * of the device lists.
     */
    public static boolean shouldSkip(String displayName) {
        // Null is checked first, so startsWith never sees it.
        return displayName == null || displayName.startsWith(".");
    }
}
