/*
 * Shows brief on-screen messages from any code that holds a Context, and tolerates a missing one.
 */
package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    /**
     * Shows a short toast; does nothing without a Context.
     */
    public static void showMessage(Context context, String message) {
        // The null check lets callers pass a Context that may be absent without checking it first.
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
