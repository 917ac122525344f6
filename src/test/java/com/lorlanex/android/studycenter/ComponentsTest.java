/*
 * Robolectric tests that drive the study-center dialogs, play-parameter parcels, URI routes and
 * track properties the way screens do. Each test builds its view on a fresh resumed
 * FragmentActivity and runs the main looper before reading rows or colours. Listener callbacks
 * append tagged strings to one shared list, so the asserts check both which events fire and their
 * order. Parcel tests write through Parcel, rewind, and read back, then compare every getter.
 */
package com.lorlanex.android.studycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.playercontroller.BaseVideoPlaySpeedView;
import com.zaltenex.newclass.cspro.bean.CSProPlayBackVideoParams;
import com.zaltenex.newclass.cspro.bean.CSProVideoPlayParams;
import com.zaltenex.newclass.mall.goodsdetail.SCCourseScheduleDetailActivity;
import com.zaltenex.newclass.studycenter.coursedetail.dialog.NPSVerticalDialog;
import com.zaltenex.newclass.studycenter.coursedetail.dialog.PlaySettingDialog;
import com.zaltenex.newclass.studycenter.mp3lession.MP3LessonDetailActivity;
import com.zaltenex.newclass.studycenter.mp3lession.MP3LessonListFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/** The dialogs, play parameter parcels, routes and track properties, used as screens use them. */
@Config(qualifiers = "w411dp-h891dp")
public class ComponentsTest extends StudyCenterTestBase {

    private static final int ORANGE = Color.parseColor("#FE8033");
    /**
     * Fill of every unselected score circle.
     */
    private static final int GREY = Color.parseColor("#F5F7FB");
    /**
     * Kept in the same order as BaseVideoPlaySpeedView.rateSelectText and rateSelect, so index i
     * names the button for preset i. Index 3 is tv_sc_speed_20 and index 1 is the default.
     */
    private static final int[] SPEED_IDS = {R.id.tv_sc_speed_05, R.id.tv_sc_speed_10, R.id.tv_sc_speed_15,
            R.id.tv_sc_speed_20, R.id.tv_sc_speed_25, R.id.tv_sc_speed_30};

