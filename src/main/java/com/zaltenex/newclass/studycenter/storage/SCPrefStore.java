/*
 * Keeps the background playback flag in a private SharedPreferences file through one lazily
 * created instance. Each call reads or writes through the Application passed in, so the store
 * itself holds no Context.
 */
package com.zaltenex.newclass.studycenter.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Student Center SharedPreferences数据存储类
 */
public class SCPrefStore {
    private static final String PREFERENCE_COMMON_PRIVATE = "preference.common";
    /**
     * volatile, so the double-checked null test in getInstance sees a fully built instance
     * published by another thread.
     */
    private static volatile SCPrefStore me;

    public static SCPrefStore getInstance() {
        if (me == null) {
            synchronized (SCPrefStore.class) {
                if (me == null) me = new SCPrefStore();
            }
        }
        return me;
    }

    public SharedPreferences commonPreference(Application app){
        return app.getSharedPreferences(PREFERENCE_COMMON_PRIVATE, Context.MODE_PRIVATE);
    }

    public void enablePlayBackground(Application app, boolean isSupport){
        commonPreference(app).edit()
                .putBoolean("key_support_play_background", isSupport)
                .apply();
    }
    public boolean isSupportPlayBackground(Application app){
        // Returns false when the key has never been written.
        return commonPreference(app).getBoolean("key_support_play_background", false);
    }
}
