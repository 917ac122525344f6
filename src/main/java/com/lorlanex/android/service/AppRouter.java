/*
 * Starts the host app's trial playback, lesson evaluation and feedback pages without depending on
 * their classes. Every public method builds an intent through newIntent, puts its arguments under
 * the EXTRA_ keys and hands it to start. The receiving pages must read the extras with the same
 * keys and types: a long for start_position and order_id, but an int for lesson_id, course_id and
 * the evaluation ids. A page that cannot be found is logged and skipped instead of failing the
 * caller.
 */
package com.lorlanex.android.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.yy.android.educommon.log.YLog;

/**
 * Opens pages of the host app that live outside this module. Each page is started by an
 * implicit intent with its action, limited to this app's package, with the arguments as extras.
 */
public final class AppRouter {

    /**
     * These are the actions the host app's pages must declare in their intent filters, and they
     * resolve only within this package.
     */
    public static final String ACTION_TRIAL_VIDEO_PLAY = "com.lorlanex.android.action.TRIAL_VIDEO_PLAY";
    public static final String ACTION_COURSE_EVALUATE_COMMIT = "com.lorlanex.android.action.COURSE_EVALUATE_COMMIT";
    public static final String ACTION_PLAY_FEEDBACK = "com.lorlanex.android.action.PLAY_FEEDBACK";
    public static final String ACTION_FEEDBACK = "com.lorlanex.android.action.FEEDBACK";

    /**
     * These extras are for the trial player.
     */
    public static final String EXTRA_LESSON_NAME = "lesson_name";
    public static final String EXTRA_PLAY_URL = "play_url";
    public static final String EXTRA_LESSON_ID = "lesson_id";
    public static final String EXTRA_COURSE_ID = "course_id";
    public static final String EXTRA_START_POSITION = "start_position";

    /**
     * These extras are for the evaluation page, where teacher_id may be absent.
     */
    public static final String EXTRA_OBJ_ID = "obj_id";
    public static final String EXTRA_OBJ_TYPE = "obj_type";
    public static final String EXTRA_GOODS_ID = "goods_id";
    public static final String EXTRA_PRODUCT_ID = "product_id";
    public static final String EXTRA_OBJ_NAME = "obj_name";
    public static final String EXTRA_TEACHER_ID = "teacher_id";
    public static final String EXTRA_TEACHER_NAME = "teacher_name";

    /**
     * These extras are for the playback feedback page.
     */
    public static final String EXTRA_WECHAT_JSON = "wechat_json";
    public static final String EXTRA_ORDER_ID = "order_id";

    private AppRouter() {
    }

    /**
     * Opens the trial (audition) player for a lesson.
     *
     * @param startPosition where to start playing, in ms
     */
    public static void startTrialVideoPlay(Context context, String lessonName, String playUrl,
                                           int lessonId, int courseId, long startPosition) {
        Intent intent = newIntent(context, ACTION_TRIAL_VIDEO_PLAY);
        intent.putExtra(EXTRA_LESSON_NAME, lessonName);
        intent.putExtra(EXTRA_PLAY_URL, playUrl);
        intent.putExtra(EXTRA_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        // The position is put as a long, so the player must read it with getLongExtra, since
        // getIntExtra would return its default.
        intent.putExtra(EXTRA_START_POSITION, startPosition);
        start(context, intent);
    }

    /**
     * Opens the page for writing an evaluation of a lesson. A null teacherId is left out.
     */
    public static void startCourseEvaluateCommitActivity(Context context, int objId, int objType,
                                                         int goodsId, int productId, String objName,
                                                         Integer teacherId, String teacherName) {
        Intent intent = newIntent(context, ACTION_COURSE_EVALUATE_COMMIT);
        intent.putExtra(EXTRA_OBJ_ID, objId);
        intent.putExtra(EXTRA_OBJ_TYPE, objType);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_OBJ_NAME, objName);
        // When teacherId is null the extra is absent, so the page's getIntExtra returns whatever
        // default it passes.
        if (teacherId != null) {
            intent.putExtra(EXTRA_TEACHER_ID, teacherId.intValue());
        }
        intent.putExtra(EXTRA_TEACHER_NAME, teacherName);
        start(context, intent);
    }

    /**
     * Opens the playback feedback page with the assistant teacher's info as JSON.
     */
    public static void startPlayFeedBackActivity(Context context, String wechatJson, long orderId) {
        Intent intent = newIntent(context, ACTION_PLAY_FEEDBACK);
        intent.putExtra(EXTRA_WECHAT_JSON, wechatJson);
        // orderId travels as a long extra.
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        start(context, intent);
    }

    /**
     * Opens the generic feedback page.
     */
    public static void startFeedBackActivity(Context context) {
        start(context, newIntent(context, ACTION_FEEDBACK));
    }

    private static Intent newIntent(Context context, String action) {
        Intent intent = new Intent(action);
        // setPackage limits resolution to activities of this app's own package, so no other app
        // can answer these actions.
        intent.setPackage(context.getPackageName());
        return intent;
    }

    private static void start(Context context, Intent intent) {
        try {
            // No new-task flag is set on the intent, so callers are expected to pass an Activity
            // as the context.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            YLog.error(AppRouter.class.getSimpleName(), "no page for " + intent.getAction(), e);
        }
    }
}
