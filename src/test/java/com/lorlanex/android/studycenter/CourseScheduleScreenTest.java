/*
 * Robolectric tests that open the course-schedule screen by its route, with data from the stub
 * server, and drive it by touch. Course types 13 and 24 pick the live and MP3 adapters, while 0, 7
 * or no type give the recorded one. Loads are asynchronous, so each test waits for the row count
 * or the status view before asserting, then lays the list out by hand so rows exist. The server
 * field is replaced when a test stops it, and the MP3 test pauses frames so the clock moves only
 * through idleFor.
 */
package com.lorlanex.android.studycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.edu24.data.server.response.NewLessonListRes;
import com.edu24.data.server.response.TabScheduleLiveDetailListRes;
import com.google.gson.Gson;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.studycenter.stubserver.StudyCenterStubServer;
import com.zaltenex.newclass.mall.goodsdetail.SCCourseScheduleDetailActivity;
import com.zaltenex.newclass.mall.goodsdetail.adapter.SCCourseScheduleLiveAdapter;
import com.zaltenex.newclass.mall.goodsdetail.adapter.SCCourseScheduleMP3Adapter;
import com.zaltenex.newclass.mall.goodsdetail.adapter.SCCourseScheduleRecordAdapter;
import com.zaltenex.newclass.studycenter.mp3lession.mp3player.MP3PlayerController;

import org.junit.Test;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import base.IBaseVideoView;

public class CourseScheduleScreenTest extends StudyCenterTestBase {

    /**
     * The message the status view shows when no schedule exists; several tests compare it.
     */
    private static final String EMPTY_NOTICE = "暂无课表信息";

    @Test
    public void j14_recordedCourseListsLessonsAndPreListenRowOpensTrialPlayer() {
        // A null type leaves course_type out of the extras, so the screen falls back to its
        // recorded-course list.
        SCCourseScheduleDetailActivity a = open(501, null);
        RecyclerView list = rows(a, 4);
        assertEquals("会计从业资格", text(a, R.id.schedule_detail_category_name));
        assertEquals("录播 第1讲 总论", text(row(list, 0), R.id.course_schedule_lesson_name));
        // Row 1 allows a pre-listen and shows its marker; row 2 does not, and it is also disabled.
        assertEquals(View.VISIBLE, marker(list, 1).getVisibility());
        assertEquals(View.INVISIBLE, marker(list, 2).getVisibility());
        assertFalse(lessonLayout(list, 2).isEnabled());
        // Clears earlier log lines, so only the two StatAgent lines from the tap below are
        // counted.
        ShadowLog.clear();

        // A tap on the disabled row must start nothing.
        tap(lessonLayout(list, 2));
        assertNull(shadowOf(app()).getNextStartedActivity());
        tap(lessonLayout(list, 1));
        Intent trial = shadowOf(app()).getNextStartedActivity();
        assertEquals(AppRouter.ACTION_TRIAL_VIDEO_PLAY, trial.getAction());
        assertEquals(5012, trial.getIntExtra(AppRouter.EXTRA_LESSON_ID, 0));
        assertEquals(501, trial.getIntExtra(AppRouter.EXTRA_COURSE_ID, 0));
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("StatAgent");
        // One tap logs two lines: the event name, then its properties, where secondCategoryId 111
        // comes from the extras.
        assertEquals(2, events.size());
        assertEquals("event: Home_CourseDetail_CourseCatalogue_LessonsPage_clickAudition", events.get(0).msg);
        assertTrue(events.get(1).msg, events.get(1).msg.contains("courseId=501")
                && events.get(1).msg.contains("lessonId=5012") && events.get(1).msg.contains("secondCategoryId=111"));
    }

    @Test
    public void j15_liveCourseListsTitlesAndEmptyCourseShowsNotice() {
        RecyclerView list = rows(open(502, 13), 3);
        assertEquals("直播 第3场 考前串讲", text(row(list, 2), R.id.course_schedule_lesson_name));

        SCCourseScheduleDetailActivity empty = open(504, 13);
        // The empty result arrives asynchronously, so this polls until the status view is shown.
        waitUntil(() -> status(empty).getVisibility() == View.VISIBLE);
        assertEquals(EMPTY_NOTICE, statusText(empty));
    }

