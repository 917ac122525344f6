/*
 * Declares the view and presenter contract for a course detail screen that loads three lists: MP3
 * audition lessons, recorded lessons and live lessons. Each presenter method pairs with a success
 * and a failure callback on IView, and loadErrorView is the shared error path.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter

import com.edu24.data.server.response.NewLessonListRes
import com.edu24.data.server.response.TabScheduleLiveDetailListRes
import com.edu24.data.server.response.TabScheduleMP3DetailListRes
import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.platform.mvp.MvpView

interface SCCourseDetailContract {
    interface IView : MvpView {
        /**
         * 获取MP3类型试听视频list成功
         */
        fun onGetMP3AuditionCourseSuccess(tabScheduleMP3DetailList: TabScheduleMP3DetailListRes)

        /**
         * 获取MP3类型试听视频list失败
         */
        fun onGetMP3AuditionCourseFailure()

        /**
         * 获取录播课列表
         */
        fun onGetRecordListSuccess(newLessonListRes: NewLessonListRes)

        /**
         * 获取录播课列表失败
         */
        fun onGetRecordListFailure()

        /**
         * SCCourseDetailPresenter calls this only with a response that reports success and carries
         * non-null data.
         */
        fun onGetLiveListSuccess(tabScheduleLiveDetailListRes: TabScheduleLiveDetailListRes)

        fun onGetLiveListFailure()
        /**
         * SCCourseDetailPresenter passes true only for a response status code of 30001, and false
         * for every other failed response and for stream errors.
         */
        fun loadErrorView(isEmpty: Boolean)
    }

    interface IPresenter : MvpPresenter<IView> {
        /**
         * 获取MP3类型试听视频
         * @param mCourseId 课程ID
         */
        fun getMP3AuditionCourse(mCourseId: Int, type: Int)

        /**
         * 获取录播课
         */
        fun getRecordList(mCourseId: Int)

        /**
         * 获取直播列表
         */
        fun getLiveList(mCourseId: Int)
    }
}
