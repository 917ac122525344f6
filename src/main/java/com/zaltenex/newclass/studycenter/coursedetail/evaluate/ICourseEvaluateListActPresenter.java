/*
 * The contract between the evaluation presenter and its view. The presenter reports each result
 * through the view callbacks, and the view supplies the CompositeSubscription that holds requests
 * and the Context used for the progress dialog.
 */
package com.zaltenex.newclass.studycenter.coursedetail.evaluate;

import android.content.Context;

import com.edu24.data.server.entity.EvaluateBean;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface ICourseEvaluateListActPresenter {

    /**
     * 获取课程评论列表
     * 获取自己评论（1），获取所有人的评论（2），设置是否显示dialog false代表不显示，
     */
    void getEvaluateList(int classId, int classType, int type, boolean isShowDialog, boolean isRefresh);

    /**
     * Advances to the next page before loading it as a load more.
     */
    void getNextEvaluateList(int classId, int classType, int type);

    /**
     * Page size used by the presenter; a returned page shorter than this means no more data.
     */
    int getMorePageCount();


    /**
     * Returns paging to the first page; call it before a refresh.
     */
    void reset();


    interface ICourseEvaluateListActView {
        /**
         * 自己的评论信息 null为没有
         */
        void onGetOwnEvaluateSuccess(EvaluateBean evaluateBean);

        /**
         * 全部人的评论信息
         */
        void onGetEvaluateListSuccess(List<EvaluateBean> data);

        /**
         * 刷新请求回来的数据
         */
        void onRefreshEvaluateListSuccess(List<EvaluateBean> data);

        /**
         * 请求数据失败
         */
        void onGetEvaluateListError(boolean isRefresh);

        CompositeSubscription getCompositeSubscription();

        /**
         * Called when a refresh of the shared list comes back empty.
         */
        void onNoData();

        /**
         * Called when a page comes back shorter than the page size; the flag tells whether it came
         * from a refresh.
         */
        void onNoMoreData(boolean isRefresh);

        Context getMyContext();
    }
}