    @Test
    public void j16_mp3AuditionTapPlaysInFloatingBarThatPausesFollowsAndCloses() throws Exception {
        SCCourseScheduleDetailActivity a = open(503, 24);
        RecyclerView list = rows(a, 3);
        // A frame asked for while a tap is handled (the cover load ends on its own thread) would move
        // the clock on by itself and shift the progress ticks: from here frames wait for idleFor.
        ShadowChoreographer.setPaused(true);
        View bar = a.findViewById(R.id.mp3_include_audition_play_view);
        // Row 1 has no audition, so the floating bar stays hidden.
        tap(lessonLayout(list, 1));
        assertEquals(View.GONE, bar.getVisibility());

        tap(lessonLayout(list, 0));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("试听 第1讲 会计概述", text(a, R.id.tv_mp3_audition_name));
        ImageView cover = a.findViewById(R.id.iv_mp3_audition_image);
        // Glide records the request on the view, and its description includes the cover URL built
        // from the stub server's base URL.
        assertTrue(new DrawableImageViewTarget(cover).getRequest().toString().contains(server.baseUrl() + "files/cover-503.png"));
        IBaseVideoView player = player(a);
        // Three seconds of clock: the bar advances one step per second, giving 3 of 300.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(player.isPlaying());
        ProgressBar progress = a.findViewById(R.id.pb_audition);
        assertEquals(300, progress.getMax());
        assertEquals(3, progress.getProgress());

        ImageView play = a.findViewById(R.id.iv_mp3_audition_play);
        play.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.mipmap.sc_mp3_ic_player_pause_playback, shadowOf(play.getDrawable()).getCreatedFromResId());
        // While paused, two seconds pass and progress stays at 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, progress.getProgress());
        play.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.mipmap.sc_mp3_ic_player_now_playing, shadowOf(play.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After resuming, two more seconds take progress from 3 to 5.
        assertEquals(5, progress.getProgress());

        // The close button both hides the bar and stops playback.
        a.findViewById(R.id.ll_right_delete).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(player.isPlaying());
    }

