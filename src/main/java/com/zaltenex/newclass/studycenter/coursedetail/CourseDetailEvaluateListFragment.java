/*
 * Shows the evaluations of one course lesson in a pull-to-refresh list and lets the user submit
 * their own. Arguments from newInstance fill the lesson fields in onCreate. onCreateView builds
 * the presenter and adapter, then refreshData asks the presenter for the user's own evaluation and
 * for all evaluations. The presenter answers through the ICourseEvaluateListActView callbacks,
 * which fill the adapter, drive the refresh spinner, load-more footer and status view, and report
 * the loaded count to a host implementing IRefreshEvaluateListener. The host can switch lessons
 * later through the setters and refresh, but any that reload need the presenter from onCreateView.
 */
package com.zaltenex.newclass.studycenter.coursedetail;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.edu24.data.server.entity.EvaluateBean;
import com.zaltenex.newclass.studycenter.coursedetail.adapter.CourseEvaluateListAdapter;
import com.zaltenex.newclass.studycenter.coursedetail.dialog.SCEvaluateCommitDialog;
import com.zaltenex.newclass.studycenter.coursedetail.evaluate.CourseEvaluateListActPresenter;
import com.zaltenex.newclass.studycenter.coursedetail.evaluate.ICourseEvaluateListActPresenter;
import com.zaltenex.newclass.studycenter.coursedetail.listener.IRefreshEvaluateListener;
import com.zaltenex.newclass.studycenter.mp3lession.base.StudyCenterBaseFragment;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lorlanex.android.platform.stat.StatAgent;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.pullrefreshlist.PullLoadMoreRecyclerView;
import com.lorlanex.android.studycenter.R;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class CourseDetailEvaluateListFragment extends StudyCenterBaseFragment implements ICourseEvaluateListActPresenter.ICourseEvaluateListActView {
    public static final int PRODUCT_COMMIT_RECORD_TYPE = 0;
    public static final int PRODUCT_COMMIT_LIVE_TYPE = 1;
    private PullLoadMoreRecyclerView mPullRecyclerView;
    private CourseEvaluateListAdapter mCourseEvaluateAdapter;
    private LoadingDataStatusView mLoadingStatusView;
    private TextView mEvaluateView;
    /**
     * Zero means no valid lesson: the initial load is skipped and the evaluate button only shows a
     * toast.
     */
    private int mObjId;
    private int mObjType;
    private int mGoodsId;
    private int mProductId;
    private String mObjName;// 课程名称

    private ICourseEvaluateListActPresenter mCourseListPresenter;
    /**
     * The user's own evaluation from the last load, or null; a non-null value blocks a second
     * submission and keeps the empty view hidden in onNoData.
     */
    private EvaluateBean mOwnEvaluateBean;
    private int mTeacherId = 0;
    private String mTeacherName;
    private int resourceVideoId;

    private IRefreshEvaluateListener mRefreshListener;

    public EvaluateBean getOwnEvaluateBean() {
        return mOwnEvaluateBean;
    }

    /**
     * The keys written here are the ones onCreate reads back, so the fragment must be created
     * through this method, or getArguments() is null and onCreate throws.
     */
    public static CourseDetailEvaluateListFragment newInstance(int objId, int objType, int goodsId, int productId, String objName) {
        CourseDetailEvaluateListFragment fragment = new CourseDetailEvaluateListFragment();
        Bundle args = new Bundle (5);
        args.putInt("extra_handout_id", objId);
        args.putInt("extra_product_type", objType);
        args.putInt("extra_goods_id", goodsId);
        args.putInt("extra_product_id", productId);
        args.putString("extra_obj_name", objName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mObjId = getArguments().getInt("extra_handout_id");
        mObjType = getArguments().getInt("extra_product_type");
        mGoodsId = getArguments().getInt("extra_goods_id");
        mProductId = getArguments().getInt("extra_product_id");
        mObjName = getArguments().getString("extra_obj_name");
    }

    /**
     * Opens the commit dialog only when a lesson is selected and the user has not already
     * evaluated it. After a successful commit it triggers the list's refresh, and closing the
     * dialog releases its ImmersionBar state.
     */
    private void showEvaluateWindow(){
        if (mObjId == 0) {
            ToastUtil.showMessage(getActivity(), "当前所选讲信息无效！");
            return;
        }
        if (getOwnEvaluateBean() != null) {// 重复评价
            ToastUtil.showMessage(getActivity(), "无法重复评价！");
            return;
        }

        SCEvaluateCommitDialog scEvaluateCommitDialog = new SCEvaluateCommitDialog(getActivity());
        // The teacher id passed is PRODUCT_COMMIT_RECORD_TYPE (0) and the teacher name null.
        scEvaluateCommitDialog.setData(mObjId, mObjType, mGoodsId, mProductId, mObjName, PRODUCT_COMMIT_RECORD_TYPE, null, resourceVideoId);
        setStatusBarStyle(scEvaluateCommitDialog);
        scEvaluateCommitDialog.showCenter(new SCEvaluateCommitDialog.EvaluateCommitListener() {
            @Override
            public void onCommitSuccess() {
                mPullRecyclerView.refresh();
            }

            @Override
            public void dismissDialog(Dialog dialog) {
                ImmersionBar.destroy(getActivity(), dialog);
            }
        });
    }

    private void setStatusBarStyle(Dialog dialog){
        // In landscape the bars are hidden and fitsSystemWindows is turned off for the dialog. In
        // portrait the bars are hidden only on screens without a notch, and on notched screens no
        // bar style is applied.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            ImmersionBar.with(getActivity(), dialog)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .statusBarDarkFont(false)
                    .navigationBarDarkIcon(false)
                    .fitsSystemWindows(false)
                    .init();
        }else {
            if (!ImmersionBar.hasNotchScreen(this)){
                ImmersionBar.with(getActivity(),dialog)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .statusBarDarkFont(false)
                        .navigationBarDarkIcon(false)
                        .init();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only a host activity implementing IRefreshEvaluateListener receives evaluation counts;
        // otherwise the listener stays null and refreshParentsCount does nothing.
        if (context instanceof IRefreshEvaluateListener){
            mRefreshListener = (IRefreshEvaluateListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sc_course_detail_evaluate_list_frg, null);
        mPullRecyclerView = view.findViewById(R.id.course_evaluate_list_recycler_view);
        mLoadingStatusView = view.findViewById(R.id.course_evaluate_list_act_loading_status);

        mEvaluateView = view.findViewById(R.id.evaluate_view);
        mEvaluateView.setOnClickListener(v -> showEvaluateWindow());
        // The presenter is created here and not in onCreate, so refreshData, and the methods that
        // call it, work only after the view exists.
        mCourseListPresenter = new CourseEvaluateListActPresenter(this);
        mCourseEvaluateAdapter = new CourseEvaluateListAdapter(getActivity());
        mPullRecyclerView.setLinearLayout();
        mPullRecyclerView.setAdapter(mCourseEvaluateAdapter);
        mPullRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Without a network the spinner is stopped by hand, because no request is made and
                // no callback will stop it.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    refreshData(false);
                } else {
                    ToastUtil.showMessage(getContext(), getString(R.string.network_not_available_new));
                    mPullRecyclerView.setRefreshing(false);
                }
            }

            @Override
            public void onLoadMore() {
                StatAgent.onEvent(getContext(), "LessonsEvaluate_loading");
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    mCourseListPresenter.getNextEvaluateList(mObjId, mObjType, CourseEvaluateListActPresenter.TYPE_ALL_EVALUATE);
                } else {
                    ToastUtil.showMessage(getContext(), getString(R.string.network_not_available_new));
                    mPullRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });

        // A fragment created with id 0 waits for setCurrentObjId or refresh before loading.
        if (mObjId > 0) {
            refreshData(false);
        }

        // Tapping the status view reloads with isShowDialog true, unlike pull-to-refresh.
        mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData(true);
            }
        });

        return view;
    }

    /**
     * Unlike onCreateView, this reloads even when the id is 0.
     */
    public void setCurrentObjId(int mObjId) {
        this.mObjId = mObjId;
        refreshData(false);
    }

    /**
     * Switches the fragment to another lesson in one call and reloads; goods id is the only lesson
     * field kept from the arguments.
     */
    public void refresh(int objId, int objType, String objName, int productId, int teacherId, String teacherName, int resourceVideoId) {
        this.mObjId = objId;
        this.mObjType = objType;
        this.mObjName = objName;
        this.mProductId = productId;
        this.mTeacherId = teacherId;
        this.mTeacherName = teacherName;
        this.resourceVideoId = resourceVideoId;
        refreshData(false);
    }

    /**
     * Changes only the stored field and does not reload; the new name reaches the next commit
     * dialog.
     */
    public void setCurrentObjName(String mObjName) {
        this.mObjName = mObjName;
    }

    public void setObjType(int objType) {
        this.mObjType = objType;
    }

    public void setProductId(int mProductId) {
        this.mProductId = mProductId;
    }

    /**
     * reset runs before both requests so they start from the presenter's initial state. The
     * own-evaluation request always passes false for isShowDialog, and only the all-evaluations
     * request uses the caller's flag.
     */
    private void refreshData(boolean isShowDialog){
        mCourseListPresenter.reset();
        mCourseListPresenter.getEvaluateList(mObjId, mObjType, CourseEvaluateListActPresenter.TYPE_OWN_EVALUATE, false, true);
        mCourseListPresenter.getEvaluateList(mObjId, mObjType, CourseEvaluateListActPresenter.TYPE_ALL_EVALUATE, isShowDialog, true);
    }

    @Override
    public void onGetOwnEvaluateSuccess(EvaluateBean evaluateBean) {
        // Stored before the null check, so a null answer also clears any earlier own evaluation
        // and lets the user evaluate again.
        mOwnEvaluateBean = evaluateBean;
        if (evaluateBean != null){
            // Hides an empty view that onNoData may already have shown, when the user has an
            // evaluation of their own.
            mLoadingStatusView.setVisibility(View.GONE);
        }
        mCourseEvaluateAdapter.setmEvaluate(evaluateBean);
        mCourseEvaluateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetEvaluateListSuccess(List<EvaluateBean> evaluateBeanList) {
        // Appends the page to what is already shown; a null page ends paging and stops both the
        // spinner and the footer.
        mLoadingStatusView.setVisibility(View.GONE);
        if (evaluateBeanList != null) {
            mCourseEvaluateAdapter.addData(evaluateBeanList);
            mCourseEvaluateAdapter.notifyDataSetChanged();
            mPullRecyclerView.setPullLoadMoreCompleted();
        } else {
            mPullRecyclerView.setRefreshing(false);
            mPullRecyclerView.setPullLoadMoreCompleted();
            mPullRecyclerView.setHasMore(false);
        }
    }

    @Override
    public void onRefreshEvaluateListSuccess(List<EvaluateBean> evaluateBeanList) {
        mLoadingStatusView.setVisibility(View.GONE);
        mPullRecyclerView.setRefreshing(false);
        // A full page keeps load-more on: if getMorePageCount returns 10, then 10 items enables it
        // and 7 disables it, and a null list also disables it.
        if (evaluateBeanList != null && (evaluateBeanList.size() >= mCourseListPresenter.getMorePageCount())) {
            mPullRecyclerView.setHasMore(true);
        } else {
            mPullRecyclerView.setHasMore(false);
        }
        if (mCourseEvaluateAdapter != null) {
            // Replaces the list rather than appending, so a refresh drops earlier pages.
            mCourseEvaluateAdapter.setData(evaluateBeanList);
            mCourseEvaluateAdapter.notifyDataSetChanged();
        }
        refreshParentsCount();
    }

    /**
     * The count sent is the number of items held in the adapter, so it covers only loaded pages,
     * and it is 0 when the adapter or its data is null.
     */
    private void refreshParentsCount(){
        if (mRefreshListener != null){
            int count = 0;
            if (mCourseEvaluateAdapter!=null && mCourseEvaluateAdapter.getDatas() != null){
                count = mCourseEvaluateAdapter.getDatas().size();
            }
            mRefreshListener.refreshEvaluateCount(count);
        }
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void onNoData() {
        // With no own evaluation the empty view is shown; with one, the empty view stays hidden
        // and only the refresh and paging states are closed.
        if (mOwnEvaluateBean == null) {
            mLoadingStatusView.showErrorView(R.mipmap.sc_evaluate_empty, "暂无评论~");
            mLoadingStatusView.setErrorViewMargin(20);
            mLoadingStatusView.setVisibility(View.VISIBLE);
        } else {
            mPullRecyclerView.setRefreshing(false);
            mPullRecyclerView.setPullLoadMoreCompleted();
            mPullRecyclerView.setHasMore(false);
        }
        if (mCourseEvaluateAdapter != null) {
            mCourseEvaluateAdapter.clearData();
        }
        refreshParentsCount();

    }


    @Override
    public void onNoMoreData(boolean isRefresh) {
        mPullRecyclerView.setRefreshing(false);
        mPullRecyclerView.setPullLoadMoreCompleted();
        mPullRecyclerView.setHasMore(false);
        // A refresh that finds no more data stays quiet; only a load-more attempt shows a toast.
        if (!isRefresh){
            ToastUtil.showMessage(getContext(), "没有更多数据");
        }
    }

    @Override
    public void onGetEvaluateListError(boolean isRefresh) {
        // A failed refresh shows the error view, and tapping it retries the full load with a
        // dialog. A failed load-more only shows a toast. Either way the spinner or footer stops.
        mPullRecyclerView.setPullLoadMoreCompleted();
        if (isRefresh) {
            mLoadingStatusView.showErrorView();
            // Sets the same retry as onCreateView, so the status view keeps reloading with
            // isShowDialog true.
            mLoadingStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshData(true);
                }
            });
            mLoadingStatusView.setVisibility(View.VISIBLE);
        }else {
            ToastUtil.showMessage(getContext(), "加载失败");
        }
        // Reports whatever the adapter still holds, so a failed load-more keeps the earlier count.
        refreshParentsCount();
    }

    @Override
    public Context getMyContext() {
        return getActivity();
    }
}
