/*
 * Exercises the evaluations list fragment, its presenter, its list adapter and the commit dialog
 * against the stub server held by StudyCenterTestBase. Most tests drive real views: they tap tabs,
 * scroll and pull the list, click the dialog and post a bus message, and then wait with waitUntil
 * for the asynchronous loads. Re-initialising DataApiFactory with the server URL plus "down/"
 * makes every request fail, so each test that does this points it back at the plain base URL
 * before going on. The helpers find the inner list and its rows, bind adapter rows directly, and
 * record presenter callbacks as short strings so a whole paging sequence can be compared at once.
 */
package com.lorlanex.android.studycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.edu24.data.DataApiFactory;
import com.edu24.data.db.DaoFactory;
import com.edu24.data.db.entity.DBUserGoods;
import com.edu24.data.server.entity.EvaluateBean;
import com.edu24.data.server.response.SubmitEvaluateRes;
import com.lorlanex.android.service.ServiceFactory;
import com.zaltenex.newclass.message.LogicMessage;
import com.zaltenex.newclass.message.LogicType;
import com.zaltenex.newclass.studycenter.coursedetail.CourseDetailEvaluateListFragment;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseEvaluateListAdapter;
import com.zaltenex.newclass.studycenter.coursedetail.dialog.SCEvaluateCommitDialog;
import com.zaltenex.newclass.studycenter.coursedetail.evaluate.CourseEvaluateListActPresenter;
import com.zaltenex.newclass.studycenter.coursedetail.evaluate.ICourseEvaluateListActPresenter;
import com.zaltenex.newclass.studycenter.coursedetail.listener.IRefreshEvaluateListener;
import com.zaltenex.newclass.studycenter.mp3lession.MP3LessonDetailActivity;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import rx.subscriptions.CompositeSubscription;

