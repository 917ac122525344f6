/*
 * Turns a duration in whole seconds into clock-style text, switching to an hours field only when
 * there is at least one full hour.
 */
package com.lorlanex.android.platform.utils;

import java.util.Locale;

/**
 * Text formatting.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Formats a length in seconds as "mm:ss", or "H:mm:ss" from one hour: 75 gives "01:15",
     * 3725 gives "1:02:05".
     */
    public static String getFormatFileLength(int seconds) {
        int hours = seconds / 3600;
        // Taking seconds % 3600 first drops the whole hours, so 3725 leaves 125, which gives 2
        // minutes rather than 62.
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
