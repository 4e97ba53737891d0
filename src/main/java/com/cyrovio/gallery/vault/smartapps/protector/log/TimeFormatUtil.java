package com.cyrovio.gallery.vault.smartapps.protector.log;

import java.util.Locale;

public class TimeFormatUtil {

    /**
     * A time of day given in minutes after midnight, as "HH:mm" (e.g. 510 gives "08:30").
     */
    public static String formatTime(long minutes) {
        // Locale.US keeps ASCII digits. Values of 1440 or more give hours past 23, e.g. 1500 gives
        // "25:00".
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
