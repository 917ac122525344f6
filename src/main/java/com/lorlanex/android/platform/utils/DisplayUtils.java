/*
 * Converts dp to px with the display density and reads the screen width in pixels.
 */
package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes and dp conversion.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * dp to px, rounded: 26dp at density 3 is 78px. Without a Context the system density is used.
     */
    public static int dip2px(Context context, float dp) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        // Always uses the system resources rather than an app Context's, so any app-level density
        // is not applied.
        return dip2px(null, dp);
    }

    /**
     * @return the screen width in px
     */
    public static int getScreenWidth(Context context) {
        // Needs a non-null Context, unlike dip2px, which falls back to the system resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
