/*
 * Drives the MP3 lesson screen under Robolectric and follows each play log from save to upload to
 * deletion. The screen saves a DBUploadVideoLog row and asks the system to start
 * MP3PlayLogUpLoadService. Each test catches that intent with startedUpload, runs the service
 * itself with runUpload, then checks what the stub server received and whether the row is gone.
 * Time moves only when the paused main looper is idled, so the timed saves and uploads fire at
 * chosen points. The last test checks TimeKeeper alone against a fake view.
 */
package com.lorlanex.android.studycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.edu24.data.db.DaoFactory;
import com.edu24.data.db.entity.DBUploadVideoLog;
import com.edu24.data.db.entity.DBUploadVideoLogDao;
import com.zaltenex.newclass.studycenter.mp3lession.MP3LessonDetailActivity;
import com.zaltenex.newclass.studycenter.mp3lession.service.MP3PlayLogUpLoadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import base.IVideoView;
import io.vov.vitamio.caidao.TimeKeeper;
import io.vov.vitamio.caidao.TimeKeeperBean;

/**
 * The play log: rows saved while a lesson plays, uploaded by MP3PlayLogUpLoadService
 * (run here from the intent the screen started, as the system would) and cleared once accepted.
 */
public class PlayLogTest extends StudyCenterTestBase {

    /**
     * These lengths are registered before the screen opens so the shadow player reports them for
     * the served files. 1_260_000 ms becomes lesson 102's 1260 s length and its belongDuration.
     * 95_000 ms is lesson 105's 95 s.
     */
    @Before
    public void lessonLengths() {
        length("audio-101.mp3", 300_000);
        length("audio-102.mp3", 1_260_000);
        length("audio-105.mp3", 95_000);
    }

