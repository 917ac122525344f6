// Stand-in for the analytics SDK's ScreenAutoTracker (not served here): the interface screens implement.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen that names its address and extra properties for page-view tracking.
 */
public interface ScreenAutoTracker {

    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