/**
 * Evaluations: the evaluations tab, writing an evaluation, and the commit message.
 * The stub server keeps what is submitted, so the tests run in name order: only j09 (lesson 105)
 * and j10 (lesson 102, after j08) add the demo user's evaluations.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "w360dp-h780dp")   // a phone tall enough for the tabs under the player
public class EvaluationsTest extends StudyCenterTestBase {

    /** A host screen that shows the evaluation count the fragment reports. */
    public static class CountingHost extends FragmentActivity implements IRefreshEvaluateListener {
        /**
         * Starts at -1, so the wait for 0 in the empty-list test passes only once the fragment has
         * really reported an empty list, and not because of the field's default.
         */
        int count = -1;

        @Override
        public void refreshEvaluateCount(int count) {
            // The tests read this field to see the count the fragment last reported to its host.
            this.count = count;
        }
    }

    @Before
    public void lesson102IsLongerThanItsSavedPosition() {
        // Gives the player a length for lesson 102's audio on the stub server: 1,260,000 ms, which
        // is 1260 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(server.baseUrl() + "files/audio-102.mp3")),
                new ShadowMediaPlayer.MediaInfo(1_260_000, 0));
    }

    @Test
    public void j08_tabListsEvaluationsInPagesLoadsMoreAndRefreshes() {
        ActivityController<MP3LessonDetailActivity> screen = openMp3Screen();
        // Index 2 is the third tab, and the assertion checks that the pager follows the tap to
        // that page.
        tapTab(screen.get(), 2);
        assertEquals(2, ((ViewPager) screen.get().findViewById(R.id.mp3_detail_view_pager)).getCurrentItem());
        CourseDetailEvaluateListFragment tab = evaluationsTab(screen.get());
        RecyclerView list = list(tab);
        // The first page holds 12 rows, so a count of 12 means that the first load has finished.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);   // lesson 102 plays: its first page

        View first = row(list, 0);
        assertEquals("学员20001", text(first, R.id.item_course_evaluate_user_name_view));
        // The expected time is formatted with the same pattern in the machine's default zone, so
        // the test passes in any time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1714521600000L)),
                text(first, R.id.item_course_evaluate_time_view));
        // The star row of the first evaluation holds five child views.
        assertEquals(5, ((ViewGroup) first.findViewById(R.id.evaluate_count_root_view)).getChildCount());
        assertEquals("讲得很清楚，会计等式终于弄懂了。", text(first, R.id.item_course_evaluate_content_view));
        assertEquals("老师回复：谢谢支持，继续加油！", text(first, R.id.item_course_evaluate_reply_view));

        // Scrolling far past the end reaches the last row and loads the next page; the short page
        // of 2 gives 12 + 2 = 14 rows and a toast that there is no more.
        list.scrollBy(0, 100_000);                                   // to the end: the next page
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

        // The pull gesture only refreshes when the list is at its top, so the test first scrolls
        // back and waits until it can no longer scroll up.
        list.scrollToPosition(0);
        waitUntil(() -> !list.canScrollVertically(-1));
        pullDown(tab.getView().findViewById(R.id.course_evaluate_list_recycler_view));
        // A refresh replaces the 14 rows with the first page again, so the count drops back to 12.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // Taking the screen through its whole lifecycle releases its player before the next test
        // starts.
        screen.pause().stop().destroy();
    }

    @Test
    public void j09_writtenEvaluationIsSentWithGoodsGroupAndShownAsOwn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Lesson id 0 counts as no lecture, so tapping to evaluate only shows a toast and opens no
        // dialog.
        CourseDetailEvaluateListFragment noLecture = show(host, CourseDetailEvaluateListFragment.newInstance(0, 0, 2001, 3001, ""));
        noLecture.getView().findViewById(R.id.evaluate_view).performClick();
        assertEquals("当前所选讲信息无效！", ShadowToast.getTextOfLatestToast());

        CourseDetailEvaluateListFragment tab = show(host, CourseDetailEvaluateListFragment.newInstance(105, 0, 2001, 3001, "第5讲 课程回顾"));
        RecyclerView list = list(tab);
        // Lesson 105 starts with two evaluations by others.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        SCEvaluateCommitDialog dialog = openCommitDialog(tab);
        dialog.findViewById(R.id.close_view).performClick();
        assertFalse(dialog.isShowing());

        dialog = openCommitDialog(tab);
        ((RatingBar) dialog.findViewById(R.id.rb_course_evaluate)).setRating(4);
        ((RatingBar) dialog.findViewById(R.id.rb_teacher_evaluate)).setRating(5);
        EditText content = dialog.findViewById(R.id.et_evaluate_content);
        // The first submit is recorded by the server with goodsGroupId "0", because no goods row
        // has been stored for the user yet.
        content.setText("   ");                                      // the server refuses blank text
        dialog.findViewById(R.id.tv_commit).performClick();
        // The submit is asynchronous, so the test waits for both the recorded request and the
        // failure toast; the dialog stays open after the failure.
        waitUntil(() -> server.evaluationSubmits().size() == 1 && "评价失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals("0", server.evaluationSubmits().get(0).get("goodsGroupId"));   // no stored goods yet

        // Goods 2001 of user 10001 with group 61; the next submit reads this stored row and sends
        // 61 as goodsGroupId.
        DBUserGoods goods = new DBUserGoods();                       // a goods of the user, as stored
        goods.setGoodsId(2001);
        goods.setGoodsType(1);
        goods.setUserId(10001L);
        goods.setGoodsGroupId(61);
        DaoFactory.getInstance().getDBUserGoodsDao().insert(goods);

        content.setText("回顾很全面，通勤路上听完了。");
        // The counter shows the text length over the limit: the text has 14 characters, which
        // gives "14/200".
        assertEquals("14/200", text(dialog.findViewById(android.R.id.content), R.id.tv_evaluate_content_limit));
        dialog.findViewById(R.id.tv_commit).performClick();
        SCEvaluateCommitDialog sent = dialog;
        // A successful submit closes the dialog and puts the user's own evaluation in front of the
        // 2 others, which gives 3 rows.
        waitUntil(() -> !sent.isShowing() && list.getAdapter().getItemCount() == 3);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Index 1 is the second submit, because the blank submit is recorded at index 0.
        Map<String, String> form = server.evaluationSubmits().get(1);
        assertEquals(Arrays.asList("105", "61", "4", "5", "回顾很全面，通勤路上听完了。"), Arrays.asList(form.get("objId"),
                form.get("goodsGroupId"), form.get("star"), form.get("teacherStar"), form.get("content")));
        // The own evaluation takes row 0 and uses its own layout, with its own name and comment
        // views.
        View own = row(list, 0);
        assertEquals("演示学员", text(own, R.id.course_my_evaluate_user_name_view));
        assertEquals("回顾很全面，通勤路上听完了。", text(own, R.id.course_my_evaluate_comment_view));

        // Once an own evaluation exists, tapping to evaluate again only shows a toast.
        tab.getView().findViewById(R.id.evaluate_view).performClick();
        assertEquals("无法重复评价！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j10_commitMessageRebindsCommentsToPlayingLessonAndShowsThem() {
        ActivityController<MP3LessonDetailActivity> screen = openMp3Screen();
        RecyclerView list = list(evaluationsTab(screen.get()));
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // The user evaluates lesson 102 on the evaluate page, which then tells the screens.
        SubmitEvaluateRes res = DataApiFactory.getInstance().getStudyCenterApi().submitEvaluate(102, 0, 0, 2001, 3001,
                "会计等式讲透了。", 5, "第2讲", ServiceFactory.getAccountService().getHqToken(), 5, 0, null, 0)
                .toBlocking().first();
        assertTrue(res.isSuccessful());

        // The bus message makes the screen switch its pager to the evaluations tab and reload, so
        // the list grows from 12 to 13, with the new own evaluation first.
        EventBus.getDefault().post(new LogicMessage(LogicType.ON_COMMIT_EVALUATE_SUCCESS));
        assertEquals(2, ((ViewPager) screen.get().findViewById(R.id.mp3_detail_view_pager)).getCurrentItem());
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("会计等式讲透了。", text(row(list, 0), R.id.course_my_evaluate_comment_view));
        screen.pause().stop().destroy();
    }

    @Test
    public void listShowsEmptyNoticeFailedRefreshRetriesAndHostGetsCount() {
        CountingHost host = Robolectric.buildActivity(CountingHost.class).setup().get();
        // Lesson 103 has no evaluations, so the fragment shows its empty notice and reports a
        // count of 0 to its host.
        CourseDetailEvaluateListFragment empty = show(host, CourseDetailEvaluateListFragment.newInstance(103, 0, 2001, 3001, ""));
        View emptyStatus = empty.getView().findViewById(R.id.course_evaluate_list_act_loading_status);
        waitUntil(() -> emptyStatus.getVisibility() == View.VISIBLE && host.count == 0);
        assertTrue(shows(emptyStatus, "暂无评论~"));

        // From here on, every request goes to a path that fails, until the base URL is set back.
        DataApiFactory.init(app(), server.baseUrl() + "down/");     // every request fails
        CourseDetailEvaluateListFragment tab = show(host, CourseDetailEvaluateListFragment.newInstance(102, 0, 2001, 3001, ""));
        View status = tab.getView().findViewById(R.id.course_evaluate_list_act_loading_status);
        waitUntil(() -> status.getVisibility() == View.VISIBLE);
        assertTrue(shows(status, "加载失败，点击重试"));

        DataApiFactory.init(app(), server.baseUrl());
        // Clicking the failure notice retries the load, which now succeeds, so the host receives
        // the 12 of the first page and the notice is hidden.
        status.performClick();
        waitUntil(() -> host.count == 12);                          // lesson 102's first page
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void pagingStartsAtZeroAfterResetAsksAgainForFailedPageAndEndsOnShortPage() {
        List<String> seen = new ArrayList<>();
        // The presenter reports to a RecordingView, so each callback adds one line to seen; the
        // waits count lines: 1, then 2, 4, 5, 7 and 9.
        CourseEvaluateListActPresenter presenter = new CourseEvaluateListActPresenter(new RecordingView(seen));
        presenter.getEvaluateList(102, 0, 2, false, true);
        waitUntil(() -> seen.size() == 1);
        DataApiFactory.init(app(), server.baseUrl() + "down/");     // the next page fails
        // This next page fails and gives "error"; the retry at 212 asks again for the same page
        // and gets the 2 rows that start at 学员20013, followed by the end of the list.
        presenter.getNextEvaluateList(102, 0, 2);
        waitUntil(() -> seen.size() == 2);
        DataApiFactory.init(app(), server.baseUrl());
        presenter.getNextEvaluateList(102, 0, 2);
        waitUntil(() -> seen.size() == 4);
        // After reset, paging starts again from the first page: the same 12 rows, then the same
        // short page.
        presenter.reset();
        presenter.getEvaluateList(102, 0, 2, false, true);
        waitUntil(() -> seen.size() == 5);
        presenter.getNextEvaluateList(102, 0, 2);
        waitUntil(() -> seen.size() == 7);
        presenter.reset();
        // Lesson 105 has only 2 rows, so its first page is already short and the refresh itself
        // ends the list.
        presenter.getEvaluateList(105, 0, 2, false, true);
        waitUntil(() -> seen.size() == 9);
        assertEquals(Arrays.asList(
                "refresh 12 学员20001", "error", "more 2 学员20013", "end more",
                "refresh 12 学员20001", "more 2 学员20013", "end more",
                "refresh 2 学员20003", "end refresh"), seen);
    }

    @Test
    public void ownEvaluationTakesFirstRowAndShiftsTheOthers() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Without an own evaluation, row 0 is the first of the others, with its header visible.
        CourseEvaluateListAdapter adapter = new CourseEvaluateListAdapter(host);
        adapter.setData(Arrays.asList(bean("甲"), bean("乙"), bean("丙")));
        RecyclerView parent = new RecyclerView(host);
        parent.setLayoutManager(new LinearLayoutManager(host));
        assertEquals(Arrays.asList(3, "甲", View.VISIBLE), bound(adapter, parent, 0));

        // Setting an own evaluation adds one row at position 0 and moves every other row down by
        // one, so 丙 now sits at 3 with its header hidden.
        adapter.setmEvaluate(bean("我"));
        assertEquals(4, adapter.getItemCount());
        assertEquals(Arrays.asList(4, "我"), bound(adapter, parent, 0).subList(0, 2));
        assertEquals(Arrays.asList(4, "甲", View.VISIBLE), bound(adapter, parent, 1));
        assertEquals(Arrays.asList(4, "丙", View.GONE), bound(adapter, parent, 3));
    }

    @Test
    public void commitIsEnabledOnlyWithCourseRatingAndText() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseDetailEvaluateListFragment tab = show(host, CourseDetailEvaluateListFragment.newInstance(101, 0, 2001, 3001, ""));
        // Lesson 101 ends its load with the status view showing, so the dialog is opened only
        // after loading is done.
        waitUntil(() -> tab.getView().findViewById(R.id.course_evaluate_list_act_loading_status).getVisibility() == View.VISIBLE);
        SCEvaluateCommitDialog dialog = openCommitDialog(tab);
        View commit = dialog.findViewById(R.id.tv_commit);
        RatingBar course = dialog.findViewById(R.id.rb_course_evaluate);
        EditText content = dialog.findViewById(R.id.et_evaluate_content);

        content.setText("好");
        assertFalse(commit.isEnabled());                             // text alone
        course.setRating(3);
        assertTrue(commit.isEnabled());                              // then a rating
        content.setText("");
        assertFalse(commit.isEnabled());                             // rating alone
        content.setText("好");
        assertTrue(commit.isEnabled());                              // rating, then text
        // Clearing the course rating disables commit again, even though the text is still there.
        course.setRating(0);
        assertFalse(commit.isEnabled());
    }

    // ---- helpers

    private static ActivityController<MP3LessonDetailActivity> openMp3Screen() {
        // Product 3001 and goods 2001 are the stub's demo course; the screen is opened through its
        // route like the other screens.
        Bundle extras = new Bundle();
        extras.putInt("extra_product_id", 3001);
        extras.putInt("extra_goods_id", 2001);
        extras.putString("extra_product_name", "演示课程");
        return openRoute("/MP3LessonDetailAct", extras, MP3LessonDetailActivity.class);
    }

    private static void tapTab(MP3LessonDetailActivity activity, int index) {
        // The tab layout's first child is the strip that holds one view per tab, so index picks
        // the tab to click.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mp3_detail_frg_tab_layout)).getChildAt(0);
        strip.getChildAt(index).performClick();
    }

    private static CourseDetailEvaluateListFragment evaluationsTab(FragmentActivity activity) {
        // Returns the first fragment of that type that the activity holds, and fails the test when
        // there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseDetailEvaluateListFragment) {
                return (CourseDetailEvaluateListFragment) f;
            }
        }
        throw new AssertionError("no evaluations tab");
    }

    private static CourseDetailEvaluateListFragment show(FragmentActivity host, CourseDetailEvaluateListFragment fragment) {
        // commitNow creates the fragment's view at once, which callers use straight away through
        // getView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static SCEvaluateCommitDialog openCommitDialog(CourseDetailEvaluateListFragment tab) {
        tab.getView().findViewById(R.id.evaluate_view).performClick();
        // Takes the dialog that was shown last; the cast fails the test if the tap opened a
        // different kind of dialog.
        SCEvaluateCommitDialog dialog = (SCEvaluateCommitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The list inside the fragment's PullLoadMoreRecyclerView. */
    private static RecyclerView list(CourseDetailEvaluateListFragment tab) {
        // Goes through the direct children of the pull view and returns the first RecyclerView.
        ViewGroup pull = tab.getView().findViewById(R.id.course_evaluate_list_recycler_view);
        for (int i = 0; i < pull.getChildCount(); i++) {
            if (pull.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) pull.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    private static View row(RecyclerView list, int position) {
        // A row has a view holder only after layout, so the helper waits for it before returning
        // the row's view.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        // A match counts only if isShown is true, which also needs every ancestor to be visible;
        // otherwise the children of a group are searched depth first.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger drags the list down by 300 px from its top and lets go. */
    private static void pullDown(View pull) {
        // The finger goes down at y = 10, moves to y = 60, 110, …, 310 in six steps, and lifts at
        // 310 at t + 400 ms, so the event times keep rising.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 310; y += 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 310, 0));
    }

    private static EvaluateBean bean(String userName) {
        // A bean with 4 stars whose content repeats the user name, enough for the adapter to bind
        // a row.
        EvaluateBean bean = new EvaluateBean();
        bean.userName = userName;
        bean.star = 4;
        bean.content = userName + "的评价";
        return bean;
    }

    /** Binds the row at position as the list would: [item count, user name, header visibility]. */
    private static List<Object> bound(CourseEvaluateListAdapter adapter, RecyclerView parent, int position) {
        // Creates the holder of the view type for that position and binds it, as the list would,
        // without any layout.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        // Own-evaluation rows have no header view, so only the count and the name are returned for
        // them.
        if (holder instanceof CourseEvaluateListAdapter.CourseOwnEvaluateViewHolder) {
            return Arrays.asList(adapter.getItemCount(), text(holder.itemView, R.id.course_my_evaluate_user_name_view));
        }
        return Arrays.asList(adapter.getItemCount(), text(holder.itemView, R.id.item_course_evaluate_user_name_view),
                holder.itemView.findViewById(R.id.item_course_evaluate_header).getVisibility());
    }

    /** Writes down what the presenter tells its view: pages (size and first name) and ends. */
    private static class RecordingView implements ICourseEvaluateListActPresenter.ICourseEvaluateListActView {
        private final List<String> seen;
        /**
         * Handed to the presenter through getCompositeSubscription.
         */
        private final CompositeSubscription subscriptions = new CompositeSubscription();

        RecordingView(List<String> seen) {
            this.seen = seen;
        }

        private String page(String kind, List<EvaluateBean> data) {
            // The formats are "kind size firstName", "kind 0" for an empty page, and "kind null"
            // when no list is given.
            return kind + " " + (data == null ? "null" : data.size() + (data.isEmpty() ? "" : " " + data.get(0).userName));
        }

        @Override public void onGetOwnEvaluateSuccess(EvaluateBean evaluateBean) { seen.add("own"); }
        @Override public void onGetEvaluateListSuccess(List<EvaluateBean> data) { seen.add(page("more", data)); }
        @Override public void onRefreshEvaluateListSuccess(List<EvaluateBean> data) { seen.add(page("refresh", data)); }
        @Override public void onGetEvaluateListError(boolean isRefresh) { seen.add("error"); }
        @Override public CompositeSubscription getCompositeSubscription() { return subscriptions; }
        @Override public void onNoData() { seen.add("no data"); }
        /**
         * isRefresh tells whether the end came on a refresh or on a later page, so the recorded
         * lines tell the two apart.
         */
        @Override public void onNoMoreData(boolean isRefresh) { seen.add(isRefresh ? "end refresh" : "end more"); }
        @Override public android.content.Context getMyContext() { return app(); }
    }
}
