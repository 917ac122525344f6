/*
 * Delegates to Network.isNetConnected, so both methods give the same answer for the same Context.
 */
package com.lorlanex.android.platform.utils;

import android.content.Context;

/**
 * Network state.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * @return true when a network is connected; false without a Context
     */
    public static boolean isNetworkAvailable(Context context) {
        return Network.isNetConnected(context);
    }
}
