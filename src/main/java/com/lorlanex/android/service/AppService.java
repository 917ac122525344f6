/*
 * Gives other modules the user's chosen exam id as text, read from the shared preferences file on
 * every call with no caching.
 */
package com.lorlanex.android.service;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the user's chosen exam from the app preferences ("sc_app", key "intent_exam_id").
 */
public class AppService implements IAppService {

    public static final String PREF_NAME = "sc_app";
    public static final String KEY_INTENT_EXAM_ID = "intent_exam_id";

    @Override
    public String getIntentIdString(Context context) {
        // A null context yields null, the same as an unset id.
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The id may have been stored as a number or as text.
        Object value = prefs.getAll().get(KEY_INTENT_EXAM_ID);
        // String.valueOf turns an Integer 12 or a Long 12 into "12", and a missing key gives null
        // rather than the text "null".
        return value != null ? String.valueOf(value) : null;
    }
}
