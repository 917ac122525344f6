/*
 * Exercises the MP3 lesson screen, opened through its route against the stub server, with
 * ShadowMediaPlayer standing in for the player. Media lengths come from a provider that is set
 * before each test, and time passes only through advance, which moves the main looper's clock. The
 * progress text "mm:ss/mm:ss" is read back as seconds by shown and compared with assertNear, which
 * allows one second of lag. open counts every player that is created and waits until the first
 * lesson is prepared and titled, and it clears the started activities, so nextStarted sees only
 * intents caused by the test's own taps.
 */
package com.lorlanex.android.studycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.edu24.data.DataApiFactory;
import com.lorlanex.android.service.AppRouter;
import com.lorlanex.android.studycenter.stubserver.StudyCenterStubServer;
import com.zaltenex.newclass.studycenter.mp3lession.MP3LessonDetailActivity;
import com.zaltenex.newclass.studycenter.storage.SCPrefStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The MP3 lesson screen, opened through its route against the stub server. */
@Config(qualifiers = "w360dp-h760dp")
public class Mp3LessonScreenTest extends StudyCenterTestBase {
    private static final String TITLE_101 = "第1讲 会计概述";
    private static final String TITLE_102 = "第2讲 会计要素与会计等式";
    private static final String TITLE_105 = "第5讲 课程回顾";
    /**
     * The toast for a lesson that has no audio yet.
     */
    private static final String NOT_UPDATED = "音频暂未更新，请耐心等待！";

    /**
     * Set again by each open, so the helpers always act on the screen opened last.
     */
    private ActivityController<MP3LessonDetailActivity> controller;
    private MP3LessonDetailActivity activity;

    /** Audio lengths as the stub data gives them: 102 is 1260 s, 105 is 95 s, the rest 300 s. */
    @Before
    public void audioLengths() {
        DataSource a102 = DataSource.toDataSource(server.baseUrl() + "files/audio-102.mp3");
        DataSource a105 = DataSource.toDataSource(server.baseUrl() + "files/audio-105.mp3");
        // Lengths are given in milliseconds and matched by data source, so any other lesson's
        // audio is 300 s long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                source.equals(a102) ? 1_260_000 : source.equals(a105) ? 95_000 : 300_000, 0));
    }

    // ---- the jobs

    @Test
    public void j1_openListsVisibleLessonsAndResumesLoggedLesson() {
        Bundle extras = extras(0);
        // Marks lesson 105 as newly updated, which adds a mark to its title.
        extras.putIntegerArrayList("extra_update_lesson_id", new ArrayList<>(Arrays.asList(105)));
        open(extras);
        assertEquals(TITLE_102, text(R.id.tv_mp3_title));
        assertEquals("演示课程", text(R.id.course_product_name_view));
        // Both counts come from the extras: 4 updated and 1 finished.
        assertEquals("已更新4讲 / 已完结1讲", text(R.id.course_product_finish_status_view));
        // 104 (isShow 0) is left out; the logged lesson 102 is the playing row; 105 has the new mark.
        RecyclerView list = lessonList();
        // The rows are 101, 102, 103 and 105, so row 1 is lesson 102 and row 3 is lesson 105.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("播放中", rowText(1, R.id.iv_course_record_play_status));
        CharSequence title105 = ((TextView) row(3).findViewById(R.id.tv_mp3_lesson_title)).getText();
        assertTrue(title105.toString().endsWith(TITLE_105));
        // The new mark is a single ImageSpan that comes before the title text.
        assertEquals(1, ((Spanned) title105).getSpans(0, title105.length(), ImageSpan.class).length);
        // Resumes at the logged 480 s of 1260 s.
        advance(1);
        // 480 s is 08:00, and one second later the text may show 08:00 or 08:01; 21:00 is the full
        // 1260 s.
        assertTrue(progress(), progress().matches("08:0[01]/21:00"));
        assertTrue(activity.findViewById(R.id.iv_mp3_play_status).isEnabled());
        // The screen sends its click log in the background, so the test waits for the server to
        // record it.
        waitUntil(() -> server.clickLogs().stream().anyMatch(log -> "102".equals(log.get("lessonId"))
                && "2001".equals(log.get("goodsId")) && "3001".equals(log.get("productId"))));
    }