    @Test
    public void j13_playIsSavedUploadedAndClearedFromStartToExit() {
        ActivityController<MP3LessonDetailActivity> screen = openMp3Screen();
        Intent atPrepared = startedUpload();          // lesson 102 resumes at 480 s: row saved, upload started
        // The saved row's id travels in the intent, so the same row can be followed through save,
        // delete and a later save.
        long rowId = atPrepared.getLongExtra(MP3PlayLogUpLoadService.EXTRA_UPLOAD_KEY_ID, 0);
        assertNotNull(logs().load(rowId));
        int sent = server.playLogs().size();          // the server is shared by this class's tests
        runUpload(atPrepared);                        // found by its row id
        // Both must hold: exactly one new log reached the server, and the row was deleted once it
        // was accepted.
        waitUntil(() -> server.playLogs().size() == sent + 1 && logs().load(rowId) == null);

        // Idling the paused looper moves the screen's clock 60 s, which fires the timed upload
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Intent atMinute = startedUpload();            // every 60 s
        runUpload(atMinute);
        // The minute upload uses the same row, which is saved again and deleted again.
        waitUntil(() -> server.playLogs().size() == sent + 2 && logs().load(rowId) == null);
        assertEquals("102", server.playLogs().get(sent + 1).get("lessonId"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        screen.get().findViewById(R.id.ll_mp3_left).performClick();
        screen.pause();                               // saved again, not uploaded
        waitUntil(() -> logs().load(rowId) != null);
        screen.stop().destroy();
        // Destroying the screen starts one more upload for the same row.
        Intent atExit = startedUpload();
        assertEquals(rowId, atExit.getLongExtra(MP3PlayLogUpLoadService.EXTRA_UPLOAD_KEY_ID, 0));
        atExit.removeExtra(MP3PlayLogUpLoadService.EXTRA_UPLOAD_KEY_ID);   // the other lookup: lesson and start time
        runUpload(atExit);
        waitUntil(() -> server.playLogs().size() == sent + 3 && logs().count() == 0);
        Map<String, String> log = server.playLogs().get(sent + 2);   // 70 s played from 480 s
        // 60 s plus 10 s gives playLength 70 and position 480 + 70 = 550. Length is the 1_260_000
        // ms in whole seconds.
        assertEquals(Arrays.asList("102", "1260", "70", "550", "1.0", "1", "0", "120"),
                Arrays.asList(log.get("lessonId"), log.get("length"), log.get("playLength"), log.get("position"),
                        log.get("speed"), log.get("type"), log.get("status"), log.get("startPosition")));
        // goodsId and productId come from the extras openMp3Screen passes. belongDuration is the
        // lesson length in ms.
        assertEquals(Arrays.asList("2001", "3001", "24", "1260000"), Arrays.asList(log.get("goodsId"),
                log.get("productId"), log.get("belongType"), log.get("belongDuration")));
        // Every upload of one play carries the start time of the first.
        assertEquals(server.playLogs().get(sent).get("startTime"), log.get("startTime"));
    }

    @Test
    public void eachLessonLogsFromOneSecondWithTotalLengthFirstRefusedLogStaysAndEndsWithItsOwnTimes() {
        ActivityController<MP3LessonDetailActivity> screen = openMp3Screen();
        startedUpload();                              // lesson 102 prepared; not run here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        screen.get().findViewById(R.id.iv_mp3_play_next).performClick();   // 103 has no audio: 105 plays
        Intent at105 = startedUpload();
        long rowId = at105.getLongExtra(MP3PlayLogUpLoadService.EXTRA_UPLOAD_KEY_ID, 0);
        int sent = server.playLogs().size();
        runUpload(at105);
        waitUntil(() -> server.playLogs().size() == sent + 1);

        Map<String, String> log = server.playLogs().get(sent);   // position and played time 0 s at prepared
        // Although 0 s was played at prepared, both playLength and position read 1. Length is the
        // registered 95_000 ms as 95 s.
        assertEquals(Arrays.asList("105", "95", "1", "1"),
                Arrays.asList(log.get("lessonId"), log.get("length"), log.get("playLength"), log.get("position")));
        runMainLooperFor(500);                        // the refusal (code 1) is handled
        // The refused row is kept.
        assertNotNull(logs().load(rowId));

        // 105 plays to its end in list loop and 101 follows: each upload of 105 (60 s, last 10 s,
        // completion) carries 105's start time and length, not those of the next play.
        long startTime = at105.getLongExtra(MP3PlayLogUpLoadService.EXTRA_LESSON_START_TIME, 0);
        // 96 s covers the 95 s lesson to its end, after which 101 starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(96));
        List<Intent> of105 = new ArrayList<>();
        // Started services arrive asynchronously, so each poll drains the whole queue and keeps
        // only lesson 105's intents, dropping the rest. The wait ends at three.
        waitUntil(() -> {
            for (Intent next; (next = shadowOf(app()).getNextStartedService()) != null; ) {
                if (next.getIntExtra(MP3PlayLogUpLoadService.EXTRA_LESSON_ID, 0) == 105) of105.add(next);
            }
            return of105.size() == 3;
        });
        int before = server.playLogs().size();
        for (Intent upload : of105) {
            assertEquals(startTime, upload.getLongExtra(MP3PlayLogUpLoadService.EXTRA_LESSON_START_TIME, 0));
            runUpload(upload);
        }
        waitUntil(() -> server.playLogs().size() == before + 3);
        // Status 1 and belongDuration 95000 on every log show each one describes 105, not the
        // following 101.
        for (Map<String, String> ended : server.playLogs().subList(before, before + 3)) {
            assertEquals(Arrays.asList("105", "1", "95000"),
                    Arrays.asList(ended.get("lessonId"), ended.get("status"), ended.get("belongDuration")));
        }
        screen.pause().stop().destroy();
    }

    @Test
    public void timeKeeperCountsPlayedTimeOnlyAndRestartsAfterSeekAndReset() {
        // A one-element array lets the anonymous view read a position the test changes between
        // calls.
        long[] at = {0};
        TimeKeeper keeper = new TimeKeeper(new TimeKeeperBean());
        keeper.setVideoView(new IVideoView() {
            @Override public long getCurrentPosition() { return at[0]; }
            @Override public long getDuration() { return 300_000; }
            @Override public boolean isPlaying() { return true; }
        });
        keeper.resume();
        at[0] = 20_000;
        keeper.pause();                               // a pause: the position stays
        assertEquals(20_000, keeper.getDuration());
        keeper.resume();
        at[0] = 30_000;
        keeper.pause();                               // +15 s as the controller seeks: pause, seek, resume
        keeper.resume();
        at[0] = 45_000;
        keeper.resetStartTime(45_000);                // the seek completed
        at[0] = 50_000;
        // 0 to 20 s, then 20 to 30 s, then 45 to 50 s after resetStartTime gives 20 + 10 + 5 = 35
        // s. The 15 s jumped by the seek is not counted.
        assertEquals(35_000, keeper.getDuration());
        // getVideoPlayTime reports the view's 300_000 ms duration, not the played time.
        assertEquals(300_000, keeper.getVideoPlayTime());

        DBUploadVideoLog row = keeper.getDBUploadVideoLog();
        // After reset and a new bean the count starts again from zero, reading 2 s below.
        keeper.reset();                               // the next lesson, as setPlayVideoPath starts it
        keeper.setTimeKeeperBean(new TimeKeeperBean());
        keeper.resume();
        at[0] = 2_000;
        assertEquals(2_000, keeper.getDuration());
        assertNotSame(row, keeper.getDBUploadVideoLog());
    }

    // ---- helpers

    private static void length(String file, int ms) {
        // MediaInfo takes the duration in ms and a preparation delay of 0. The entry is keyed by
        // the exact URL the screen builds from server.baseUrl(), files/ and the name.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(server.baseUrl() + "files/" + file)),
                new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    /**
     * Opened by its route path with product, goods and name extras only.
     */
    private static ActivityController<MP3LessonDetailActivity> openMp3Screen() {
        Bundle extras = new Bundle();
        extras.putInt("extra_product_id", 3001);
        extras.putInt("extra_goods_id", 2001);
        extras.putString("extra_product_name", "演示课程");
        return openRoute("/MP3LessonDetailAct", extras, MP3LessonDetailActivity.class);
    }

    /**
     * The rows the screen saves. Here load returns null once a row has been deleted after upload.
     */
    private static DBUploadVideoLogDao logs() {
        return DaoFactory.getInstance().getDBUploadVideoLogDao();
    }

    /** The next upload the screen asked the system to start. */
    private static Intent startedUpload() {
        // The array carries the intent out of the lambda. getNextStartedService takes each intent
        // off the shadow's queue, so successive calls yield successive starts. The class check
        // fails the test if some other service was started first.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedService()) != null);
        assertEquals(MP3PlayLogUpLoadService.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static void runUpload(Intent intent) {
        // A fresh service is built for each intent and given it with flags 0 and start id 1.
        Robolectric.buildService(MP3PlayLogUpLoadService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Every 20 ms of wall-clock time this runs the tasks now due on the main looper without moving
     * its clock, so background replies such as the refusal can post back. An interrupt fails the
     * test.
     */
    private static void runMainLooperFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
