/*
 * Switches the status bar between dark and light icons by changing one bit in the system UI flags
 * of the Activity window's decor view.
 */
package com.lorlanex.android.platform.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar appearance.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * @param lightMode true for dark icons on a light status bar, false for light icons. The other
     *                  system UI flags are kept.
     */
    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older devices are left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // The method starts from the current flags instead of a fresh value and then sets or
        // clears a single bit, and this is what preserves the other bits.
        int flags = decor.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