    /**
     * JUnit creates a new instance for each test, so the list starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void j19_npsDialogReportsTappedScoreAndCloses() {
        NPSVerticalDialog dialog = new NPSVerticalDialog(screen(), false);
        dialog.setMScoreClick(new NPSVerticalDialog.IScoreClick() {
            @Override public void clickSore(int score) { events.add("score " + score); }
            @Override public void clickClose() { events.add("close"); }
        });
        // The dismiss hook is a Kotlin function type, so the Java lambda must return
        // Unit.INSTANCE.
        dialog.setDismissDialog(d -> { events.add("dismiss"); return Unit.INSTANCE; });
        dialog.show();
        // Runs the work the dialog posted, so the RecyclerView binds its rows; before this,
        // circle() could find no view holder.
        idle();
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);

        RecyclerView circles = dialog.findViewById(R.id.rv_nps_content);
        // One circle for each score from 0 to 10, with adapter position equal to the score.
        assertEquals(11, circles.getAdapter().getItemCount());
        for (int score = 0; score <= 10; score++) {
            assertEquals(String.valueOf(score), circle(circles, score).getText().toString());
            assertEquals(GREY, circleColor(circle(circles, score)));
        }
        circle(circles, 7).performClick();
        idle();
        assertEquals(ORANGE, circleColor(circle(circles, 7)));
        assertEquals(Color.WHITE, circle(circles, 7).getCurrentTextColor());

        // The close button dismisses the dialog before it reports close, hence "dismiss" ahead of
        // "close" below; the score was reported at the tap itself.
        dialog.findViewById(R.id.ll_sc_nps_delete).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("score 7", "dismiss", "close"), events);

        NPSVerticalDialog card = new NPSVerticalDialog(screen(), true);
        card.show();
        idle();
        assertEquals(Gravity.CENTER, card.getWindow().getAttributes().gravity);
        int screenWidth = app().getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps the integer math exact enough: a width of 1080 px
        // gives 5400 / 8 = 675.
        assertEquals(screenWidth * 5 / 8, card.getWindow().getAttributes().width);
    }

    @Test
    public void j20_videoPlaySettingsShowPresetsAndReportChoices() {
        PlaySettingDialog dialog = new PlaySettingDialog(screen(), false);
        dialog.setSpeed(BaseVideoPlaySpeedView.rateSelectText[3]);
        dialog.setClarity(PlaySettingDialog.CLARITY_HD);
        // The seek bar truncates rather than rounds, so 128.9 shows as progress 128.
        dialog.setCurrentBrightness(128.9f);
        dialog.setCurrentVolume(40f);
        dialog.setPlaySettingListener(recorder());
        dialog.show();
        idle();

        assertTrue(dialog.findViewById(R.id.tv_sc_speed_20).isSelected());
        assertTrue(dialog.findViewById(R.id.tv_sc_clarity_hd).isSelected());
        assertEquals(128, ((SeekBar) dialog.findViewById(R.id.sb_sc_light)).getProgress());
        assertEquals(40, ((SeekBar) dialog.findViewById(R.id.sb_sc_voice)).getProgress());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_sc_clarity_ultra_clear).getVisibility());
        // Drops whatever the presets may have reported, so the remaining asserts see only the taps
        // below.
        events.clear();

        for (int i = 0; i < 6; i++) {
            TextView button = dialog.findViewById(SPEED_IDS[i]);
            assertEquals(BaseVideoPlaySpeedView.rateSelectText[i], button.getText().toString());
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            assertEquals("speed " + BaseVideoPlaySpeedView.rateSelect[i], events.remove(0));
        }
        dialog.findViewById(R.id.tv_sc_clarity_ultra_clear).performClick();
        ((SeekBar) dialog.findViewById(R.id.sb_sc_light)).setProgress(200);
        ((SeekBar) dialog.findViewById(R.id.sb_sc_voice)).setProgress(60);
        // Feedback leaves the dialog open, while evaluate closes it.
        dialog.findViewById(R.id.cl_sc_play_feedback).performClick();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cl_sc_evaluate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("clarity 超清", "light 200", "voice 60", "feedback", "evaluate"), events);
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // The voice bar is a percentage of the stream maximum, with integer division: for a
        // maximum of 15, 60 * 15 / 100 = 9.
        assertEquals(60 * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100,
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void j21_playParamsComeBackWholeFromParcel() {
        CSProVideoPlayParams play = new CSProVideoPlayParams();
        fill(play);
        // Only this object and playBack get a deadline; the parcel-order test checks that an unset
        // one reads back as 0.
        play.setDeadline(1_700_000_000_000L);
        CSProPlayBackVideoParams playBack = new CSProPlayBackVideoParams();
        fill(playBack);
        playBack.setResourceIdStr("res-88");
        playBack.setResourceType("playback");
        playBack.setLiveLessonId(31);
        playBack.setPlayIndex(4);
        playBack.setQuestionIds(new ArrayList<>(Arrays.asList(71L, 72L)));
        playBack.setDeadline(1_800_000_000_000L);

        CSProVideoPlayParams playRead = roundTrip(play);
        // Proves the parcel's creator rebuilds the exact class and not a subclass.
        assertEquals(CSProVideoPlayParams.class, playRead.getClass());
        assertSameFields(play, playRead);
        assertEquals(1_700_000_000_000L, playRead.getDeadline());

        // The cast holds only if writeParcelable recorded the subclass, so its own creator reads
        // the extra fields.
        CSProPlayBackVideoParams playBackRead = (CSProPlayBackVideoParams) roundTrip(playBack);
        assertSameFields(playBack, playBackRead);
        assertEquals("res-88", playBackRead.getResourceIdStr());
        assertEquals("playback", playBackRead.getResourceType());
        assertEquals(31, playBackRead.getLiveLessonId());
        assertEquals(4, playBackRead.getPlayIndex());
        assertEquals(Arrays.asList(71L, 72L), playBackRead.getQuestionIds());
        assertEquals(1_800_000_000_000L, playBackRead.getDeadline());
    }

    @Test
    public void j22_routesStartTheirScreensWithExtras() {
        Bundle extras = new Bundle();
        extras.putInt("extra_product_id", 3001);
        // startUri returns true only for a known route; the shadow then holds the started intent
        // until it is taken.
        assertTrue(app().getUriHandler().startUri(app(), "/MP3LessonDetailAct", extras));
        Intent mp3 = shadowOf(app()).getNextStartedActivity();
        assertEquals(MP3LessonDetailActivity.class.getName(), mp3.getComponent().getClassName());
        assertEquals(3001, mp3.getIntExtra("extra_product_id", 0));

        // The same Bundle is reused, so this intent also carries extra_product_id; only course_id
        // is checked.
        extras.putInt("course_id", 501);
        assertTrue(app().getUriHandler().startUri(app(), "/SCCourseScheduleDetailAct", extras));
        Intent schedule = shadowOf(app()).getNextStartedActivity();
        assertEquals(SCCourseScheduleDetailActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals(501, schedule.getIntExtra("course_id", 0));
        // Non-null resolution shows the activity is declared for the test package.
        assertTrue(app().getPackageManager().resolveActivity(schedule, 0) != null);

        // An unknown route returns false and queues no intent, so the started-activity queue stays
        // empty.
        assertFalse(app().getUriHandler().startUri(app(), "/NoSuchAct", extras));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void j23_screensTrackTitleAndChosenExam() throws Exception {
        // commit writes synchronously, so the value is stored before the screen is built and reads
        // it.
        app().getSharedPreferences("sc_app", Context.MODE_PRIVATE).edit().putString("intent_exam_id", "8").commit();
        MP3LessonDetailActivity activity = openMp3Screen();

        // The id stored as the string "8" comes back as a string in both the activity's and the
        // fragment's properties.
        assertEquals("8", activity.getTrackProperties().getString("examinationID"));
        JSONObject fragment = lessonListFragment(activity).getTrackProperties();
        assertEquals("MP3LessonListFragment", fragment.getString("title"));
        assertEquals("8", fragment.getString("examinationID"));
    }

    @Test
    public void singleSelection_secondTapMovesTheHighlightAndUnsetValuesSelectDefaults() {
        NPSVerticalDialog nps = new NPSVerticalDialog(screen(), false);
        nps.show();
        idle();
        RecyclerView circles = nps.findViewById(R.id.rv_nps_content);
        circle(circles, 3).performClick();
        idle();
        // The second tap must clear the first highlight: only 8 may stay orange, and 3 must return
        // to grey.
        circle(circles, 8).performClick();
        idle();
        for (int score = 0; score <= 10; score++) {
            assertEquals("circle " + score, score == 8 ? ORANGE : GREY, circleColor(circle(circles, score)));
        }

        PlaySettingDialog settings = new PlaySettingDialog(screen(), false);
        settings.show();
        idle();
        for (int i = 0; i < 6; i++) {
            // With no presets set, only the 1.0 speed button (index 1) is selected, and standard
            // clarity is the default.
            assertEquals("speed " + i, i == 1, settings.findViewById(SPEED_IDS[i]).isSelected());
        }
        assertTrue(settings.findViewById(R.id.tv_sc_clarity_sd).isSelected());
        // Clarity works as a single choice: selecting hd clears sd and leaves ultra-clear off.
        settings.findViewById(R.id.tv_sc_clarity_hd).performClick();
        assertFalse(settings.findViewById(R.id.tv_sc_clarity_sd).isSelected());
        assertTrue(settings.findViewById(R.id.tv_sc_clarity_hd).isSelected());
        assertFalse(settings.findViewById(R.id.tv_sc_clarity_ultra_clear).isSelected());
    }

    @Test
    public void parcelOrder_eachReadTakesExactlyWhatWasWrittenAlsoWithoutDeadline() {
        CSProVideoPlayParams noDeadline = new CSProVideoPlayParams();
        fill(noDeadline);
        CSProPlayBackVideoParams playBack = new CSProPlayBackVideoParams();
        fill(playBack);
        playBack.setResourceIdStr("res-5");

        // Two objects followed by the int 77: reading 77 afterwards proves each createFromParcel
        // consumed exactly the bytes its writer produced.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(noDeadline, 0);
        parcel.writeParcelable(playBack, 0);
        parcel.writeInt(77);
        // Rewinds to the start, since writing left the position at the end.
        parcel.setDataPosition(0);
        // readParcelable needs a loader that can see the app's classes to find their creators.
        ClassLoader loader = getClass().getClassLoader();
        CSProVideoPlayParams first = parcel.readParcelable(loader);
        CSProPlayBackVideoParams second = parcel.readParcelable(loader);
        int after = parcel.readInt();
        parcel.recycle();

        assertSameFields(noDeadline, first);
        // Nothing was written for the deadline, so it must come back as the long default, 0.
        assertEquals(0, first.getDeadline());
        assertSameFields(playBack, second);
        assertEquals("res-5", second.getResourceIdStr());
        assertEquals(77, after);
    }

    @Test
    public void nullExamination_isLeftOutOfTrackProperties() throws Exception {
        MP3LessonDetailActivity activity = openMp3Screen();

        // Robolectric gives each test fresh preferences, so no exam id is stored and the key is
        // left out rather than set to null.
        assertFalse(activity.getTrackProperties().has("examinationID"));
        JSONObject fragment = lessonListFragment(activity).getTrackProperties();
        assertFalse(fragment.has("examinationID"));
        assertEquals("MP3LessonListFragment", fragment.getString("title"));
    }

    // ---- helpers

    private static FragmentActivity screen() {
        // setup() runs create, start and resume, so the dialogs get a live window to attach to.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every task due now on the main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView circle(RecyclerView circles, int score) {
        // Returns null unless the row has been bound and laid out, hence the idle() calls before
        // it.
        return circles.findViewHolderForAdapterPosition(score).itemView.findViewById(R.id.card_number);
    }

    /** The fill colour of a score circle (CircleShapeDrawable). */
    private static int circleColor(TextView circle) {
        // The cast fails with ClassCastException if the background is not a ShapeDrawable.
        android.graphics.drawable.ShapeDrawable background = (android.graphics.drawable.ShapeDrawable) circle.getBackground();
        // Reads the shape's private circleColor field by name, because the drawable exposes no
        // getter for it.
        return ReflectionHelpers.getField(background.getShape(), "circleColor");
    }

