package com.lorlanex.android.service;

import android.content.Context;

/**
 * App-wide user settings shared with the host app.
 */
public interface IAppService {

    /**
     * @return the id of the exam the user has chosen, as a string, or null when none is chosen
     */
    String getIntentIdString(Context context);
}
