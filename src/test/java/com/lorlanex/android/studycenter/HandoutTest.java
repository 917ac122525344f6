/*
 * Exercises the handout fragment, which fetches a lesson's PDF from the stub server through the
 * app download service, records the file in the material table, and shows it in a PDFView, or else
 * shows a no-handout text. Each test builds a host activity and adds the fragment with open or
 * add. While a download runs, the fragment checks it once a second on the main looper, so the
 * tests use pollUntil to move the Robolectric clock forward while the download thread does its
 * work in real time. pageCount and currentPage read private PDFView fields by reflection, and
 * shownTexts gathers the texts that are on screen.
 */
package com.lorlanex.android.studycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.edu24.data.db.DaoFactory;
import com.edu24.data.db.entity.DBMaterialDetailInfo;
import com.edu24.data.db.entity.DBUserGoods;
import com.github.barteksc.pdfviewer.PDFView;
import com.lorlanex.android.service.IAppDownloadService;
import com.lorlanex.android.service.ServiceFactory;
import com.lorlanex.android.service.account.SettingsAccountService;
import com.zaltenex.newclass.studycenter.resource.CourseDetailResourceFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The handout fragment, added by a host screen, against the stub server's handouts. */
public class HandoutTest extends StudyCenterTestBase {

    /**
     * The text the fragment shows when a lesson ends up with no handout.
     */
    private static final String NO_HANDOUT = "暂无讲义，请等待老师上传";

    private ActivityController<FragmentActivity> host;
    private CourseDetailResourceFragment fragment;

    /** Each test is a new app process: the download service keeps no downloads of an earlier test. */
    @Before
    public void newDownloadService() {
        // The download service is kept in a static field, so without this reset it would carry
        // over from one test to the next.
        ReflectionHelpers.setStaticField(ServiceFactory.class, "sAppDownloadService", null);
    }

    @Test
    public void j18_downloadsLessonHandoutOpensFirstPageAndUpReturnsToIt() {
        // The stored goods row is where the goods name in the material row comes from.
        DBUserGoods goods = new DBUserGoods();
        goods.setGoodsId(2001);
        goods.setGoodsName("初级会计职称");
        DaoFactory.getInstance().getDBUserGoodsDao().insert(goods);

        open(102);
        // pollUntil lets the one-second checks run until the download has finished and the up
        // button appears.
        pollUntil(() -> view(R.id.up_view).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, view(R.id.course_evaluate_list_act_loading_status).getVisibility());
        // The handout is saved under pdftemp in the app's external files directory.
        File pdf = new File(app().getExternalFilesDir(null), "pdftemp/handout-102.pdf");
        assertTrue(pdf.isFile());
        // Lesson 102's handout opens at page 0 of 3, with an outline of 3 entries.
        assertEquals(3, pageCount());
        assertEquals(0, currentPage());
        assertEquals(3, pdfView().getTableOfContents().size());

        // Exactly one row is stored: its size is the length of the file on disk, its product is
        // 3001, and its user is 10001.
        List<DBMaterialDetailInfo> rows = DaoFactory.getInstance().getDBMaterialDetailInfoDao().loadAll();
        assertEquals(1, rows.size());
        DBMaterialDetailInfo row = rows.get(0);
        assertEquals(9001L, (long) row.getMaterialID());
        assertEquals("第2讲 会计要素与会计等式讲义.pdf", row.getMaterialName());
        assertEquals(pdf.length(), (long) row.getMaterialSizeByte());
        assertEquals(server.baseUrl() + "files/handout-102.pdf", row.getMaterialDownloadUrl());
        assertEquals(3001, (int) row.getProductId());
        assertEquals("初级会计职称", row.getGoodsName());
        assertEquals(10001L, (long) row.getUserID());

        // After a jump to page 2, the up button goes back to page 0.
        pdfView().jumpTo(2);
        view(R.id.up_view).performClick();
        assertEquals(0, currentPage());
    }

    @Test
    public void finishedDownloadIsOpenedAtOnceWithoutDownloadingAgain() {
        open(102);
        pollUntil(() -> view(R.id.up_view).getVisibility() == View.VISIBLE);
        // The fragment is removed and added again to the same host, with the finished file still
        // on disk.
        host.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();

        add(102);
        // no clock advance: only a reused file can open without the one-second check
        waitUntil(() -> view(R.id.up_view).getVisibility() == View.VISIBLE);
        assertEquals(3, pageCount());
        // Still one row, so opening the file again stored nothing new.
        assertEquals(1, DaoFactory.getInstance().getDBMaterialDetailInfoDao().count());
    }