    private PlaySettingDialog.IPlaySettingListener recorder() {
        // Overrides only the callbacks the tests assert on; names such as changSpeed are used as
        // the listener declares them.
        return new PlaySettingDialog.PlaySettingListenerAdapter() {
            @Override public void changeLight(int current) { events.add("light " + current); }
            @Override public void changeVoice(int current) { events.add("voice " + current); }
            @Override public void changSpeed(float current) { events.add("speed " + current); }
            @Override public void changeClarity(String current) { events.add("clarity " + current); }
            @Override public void clickPlayFeedback() { events.add("feedback"); }
            @Override public void clickPlayEvaluate() { events.add("evaluate"); }
        };
    }

    /**
     * Sets every field that assertSameFields compares, including non-ASCII strings, so the parcel
     * must carry the text intact.
     */
    private static void fill(CSProVideoPlayParams p) {
        p.setDownloadedFilePath("/sdcard/v.mp4");
        p.setResourceId(11L);
        p.setKnowledgeId(12L);
        p.setKnowledgeName("资产");
        p.setCategoryId(13);
        p.setSecondCategoryId(14);
        p.setGoodsId(15);
        p.setProductId(16L);
        p.setShowNextTask(true);
        p.setShowFAQQuestionButton(false);
        p.setShowHomework(true);
        p.setPathSource(17);
        p.setPlanDate("2024-05-01");
        p.setPathId(18L);
        p.setTitle("第2讲");
    }

