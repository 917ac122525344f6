/*
 * Formats a millisecond count as a clock string.
 */
package io.vov.vitamio.utils;

import java.util.Locale;

public class StringUtils {

    /** ms as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String generateTime(long ms) {
        // Truncates, not rounds: 59_999 ms gives 59 s and "00:59"; 3_725_000 ms gives 1 h 2 min 5
        // s, "01:02:05".
        long totalSeconds = ms / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped at 24, so 100 hours prints "100:00:00".
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
