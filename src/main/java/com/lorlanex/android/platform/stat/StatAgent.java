/*
 * Records analytics events only as info log lines under the StatAgent tag; the Context arguments
 * are accepted but never read.
 */
package com.lorlanex.android.platform.stat;

import android.content.Context;

import com.yy.android.educommon.log.YLog;

/**
 * Analytics events. Each event is written to the log.
 */
public final class StatAgent {

    private static final String TAG = "StatAgent";

    private StatAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        // The event id is logged as it is, so a null id prints as the text null.
        YLog.info(TAG, "event: " + eventId);
    }

    /**
     * A click on a trial ("demo") lesson of a course.
     */
    public static void onDemoCourse(Context context, int courseId, String courseName, int categoryId,
                                    String categoryName, int lessonId, String lessonTitle,
                                    int secondCategoryId, String secondCategoryName) {
        // Joins every field as name=value pairs separated by spaces, for example courseId=5
        // courseName=Math, so a null name appears as null.
        YLog.info(TAG, "demo course: courseId=" + courseId + " courseName=" + courseName
                + " categoryId=" + categoryId + " categoryName=" + categoryName
                + " lessonId=" + lessonId + " lessonTitle=" + lessonTitle
                + " secondCategoryId=" + secondCategoryId + " secondCategoryName=" + secondCategoryName);
    }
}