    @Test
    public void runningDownloadIsCheckedEverySecondUntilDone() {
        open(102);
        String url = server.baseUrl() + "files/handout-102.pdf";
        IAppDownloadService downloads = ServiceFactory.getAppDownloadService();
        // whatever reaches the main thread runs while the server is held, so it can hand out no file;
        // once the fragment has started the download, the checks see it running
        boolean checked = false;
        // The wait is bounded by 10 s of real time; each round sleeps, then runs what the main
        // looper has queued while the server monitor is held.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!checked) {
            assertTrue("not started", System.currentTimeMillis() < deadline);
            sleep();
            synchronized (server) {
                shadowOf(Looper.getMainLooper()).idle();
                if (downloads.isDownloadUnCompletedByUrl(app(), url)) {
                    // Three simulated seconds pass one at a time, and after each of them the
                    // download is still running, the loading view stays visible and the up button
                    // stays hidden.
                    for (int i = 0; i < 3; i++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                        assertTrue(downloads.isDownloadUnCompletedByUrl(app(), url));
                        assertEquals(View.VISIBLE, view(R.id.course_evaluate_list_act_loading_status).getVisibility());
                        assertEquals(View.GONE, view(R.id.up_view).getVisibility());
                    }
                    checked = true;
                }
            }
        }
        // Once the monitor is released the server delivers the file, and the next checks open the
        // PDF at page 0.
        pollUntil(() -> view(R.id.up_view).getVisibility() == View.VISIBLE);
        assertEquals(0, currentPage());
    }

    @Test
    public void noResourceRefusedAnswerAndFailedDownloadShowNoHandout() throws Exception {
        // Lesson 101 has no handout, so the text is shown without any download.
        open(101);
        waitUntil(() -> shownTexts().contains(NO_HANDOUT));
        assertEquals(View.GONE, view(R.id.up_view).getVisibility());

        // a download whose file the server does not have (404) is deleted with what it left at its place
        File left = new File(app().getExternalFilesDir(null), "pdftemp/handout-105.pdf");
        left.getParentFile().mkdirs();
        // An empty file stands at the download's place before it starts; after the 404 it is gone.
        assertTrue(left.createNewFile());
        open(105);
        pollUntil(() -> shownTexts().contains(NO_HANDOUT));
        assertFalse(left.exists());
        assertEquals(View.GONE, view(R.id.up_view).getVisibility());

        // the server refuses the token: unsuccessful answer
        ServiceFactory.init(new SettingsAccountService(10001, "expired-token"));
        open(102);
        waitUntil(() -> shownTexts().contains(NO_HANDOUT));
    }

    @Test
    public void sameLessonKeepsDocumentOtherLessonLoadsWhenResumed() {
        open(102);
        pollUntil(() -> view(R.id.up_view).getVisibility() == View.VISIBLE);
        pdfView().jumpTo(2);

        // The same lesson again keeps the open document: after the resume nothing reloads and the
        // page stays at 2.
        fragment.setCurrentObjId(102, 1);
        host.pause().resume();
        assertEquals(View.GONE, view(R.id.course_evaluate_list_act_loading_status).getVisibility());
        assertEquals(2, currentPage());

        host.pause();
        // While the screen is paused, switching to lesson 101 shows no loading; the switch shows
        // only after the resume.
        fragment.setCurrentObjId(101, 0);
        assertEquals(View.GONE, view(R.id.course_evaluate_list_act_loading_status).getVisibility());
        host.resume();
        waitUntil(() -> shownTexts().contains(NO_HANDOUT));
    }

    // ---- host screen

    private void open(int lessonId) {
        // setup takes the new host through create, start and resume before the fragment is added.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        add(lessonId);
    }

    /** As a screen adds it: newInstance and a fragment transaction. */
    private void add(int lessonId) {
        // Product 3001 and goods 2001 match the values that end up in the stored material row.
        fragment = CourseDetailResourceFragment.newInstance(lessonId, 0, 3001, "初级会计实务精讲音频", 2001);
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, CourseDetailResourceFragment.TAG).commitNow();
        // Runs what was posted to the main looper during the commit, which starts the fragment's
        // load.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return fragment.requireView().findViewById(id);
    }

    private PDFView pdfView() {
        return (PDFView) view(R.id.pdfView);
    }

    private int pageCount() {
        // These private field names must match PDFView's own fields, or the reflection fails.
        return ReflectionHelpers.getField(pdfView(), "mPageCount");
    }

    private int currentPage() {
        return ReflectionHelpers.getField(pdfView(), "mCurrentPage");
    }

    private List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        collectTexts(fragment.requireView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> into) {
        // A view that is not shown is skipped together with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Lets the fragment's one-second checks run while the download thread works. */
    private static void pollUntil(BooleanSupplier condition) {
        // The deadline is 10 s of real time; each round moves the simulated clock one second
        // before the check, so at least one check always runs.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // The 20 ms real-time pause gives the download thread time to work between rounds.
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt ends the wait as a test failure.
            throw new AssertionError(e);
        }
    }

}