    private static void assertSameFields(CSProVideoPlayParams expected, CSProVideoPlayParams actual) {
        // Comparing two lists gives one failure message showing every field; boxed numbers and
        // booleans are compared with equals.
        assertEquals(Arrays.asList(expected.getDownloadedFilePath(), expected.getResourceId(), expected.getKnowledgeId(),
                        expected.getKnowledgeName(), expected.getCategoryId(), expected.getSecondCategoryId(),
                        expected.getGoodsId(), expected.getProductId(), expected.getShowNextTask(),
                        expected.getShowFAQQuestionButton(), expected.getShowHomework(), expected.getPathSource(),
                        expected.getPlanDate(), expected.getPathId(), expected.getTitle()),
                Arrays.asList(actual.getDownloadedFilePath(), actual.getResourceId(), actual.getKnowledgeId(),
                        actual.getKnowledgeName(), actual.getCategoryId(), actual.getSecondCategoryId(),
                        actual.getGoodsId(), actual.getProductId(), actual.getShowNextTask(),
                        actual.getShowFAQQuestionButton(), actual.getShowHomework(), actual.getPathSource(),
                        actual.getPlanDate(), actual.getPathId(), actual.getTitle()));
    }

    private static CSProVideoPlayParams roundTrip(CSProVideoPlayParams params) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(params, 0);
            parcel.setDataPosition(0);
            // The loader is needed so readParcelable can find the creator of the class it finds in
            // the parcel.
            return parcel.readParcelable(ComponentsTest.class.getClassLoader());
        } finally {
            // Recycles even when reading throws, returning the parcel to the pool.
            parcel.recycle();
        }
    }

    private static MP3LessonDetailActivity openMp3Screen() {
        Bundle extras = new Bundle();
        extras.putInt("extra_product_id", 3001);
        extras.putInt("extra_goods_id", 2001);
        extras.putString("extra_product_name", "演示课程");
        // No exam id is passed here; it comes only from the sc_app preference, as the two
        // track-property tests show.
        return openRoute("/MP3LessonDetailAct", extras, MP3LessonDetailActivity.class).get();
    }

    private static MP3LessonListFragment lessonListFragment(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first MP3LessonListFragment the activity added; if there is none, the
            // test fails with the message below.
            if (f instanceof MP3LessonListFragment) return (MP3LessonListFragment) f;
        }
        throw new AssertionError("no lesson list");
    }
}