    @Test
    public void j2_controlsPlayPauseSkipAndDragTheBar() {
        open(extras(0));
        advance(1);
        int start = shown();
        advance(3);
        assertNear(start + 3, shown());
        click(R.id.iv_mp3_play_status);                 // pause
        advance(1);
        int paused = shown();
        advance(3);
        assertEquals(paused, shown());
        click(R.id.iv_mp3_play_status);                 // play
        advance(2);
        assertNear(paused + 2, shown());
        int before = shown();
        click(R.id.iv_mp3_add_to);
        advance(1);
        // The skip adds 15 s, and the one second that passes adds one more, so 15 + 1.
        assertNear(before + 15 + 1, shown());
        before = shown();
        click(R.id.iv_mp3_cut_back);
        advance(1);
        assertNear(before - 15 + 1, shown());
        // Pause, then drag the bar to its middle: it seeks there and plays on.
        click(R.id.iv_mp3_play_status);
        View bar = activity.findViewById(R.id.mp3_seek_bar);
        // Half of the bar stands for about 630 s of the 1260 s lesson, and the check accepts a
        // window around that.
        drag(bar, bar.getWidth() / 2f);
        advance(3);
        int dragged = shown();
        assertTrue(progress(), dragged > 560 && dragged < 700);
        advance(2);
        assertNear(dragged + 2, shown());
    }

    @Test
    public void j3_previousNextWrapAndSkipLessonsWithoutAudio() {
        open(extras(0));
        click(R.id.iv_mp3_play_next);                   // 103 has no audio: skipped
        assertEquals(TITLE_105, text(R.id.tv_mp3_title));
        click(R.id.iv_mp3_play_next);                   // wraps to the first
        assertEquals(TITLE_101, text(R.id.tv_mp3_title));
        click(R.id.iv_mp3_play_pre);                    // wraps to the last
        assertEquals(TITLE_105, text(R.id.tv_mp3_title));
        click(R.id.iv_mp3_play_pre);                    // skips 103 backwards
        assertEquals(TITLE_102, text(R.id.tv_mp3_title));
        // End of track: list loop plays the next lesson, single loop the same again.
        click(R.id.iv_mp3_play_pre);
        click(R.id.iv_mp3_play_pre);
        assertEquals(TITLE_105, text(R.id.tv_mp3_title));
        advance(96);
        assertEquals(TITLE_101, text(R.id.tv_mp3_title));
        click(R.id.iv_mp3_play_pre);
        click(R.id.v_mp3_click_loop);
        assertEquals("单曲循环", text(R.id.tv_mp3_play_loop));
        // In single loop, lesson 105 starts again at its end instead of moving on, so the progress
        // is back under 5 s.
        advance(96);
        assertEquals(TITLE_105, text(R.id.tv_mp3_title));
        assertTrue(progress(), shown() < 5);
    }

    @Test
    public void j4_loopAndSpeedAreSavedAndRestored() {
        open(extras(0));
        click(R.id.v_mp3_click_loop);
        assertEquals("单曲循环", text(R.id.tv_mp3_play_loop));
        click(R.id.v_mp3_click_speed);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_mp3_speed_3).performClick();
        assertEquals("1.25倍速", text(R.id.tv_mp3_play_speed));
        // Loop and speed are each saved as one entry of the disk cache; files that end in ".0" are
        // the entries, so 2 means both are written before the screen is closed.
        File cache = new File(app().getCacheDir(), "simple_disk_lru_cache");
        waitUntil(() -> savedEntries(cache) == 2);
        controller.pause().stop().destroy();

