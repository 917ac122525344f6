/*
 * Declares the MVP contract for an MP3 lesson screen: the presenter interface lists requests for
 * lesson study data, the last study log, local play settings, an assist teacher and a click log,
 * and the view interface lists the callbacks that receive their results. Study and log requests
 * have success and failure callbacks.
 */
package com.zaltenex.newclass.studycenter.mp3lession.presenter

import com.edu24.data.server.response.StudyCenterMP3LastStudyRes
import com.edu24.data.server.wechatsale.entity.WechatSaleBean
import com.zaltenex.newclass.studycenter.mp3lession.bean.MP3LessonModel
import com.lorlanex.android.platform.mvp.MvpPresenter
import com.lorlanex.android.platform.mvp.MvpView
import java.io.Serializable

/**
 * 描述：MP3播放界面MVP协议类
 */
interface MP3LessonContract {
    interface IMP3LessonView : MvpView {
        fun onGetUserAudioLessonStudySuccess(mp3Model: MP3LessonModel)
        fun onGetUserAudioLessonStudyFailure(throwable: Throwable)
        fun onGetLastStudyLogSuccess(lastStudyLog: StudyCenterMP3LastStudyRes)
        fun onGetLastStudyLogFailure(throwable: Throwable)
        /**
         * Receives the speed and loop settings, matching the presenter's getLocalPlayStatus
         * request.
         */
        fun onGetLocalPlayStatus(localStatus: LocalPlayStatus)
        fun onGetAssistTeacher(wechatSaleBean: WechatSaleBean)
        /**
         * Unlike the other two failure callbacks, this one carries no Throwable.
         */
        fun onGetAssistTeacherFailure()
    }

    interface IMP3LessonPresenter : MvpPresenter<IMP3LessonView> {
        fun getUserAudioLessonList(goodsId: Long, orderId: Long, productId: Long)

        /**
         * 获取用户课程信息
         */
        fun getUserAudioLessonStudy(goodsId: Long, orderId: Long, productId: Long)

        /**
         * 获取最后一次学习记录
         */
        fun getUserLastStudyLog(goodsId: Long, productId: Long)

        fun getLocalPlayStatus()

        /**
         * Stored values must be Serializable and are looked up by a string key.
         */
        fun saveLocalPlayStatus(key: String, value: Serializable)

        fun getAssistTeacherByOrderId(orderId: Long)

        /**
         * Takes Int ids, while the other requests take Long ids.
         */
        fun submitUserGoodsLastClickLog(goodsId: Int, productId: Int, lessonId: Int)

    }

    /**
     * Both fields are var, so one instance can be changed in place; data-class equality compares
     * speed and loopStatus.
     */
    data class LocalPlayStatus(var speed: Float, var loopStatus: Boolean)
}