    @Test
    public void j17_noScheduleShowsEmptyNoticeServerDownShowsNetErrorAndTapReloads() throws Exception {
        SCCourseScheduleDetailActivity empty = open(504, 0);
        waitUntil(() -> status(empty).getVisibility() == View.VISIBLE);
        assertEquals(EMPTY_NOTICE, statusText(empty));

        // The port is kept so the restarted server answers at the address the app already uses.
        int port = server.port();
        server.stop();
        SCCourseScheduleDetailActivity a;
        try {
            a = open(501, 0);
            waitUntil(() -> status(a).getVisibility() == View.VISIBLE);
            assertEquals("网络不给力，点击重试", statusText(a));
            assertEquals(View.GONE, a.findViewById(R.id.schedule_detail_course_name).getVisibility());
        } finally {
            // Restarts even if an assert fails, so later tests find a running server.
            server = StudyCenterStubServer.start(port);
        }
        // Tapping the error view reloads; the four rows return and the course name reappears.
        status(a).performClick();
        rows(a, 4);
        assertEquals(View.GONE, status(a).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.schedule_detail_course_name).getVisibility());
    }

    /** The app starts with a token the server refuses (401): live and MP3 schedules show the network error view. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void refusedStatusOtherThanNoScheduleShowsNetErrorForLiveAndMp3() {
        // Set before the app exists; LazyApplication delays creating the application until first
        // use, so startup reads this token.
        System.setProperty("studycenter.token", "expired-token");
        try {
            for (int[] course : new int[][] {{502, 13}, {503, 24}}) {
                SCCourseScheduleDetailActivity a = open(course[0], course[1]);
                waitUntil(() -> status(a).getVisibility() == View.VISIBLE);
                assertEquals("网络不给力，点击重试", statusText(a));
            }
        } finally {
            // Cleared so other tests start with the normal token.
            System.clearProperty("studycenter.token");
        }
    }

    @Test
    public void eachCourseTypeGetsItsAdapterAndOnlyNullListsShowEmptyNoticeExceptLive() {
        assertTrue(recycler(open(501, 7)).getAdapter() instanceof SCCourseScheduleRecordAdapter);
        assertTrue(recycler(open(502, 13)).getAdapter() instanceof SCCourseScheduleLiveAdapter);
        assertTrue(recycler(open(503, 24)).getAdapter() instanceof SCCourseScheduleMP3Adapter);

        SCCourseScheduleDetailActivity a = open(501, 0);
        rows(a, 4);
        // An empty list hides the notice and shows no rows, while a missing list ("{}") shows the
        // empty notice.
        a.onGetRecordListSuccess(res("{\"lessonList\":[]}", NewLessonListRes.class));
        assertEquals(View.GONE, status(a).getVisibility());
        assertEquals(0, recycler(a).getAdapter().getItemCount());
        a.onGetRecordListSuccess(res("{}", NewLessonListRes.class));
        assertEquals(EMPTY_NOTICE, statusText(a));

        SCCourseScheduleDetailActivity live = open(502, 13);
        rows(live, 3);
        // For live courses, an empty array also shows the notice.
        live.onGetLiveListSuccess(res("[]", TabScheduleLiveDetailListRes.class));
        assertEquals(View.VISIBLE, status(live).getVisibility());
        assertEquals(EMPTY_NOTICE, statusText(live));
    }

    @Test
    public void recycledRowsOfLessonsWithoutPreListenTakeNoTaps() throws Exception {
        // Type 0 is recorded course 501 and type 24 is MP3 course 503; both lists put a lesson
        // without pre-listen at position 2.
        for (int type : new int[] {0, 24}) {
            SCCourseScheduleDetailActivity a = open(type == 0 ? 501 : 503, type);
            RecyclerView list = rows(a, type == 0 ? 4 : 3);
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            // Binding position 2 into the holder of position 0 acts like a recycled row, so the
            // old tap handling must be undone.
            adapter.onBindViewHolder(holder, 2);
            View layout = holder.itemView.findViewById(R.id.course_schedule_lesson_layout);
            assertEquals(View.INVISIBLE, holder.itemView.findViewById(R.id.course_schedule_lesson_is_support_listen_view).getVisibility());
            tap(layout);
            assertNull(shadowOf(app()).getNextStartedActivity());
            assertEquals(View.GONE, a.findViewById(R.id.mp3_include_audition_play_view).getVisibility());
            // Binding position 0 again must re-enable the row.
            adapter.onBindViewHolder(holder, 0);
            assertTrue(layout.isEnabled());
        }
    }

    private static SCCourseScheduleDetailActivity open(int courseId, Integer courseType) {
        Bundle extras = new Bundle();
        extras.putInt("category_id", 11);
        extras.putString("category_name", "会计从业资格");
        extras.putInt("course_id", courseId);
        extras.putString("course_name", "会计基础");
        extras.putInt("secondCategoryId", 111);
        extras.putString("secondCategoryName", "会计基础");
        if (courseType != null) {
            extras.putInt("course_type", courseType);
        }
        return openRoute("/SCCourseScheduleDetailAct", extras, SCCourseScheduleDetailActivity.class).get();
    }

    private static <T> T res(String data, Class<T> type) {
        // Wraps the data in the server envelope with status code 0, so Gson builds the same
        // response type a real reply would.
        return new Gson().fromJson("{\"status\":{\"code\":0,\"msg\":\"ok\"},\"data\":" + data + "}", type);
    }

    /** Waits until the list holds count rows and lays them out. */
    private static RecyclerView rows(SCCourseScheduleDetailActivity a, int count) {
        RecyclerView list = recycler(a);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        // Sizes and lays out the list by hand at 480 by 1600 px, so view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static RecyclerView recycler(SCCourseScheduleDetailActivity a) {
        return a.findViewById(R.id.schedule_detail_recycler_view);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View lessonLayout(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.course_schedule_lesson_layout);
    }

    private static View marker(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.course_schedule_lesson_is_support_listen_view);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(SCCourseScheduleDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View status(SCCourseScheduleDetailActivity a) {
        return a.findViewById(R.id.schedule_loading_status_layout);
    }

    /** The message the status view shows. */
    private static String statusText(SCCourseScheduleDetailActivity a) {
        return findText((ViewGroup) status(a));
    }

    /**
     * Depth-first search; returns the first TextView's text, or null if the group holds none.
     */
    private static String findText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                return ((TextView) child).getText().toString();
            }
            if (child instanceof ViewGroup) {
                String text = findText((ViewGroup) child);
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** A finger's tap: down and up on the view, as the touch system delivers it. */
    private static void tap(View view) {
        // Down and up share one timestamp at point (2, 2), inside any laid-out view, so it counts
        // as a click and not a long press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0));
        // View posts the click on ACTION_UP, so the looper must run before its effects can be
        // seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The player view of the screen's MP3PlayerController. */
    private static IBaseVideoView player(SCCourseScheduleDetailActivity a) throws Exception {
        // Reads the private field by name; renaming it breaks this helper with
        // NoSuchFieldException.
        Field field = SCCourseScheduleDetailActivity.class.getDeclaredField("mMp3PlayerController");
        field.setAccessible(true);
        return ((MP3PlayerController) field.get(a)).getMP3View();
    }
}
