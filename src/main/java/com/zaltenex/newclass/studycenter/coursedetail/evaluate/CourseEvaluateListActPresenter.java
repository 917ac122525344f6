/*
 * Loads course evaluations page by page through the study center API and reports each result to a
 * view. A call fetches either the user's own evaluation (type 1, first item only) or the shared
 * list (type 2). The shared list is either refreshed or extended by one page. The offset and page
 * counter are the only state: reset puts them at the start, getNextEvaluateList advances them
 * before loading, and a failed load more rolls them back. Requests run on an IO thread, results
 * arrive on the main thread, and the view's CompositeSubscription holds each subscription.
 */
package com.zaltenex.newclass.studycenter.coursedetail.evaluate;

import com.edu24.data.DataApiFactory;
import com.edu24.data.server.entity.EvaluateBean;
import com.edu24.data.server.response.EvaluateListRes;
import com.lorlanex.android.platform.utils.ProgressDialogUtil;
import com.lorlanex.android.service.ServiceFactory;
import com.yy.android.educommon.log.YLog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CourseEvaluateListActPresenter implements ICourseEvaluateListActPresenter {

    /**
     * 获取自己的评价
     */
    public static final int TYPE_OWN_EVALUATE = 1;
    /**
     * 获取所有人的评论
     */
    public static final int TYPE_ALL_EVALUATE = 2;

    /**
     * Set once in the constructor; every callback and the progress dialog's context go through
     * this view.
     */
    public ICourseEvaluateListActView mCourseEvaluateListActView;

    /**
     * startPosition is the offset sent to the server and page counts pages already requested; a
     * failed load more gives its page back. After reset they are 0 and 1, then 12 and 2, then 24 and 3.
     */
    private int startPosition = 0;
    private int page = 1;
    /**
     * Page size, sent as the request limit and used as the step between offsets. A returned page
     * shorter than this means the list has ended.
     */
    private int onePageCount = 12;

    public CourseEvaluateListActPresenter(ICourseEvaluateListActView view) {
        mCourseEvaluateListActView = view;
    }

    @Override
    public int getMorePageCount() {
        return onePageCount;
    }

    /**
     * Moves the offset to the next page, then loads it as a load more, with no dialog and
     * isRefresh false, so a failure takes the step back in onError.
     */
    @Override
    public void getNextEvaluateList(int classId, int classType, int type) {
        startPosition = page * onePageCount;
        page++;
        getEvaluateList(classId, classType, type, false, false);
    }

    /**
     * getEvaluateList reads the current offset and never resets it, so call this before a refresh
     * to ask again from offset 0.
     */
    @Override
    public void reset() {
        page = 1;
        startPosition = 0;
    }

    /**
     * isShowDialog wraps the request in a progress dialog. isRefresh picks which view callbacks
     * receive the result and whether a failure rolls the paging back.
     */
    @Override
    public void getEvaluateList(int classId, int classType, int type, final boolean isShowDialog, final boolean isRefresh) {
        String accessToken = ServiceFactory.getAccountService().getHqToken();
        // Adding the subscription to the view's CompositeSubscription lets the view cancel this
        // request together with its others.
        mCourseEvaluateListActView.getCompositeSubscription().add(DataApiFactory.getInstance().getStudyCenterApi()
                .getEvaluateList(classId, classType, type, startPosition, onePageCount, accessToken)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isShowDialog) {
                            ProgressDialogUtil.show(mCourseEvaluateListActView.getMyContext());
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EvaluateListRes>() {
                    // RxJava calls only one of onCompleted and onError, so both dismiss the
                    // dialog.
                    @Override
                    public void onCompleted() {
                        if (isShowDialog) {
                            ProgressDialogUtil.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        YLog.error(this, e);

                        if (isShowDialog) {
                            ProgressDialogUtil.dismiss();
                        }

                        if (!isRefresh) {
                            // The failed page is asked for again by the next load more.
                            page--;
                            startPosition -= onePageCount;
                        }
                        // The flag lets the view tell a failed refresh from a failed load more.
                        mCourseEvaluateListActView.onGetEvaluateListError(isRefresh);
                    }

                    @Override
                    public void onNext(EvaluateListRes evaluateListRes) {
                        // Own evaluation: only the first item is passed on, and null or empty data
                        // is passed on as null. A null response makes no callback at all.
                        if (type == TYPE_OWN_EVALUATE) {
                            if (evaluateListRes != null) {
                                if (evaluateListRes.data != null && evaluateListRes.data.size() > 0) {
                                    mCourseEvaluateListActView.onGetOwnEvaluateSuccess(evaluateListRes.data.get(0));
                                } else {
                                    mCourseEvaluateListActView.onGetOwnEvaluateSuccess(null);
                                }
                            }
                        } else if (type == TYPE_ALL_EVALUATE) {
                            if (evaluateListRes != null) {
                                // Refresh: a non-empty page replaces the list, and a page shorter
                                // than 12 also marks the end. An empty page calls onNoData instead
                                // and makes no onNoMoreData call.
                                if (isRefresh) {
                                    if (evaluateListRes.data != null && evaluateListRes.data.size() > 0) {
                                        mCourseEvaluateListActView.onRefreshEvaluateListSuccess(evaluateListRes.data);
                                        if (evaluateListRes.data == null || evaluateListRes.data.size() < onePageCount) {
                                            mCourseEvaluateListActView.onNoMoreData(true);
                                        }
                                    } else {
                                        mCourseEvaluateListActView.onNoData();
                                    }
                                } else {
                                    // Load more passes the data on even when it is null or empty.
                                    // With 12 items the list stays open; with 7 items or null,
                                    // onNoMoreData(false) follows.
                                    mCourseEvaluateListActView.onGetEvaluateListSuccess(evaluateListRes.data);
                                    if (evaluateListRes.data == null || evaluateListRes.data.size() < onePageCount) {
                                        mCourseEvaluateListActView.onNoMoreData(false);
                                    }
                                }
                            }
                        }
                    }
                }));
    }


    private void getDBEvaluateList() {
    }
}