        open(extras(0));
        waitUntil(() -> "1.25倍速".equals(text(R.id.tv_mp3_play_speed)));
        assertEquals("单曲循环", text(R.id.tv_mp3_play_loop));
    }

    @Test
    public void j5_settingsDialogSetsSpeedLoopBackgroundPlayAndVolume() {
        open(extras(0));
        click(R.id.ll_mp3_setting);
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings dialog hides the tv_sc_speed_30 option, labels tv_sc_speed_15 as 1.25x, and
        // marks the current normal speed and the default loop as selected.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_sc_speed_30).getVisibility());
        assertEquals("1.25x", ((TextView) dialog.findViewById(R.id.tv_sc_speed_15)).getText().toString());
        assertTrue(dialog.findViewById(R.id.tv_sc_speed_10).isSelected());
        assertTrue(dialog.findViewById(R.id.tv_sc_loop_again).isSelected());
        dialog.findViewById(R.id.tv_sc_speed_20).performClick();
        assertEquals("1.5倍速", text(R.id.tv_mp3_play_speed));
        dialog.findViewById(R.id.tv_sc_loop_one).performClick();
        assertEquals("单曲循环", text(R.id.tv_mp3_play_loop));
        ((SeekBar) dialog.findViewById(R.id.sb_sc_voice)).setProgress(60);
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // The volume is set as a percentage of the maximum with integer division; for example, a
        // maximum of 15 gives 60 * 15 / 100 = 9.
        assertEquals(60 * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100,
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Background play off (the default): leaving the screen pauses, coming back plays on.
        advance(1);
        controller.pause().stop();
        advance(1);
        int stopped = shown();
        advance(3);
        assertEquals(stopped, shown());
        controller.start().resume();
        advance(2);
        assertNear(stopped + 2, shown());
        // Switched on: playback goes on while the screen is stopped.
        ((CompoundButton) dialog.findViewById(R.id.switch_sc_background_play)).setChecked(true);
        assertTrue(SCPrefStore.getInstance().isSupportPlayBackground(app()));
        controller.pause().stop();
        int left = shown();
        advance(3);
        assertNear(left + 3, shown());
    }

    @Test
    public void j6_lessonListTapSwitchesLessonManuscriptAndComments() {
        open(extras(0));
        // Counting players shows whether a tap starts a new lesson: the playing row creates none,
        // and lesson 105 creates exactly one.
        int players = playerCount;
        row(1).performClick();                          // the playing lesson: nothing happens
        assertEquals(players, playerCount);
        row(2).performClick();                          // 103 has no audio
        assertEquals(NOT_UPDATED, ShadowToast.getTextOfLatestToast());
        assertEquals("播放中", rowText(1, R.id.iv_course_record_play_status));
        row(3).performClick();
        assertEquals(TITLE_105, text(R.id.tv_mp3_title));
        assertEquals("播放中", rowText(3, R.id.iv_course_record_play_status));
        assertEquals("播放", rowText(1, R.id.iv_course_record_play_status));
        assertEquals(players + 1, playerCount);
        // Lesson 105 has no manuscript, so the manuscript tab shows its no-data view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ld_manuscript_no_data).getVisibility());
        // 105 has two evaluations by others.
        RecyclerView comments = find(evaluateTab(), RecyclerView.class);
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);
    }

    @Test
    public void j7_manuscriptTabShowsPlayingLessonsManuscriptOrNoData() {
        open(extras(0));
        WebView page = activity.findViewById(R.id.wb_mp3_manuscript);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The manuscript is loaded into the WebView as data, so the test reads the last data that
        // was loaded.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("资产 = 负债 + 所有者权益"));
        assertEquals(TITLE_102, text(R.id.tv_mp3_manuscript));
        click(R.id.iv_mp3_play_next);                   // 105 has no manuscript
        assertEquals(View.GONE, page.getVisibility());
        View noData = activity.findViewById(R.id.ld_manuscript_no_data);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("暂无文稿", find(noData, TextView.class).getText().toString());
    }

    @Test
    public void j11_feedbackOpensPlayFeedbackWithTeacherOrFeedbackPage() {
        // Order 7001 gets teacher data from the server, so feedback opens the play feedback page
        // with the order id and the teacher JSON.
        open(extras(7001));
        click(R.id.ll_mp3_feedback);
        Intent started = nextStarted();
        assertEquals(AppRouter.ACTION_PLAY_FEEDBACK, started.getAction());
        assertEquals(7001L, started.getLongExtra(AppRouter.EXTRA_ORDER_ID, 0));
        assertTrue(started.getStringExtra(AppRouter.EXTRA_WECHAT_JSON).contains("\"wechatNo\":\"sc_assist_801\""));
        controller.pause().stop().destroy();

        open(extras(0));
        click(R.id.ll_mp3_feedback);
        assertEquals(AppRouter.ACTION_FEEDBACK, nextStarted().getAction());
    }

    @Test
    public void j12_menuCommentOpensEvaluateCommitUnlessAlreadyEvaluated() {
        open(extras(0));
        click(R.id.cl_right_download);
        // The menu is a PopupWindow, so it is found through the application shadow and not through
        // the activity.
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.ll_mp3_detail_comment).performClick();
        assertFalse(menu.isShowing());
        Intent started = nextStarted();
        assertEquals(AppRouter.ACTION_COURSE_EVALUATE_COMMIT, started.getAction());
        // The evaluate page gets the playing lesson's id, product, title and teacher name.
        assertEquals(102, started.getIntExtra(AppRouter.EXTRA_OBJ_ID, 0));
        assertEquals(3001, started.getIntExtra(AppRouter.EXTRA_PRODUCT_ID, 0));
        assertEquals(TITLE_102, started.getStringExtra(AppRouter.EXTRA_OBJ_NAME));
        assertEquals("王老师", started.getStringExtra(AppRouter.EXTRA_TEACHER_NAME));
        click(R.id.cl_right_download);                  // share only closes the menu
        menu = shadowOf(app()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_mp3_detail_share).performClick();
        assertFalse(menu.isShowing());

        // The user evaluates 101, then picks it: the menu refuses a second evaluation.
        assertTrue(DataApiFactory.getInstance().getStudyCenterApi().submitEvaluate(101, 0, 0, 2001, 3001,
                "讲得清楚", 5, TITLE_101, "demo-token-10001", null, null, null, null)
                .toBlocking().first().isSuccessful());
        // Row 0 is lesson 101, whose comment list now holds only the user's own evaluation.
        row(0).performClick();
        RecyclerView comments = find(evaluateTab(), RecyclerView.class);
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        click(R.id.cl_right_download);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_mp3_detail_comment).performClick();
        assertEquals("无法重复评价！", ShadowToast.getTextOfLatestToast());
        // The refused evaluation starts no activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    // ---- the rules they rest on

    @Test
    public void openFailureToastsAndLeavesControlsDisabled() throws Exception {
        // With the server stopped, loading the course fails, so the screen shows a toast and keeps
        // its controls disabled and its title empty.
        server.stop();
        try {
            controller = openRoute("/MP3LessonDetailAct", extras(0), MP3LessonDetailActivity.class);
            activity = controller.get();
            waitUntil(() -> "获取课程失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(activity.findViewById(R.id.iv_mp3_play_status).isEnabled());
            assertFalse(activity.findViewById(R.id.iv_mp3_add_to).isEnabled());
            assertEquals("", text(R.id.tv_mp3_title));
        } finally {
            // A new server is started and its URL put back into the property, so the tests after
            // this one can reach it.
            server = StudyCenterStubServer.start();
            System.setProperty("studycenter.server_url", server.baseUrl());
        }
    }

    @Test
    public void openResumesLoggedPositionWhileTapsRestartWithinTenSecondsOfTheEnd() {
        Bundle product3002 = extras(0);                 // last study: 201 logged at 115 of 120 s
        product3002.putInt("extra_product_id", 3002);
        product3002.putInt("extra_goods_id", 2002);
        open(product3002);
        advance(1);
        // Resumes at the logged 115 s; one second later that is 116.
        assertNear(116, shown());
        controller.pause().stop().destroy();
        open(extras(0));
        // 295 s is within ten seconds of the 300 s end, so picking 101 starts it again from the
        // beginning.
        click(R.id.iv_mp3_play_pre);                    // 101 logged at 295 of 300 s
        advance(1);
        assertEquals(TITLE_101, text(R.id.tv_mp3_title));
        assertTrue(progress(), shown() <= 2);
        click(R.id.iv_mp3_play_next);                   // 102 logged at 480 of 1260 s
        advance(1);
        // 480 s is far from the 1260 s end, so lesson 102 resumes where it was, which one second
        // later is 481.
        assertNear(481, shown());
    }

    @Test
    public void skipsAreCountedPerPressSoRepeatedPressesNeverGiveUp() {
        open(extras(0));
        // Each round goes 102 → 105 (past 103) → 102 (past 103) → 101 → 102, so it ends on 102,
        // and every press passes 103 on its own without showing the no-audio toast.
        for (int i = 0; i < 6; i++) {
            click(R.id.iv_mp3_play_next);
            click(R.id.iv_mp3_play_pre);
            click(R.id.iv_mp3_play_pre);
            click(R.id.iv_mp3_play_next);
        }
        assertEquals(TITLE_102, text(R.id.tv_mp3_title));
        assertFalse(NOT_UPDATED.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void speedLabelNamesNormalSpeedAndShowsOthersAsNumbers() {
        open(extras(0));
        assertEquals("正常倍速", text(R.id.tv_mp3_play_speed));
        int[] options = {R.id.tv_mp3_speed_1, R.id.tv_mp3_speed_5, R.id.tv_mp3_speed_2};
        String[] labels = {"0.7倍速", "2.0倍速", "正常倍速"};
        for (int i = 0; i < options.length; i++) {
            click(R.id.v_mp3_click_speed);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // In the second round, the speed chosen in the first round is shown as selected.
            if (i == 1) {
                assertTrue(dialog.findViewById(R.id.tv_mp3_speed_1).isSelected());
            }
            dialog.findViewById(options[i]).performClick();
            // Picking a speed closes the dialog and updates the label.
            assertFalse(dialog.isShowing());
            assertEquals(labels[i], text(R.id.tv_mp3_play_speed));
        }
    }

    @Test
    public void volumeSliderShowsAndKeepsTheStreamVolumeAsPercentage() {
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        open(extras(0));
        // Opening the settings shows the volume as a percentage and leaves the volume as it was.
        SeekBar voice = null;
        // For each volume, opening the settings leaves the volume unchanged; the dialog opened for
        // the maximum stays open, so the slider left over shows 100.
        for (int volume : new int[]{1, 7, max}) {
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            click(R.id.ll_mp3_setting);
            voice = ShadowDialog.getLatestDialog().findViewById(R.id.sb_sc_voice);
            assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            if (volume != max) ShadowDialog.getLatestDialog().dismiss();
        }
        assertEquals(100, voice.getProgress());
        voice.setProgress(50);
        // 50 % of the maximum, with integer division, gives max / 2.
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        voice.setProgress(0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void skipBackStopsAtTheStartAndSkipAheadEndsTheLesson() {
        open(extras(0));
        click(R.id.iv_mp3_play_next);                   // 105, 95 s, from the start
        advance(5);
        // After 5 s, going back 15 s stops at 0, so one second later the progress shows at most 2
        // s.
        click(R.id.iv_mp3_cut_back);
        advance(1);
        assertTrue(progress(), shown() <= 2);
        advance(85);
        // After about 91 s, adding 15 s passes the 95 s end, so list loop moves on and wraps to
        // 101.
        click(R.id.iv_mp3_add_to);                      // 15 s past the end is capped: the lesson ends
        advance(1);
        assertEquals(TITLE_101, text(R.id.tv_mp3_title));
    }

    @Test
    public void playerErrorToastsAndDisablesControls() {
        open(extras(0));
        // Makes the last created player report an error with what 1 and extra 0.
        lastPlayer.invokeErrorListener(1, 0);
        assertEquals("播放出错", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.iv_mp3_play_status).isEnabled());
        assertFalse(activity.findViewById(R.id.iv_mp3_cut_back).isEnabled());
    }

    @Test
    public void feedbackFallsBackToFeedbackPageWhenNoTeacherComesBack() {
        open(extras(7002));
        click(R.id.ll_mp3_feedback);
        // Order 7002 gets no teacher from the server, so feedback opens the plain feedback page.
        assertEquals(AppRouter.ACTION_FEEDBACK, nextStarted().getAction());
    }

    // ---- helpers

    private int playerCount;
    private ShadowMediaPlayer lastPlayer;

    private static Bundle extras(long orderId) {
        Bundle extras = new Bundle();
        extras.putInt("extra_product_id", 3001);
        extras.putInt("extra_goods_id", 2001);
        extras.putLong("extra_order_id", orderId);
        extras.putString("extra_product_name", "演示课程");
        extras.putInt("extra_update_count", 4);
        extras.putInt("extra_finish_count", 1);
        return extras;
    }

    /** Opens the screen through its route and waits until the first lesson is prepared. */
    private void open(Bundle extras) {
        // Resetting lastPlayer makes the wait below see only a player created for this screen; the
        // listener also counts every player for the lesson-switch checks.
        lastPlayer = null;
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            playerCount++;
            lastPlayer = shadow;
        });
        controller = openRoute("/MP3LessonDetailAct", extras, MP3LessonDetailActivity.class);
        activity = controller.get();
        // The screen is ready once its player has finished preparing and the title has been filled
        // in.
        waitUntil(() -> lastPlayer != null && lastPlayer.getState() != ShadowMediaPlayer.State.PREPARING
                && !text(R.id.tv_mp3_title).isEmpty());
        // Intents started while the screen was opening are dropped, so nextStarted sees only the
        // ones the test causes.
        shadowOf(app()).clearNextStartedActivities();
        advance(0);
    }

    /** Lets the given seconds of (simulated) time pass on the main thread. */
    private static void advance(int seconds) {
        // The extra 50 ms also runs a task that is due exactly at the whole second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds).plusMillis(50));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // advance(0) runs what the click posted to the main looper.
        advance(0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String progress() {
        return text(R.id.tv_progress_center);
    }

    /** The played seconds the progress text shows ("mm:ss/mm:ss"). */
    private int shown() {
        // For example, "08:01/21:00" gives 8 * 60 + 1 = 481.
        String[] parts = progress().split("/")[0].split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** The text follows the player once a second, so it may lag a second behind. */
    private static void assertNear(int expected, int actual) {
        assertTrue("expected about " + expected + " s, shown " + actual, Math.abs(expected - actual) <= 1);
    }

    /** Drags the bar from its left edge to x and lets go. */
    private static void drag(View bar, float x) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN goes at the left edge, then MOVE and UP at x, all at the same time; each event
            // is recycled after it is sent.
            MotionEvent event = MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? 0 : x, y, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private RecyclerView lessonList() {
        return activity.findViewById(R.id.mp3_lesson_list_recycler_view);
    }

    private View row(int position) {
        RecyclerView list = lessonList();
        // Scrolling first makes the row get laid out, so it has a view holder that can be found.
        list.scrollToPosition(position);
        advance(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private View evaluateTab() {
        // The fragment is found by its simple class name and fails with an exception if it is
        // missing.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("CourseDetailEvaluateListFragment"))
                .findFirst().get().getView();
    }

    private Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda, and the wait ends at the
        // first started activity.
        waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static int savedEntries(File dir) {
        String[] names = dir.list((d, name) -> name.endsWith(".0"));
        // list returns null when the directory does not exist yet, which counts as no entries.
        return names == null ? 0 : names.length;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Searches depth first and returns the first view of that type, or null when there is
        // none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
