/*
 * Builds an MP3 play-log record from values that the getter supplies. It stores the record in the
 * local database on an IO thread and can then start a background upload service for it on the main
 * thread. updateDBUploadVideoLog fills a VideoDPLog, writes it as JSON into the getter's
 * currentUploadVideoLog, saves that record, and only after a successful save calls uploadVideoLog
 * with the saved record's id. uploadPlayLesson starts the same upload directly for the current
 * record when the network is connected.
 */
package com.zaltenex.newclass.studycenter.mp3lession.mp3player

import android.content.Context
import com.edu24.data.DataApiFactory
import com.edu24.data.server.entity.VideoDPLog
import com.zaltenex.newclass.studycenter.mp3lession.service.MP3PlayLogUpLoadService
import com.zaltenex.newclass.video.BaseVideoLogDelegate
import com.zaltenex.newclass.video.IVideoLogDelegate
import com.lorlanex.android.platform.utils.Network
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.YLog
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * desc: MP3播放日志记录代理
 */
class MP3PlayerLogDelegate(context: Context?, compositeSubscription: CompositeSubscription?, videoLogParamValueGetter: IVideoLogDelegate.VideoLogParamValueGetter?) : BaseVideoLogDelegate(context, compositeSubscription, videoLogParamValueGetter) {

    /**
     * 更新播放日志
     *
     * @param playStatus 播放状态
     * @param isUploadLog 是否需要上传日志
     */
    override fun updateDBUploadVideoLog(playStatus: Int, isUploadLog: Boolean) {
        // The cast yields null when the getter implements only the base interface. In that case
        // every field below falls back to its default, currentUploadVideoLog is null, and nothing
        // is saved.
        val valueGetter = mVideoLogParamValueGetter as? MP3LogParamValueGetter
        val videoLog = VideoDPLog()
        videoLog.lessonId = valueGetter?.lessonId ?: 0
        // length holds the total length and play_length the played length. For example,
        // playLength 120 and videoLength 600 give length 600 and play_length 120.
        videoLog.play_length = valueGetter?.playLength ?: 0
        // With no getter, position falls back to 1 while the other numeric fields fall back to 0.
        videoLog.position = valueGetter?.currentPosition ?: 1
        videoLog.length = valueGetter?.videoLength ?: 0

        // isLocalVideo true gives type 3; false or a null getter gives type 1.
        videoLog.type = if (valueGetter?.isLocalVideo == true) 3 else 1
        videoLog.startTime = valueGetter?.startPlayTime ?: 0
        videoLog.status = playStatus
        videoLog.startPosition = valueGetter?.startPlayPosition ?: 0
        videoLog.product_id = valueGetter?.productId ?: 0
        videoLog.speed = valueGetter?.currentPlayRate ?: 1f
        val currentUploadVideoLog = valueGetter?.currentUploadVideoLog
        // Without a current record, the log built above is dropped: nothing is saved or uploaded.
        if (currentUploadVideoLog != null) {
            videoLog.video_src = valueGetter?.videoSrc ?: 0
            videoLog.tutorType = valueGetter?.tutorType ?: 0
            videoLog.goods_id = valueGetter?.goodsId ?: 0
            //更新的成员变量
            currentUploadVideoLog.upLessonId = valueGetter?.lessonId
            val accountService = ServiceFactory.getAccountService()
            currentUploadVideoLog.upUserId = accountService.uid
            currentUploadVideoLog.upStartTime = valueGetter?.startPlayTime
            // The JSON is written only once every videoLog field above is set, so an assignment to
            // videoLog after this line would not reach the stored record.
            currentUploadVideoLog.upLoadJson = videoLog.writeJson()
            YLog.error(this, "updateDBUploadVideoLog: " + currentUploadVideoLog.toString()
                    + " / " + currentUploadVideoLog.playStatus + " / "
                    + valueGetter?.playLength
            )

            // Read now: once the save has run, the screen may already have moved to the next lesson.
            val startPlayTime = mVideoLogParamValueGetter!!.startPlayTime
            // These are captured along with startPlayTime so that the upload uses the values from
            // the moment of saving.
            val productId = valueGetter?.productId ?: 0
            val productType = valueGetter?.productType ?: ""
            val duration = valueGetter?.duration ?: 0
            // The save runs inside the shared composite, so unsubscribing the composite also
            // cancels delivery of the result and, with it, the upload.
            mCompositeSubscription.add(
                Observable.create(Observable.OnSubscribe<Boolean?> { subscriber ->
                    try {
                        val dataApi = DataApiFactory.getInstance()
                        // The save runs on Schedulers.io(). Any exception it throws goes to
                        // onError, so onNext and the upload happen only after a successful save.
                        dataApi.dbApi.saveDBUploadVideoLog(currentUploadVideoLog)
                        subscriber.onNext(true)
                        subscriber.onCompleted()
                    } catch (e: Exception) {
                        subscriber.onError(e)
                    }
                })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        object : Subscriber<Boolean?>() {
                            override fun onCompleted() {}
                            override fun onNext(aBoolean: Boolean?) {
                                // With isUploadLog false, the record stays only in the database.
                                // uploadPlayLesson later uploads whichever record is current when
                                // it is called.
                                if (isUploadLog) {
                                    // safeId is read after the save.
                                    uploadVideoLog(mContext!!,
                                        startPlayTime,
                                        currentUploadVideoLog.upLessonId,
                                        currentUploadVideoLog.safeId,
                                        productId,
                                        productType,
                                        duration)
                                }
                            }

                            // A failed save is only logged, and the upload is skipped.
                            override fun onError(e: Throwable) {
                                YLog.error(this, "saveDBUploadVideoLog onError: " + e.message)
                            }
                        }
                    )
            )
        }
    }

    /**
     * Starts MP3PlayLogUpLoadService for one saved record, identified by videoLogId.
     * SecurityException and IllegalStateException from starting it are logged and not rethrown;
     * any other exception still reaches the caller.
     */
    private fun uploadVideoLog(context: Context, startPlayTime: Long, lessonId: Int, videoLogId: Long, productId: Int, productType: String, duration: Long) {
        try {
            MP3PlayLogUpLoadService.startMP3LogUpLoad(context, lessonId, startPlayTime, productId, productType, duration, videoLogId)
        } catch (ex: SecurityException) {
            YLog.error(this, ex)
        } catch (ex: IllegalStateException) {
            YLog.error(this, ex)
        }
    }

    override fun uploadPlayLesson(context: Context?) {
        // Needs a connection, a getter and a current record; if any is missing, nothing is
        // started. It passes safeUpLessonId and safeId, read at the time of the call.
        if (Network.isNetConnected(context) && mVideoLogParamValueGetter != null && mVideoLogParamValueGetter?.currentUploadVideoLog != null) {
            val valueGetter = mVideoLogParamValueGetter as? MP3LogParamValueGetter
            uploadVideoLog(context!!,
                mVideoLogParamValueGetter!!.startPlayTime,
                mVideoLogParamValueGetter!!.currentUploadVideoLog!!.safeUpLessonId,
                mVideoLogParamValueGetter!!.currentUploadVideoLog!!.safeId,
                valueGetter?.productId ?: 0,
                valueGetter?.productType ?: "",
                valueGetter?.duration ?: 0)
        }
    }

    /**
     * Adds the values that only MP3 logs need. A getter without this interface leaves them at 0 or
     * an empty string.
     */
    interface MP3LogParamValueGetter : IVideoLogDelegate.VideoLogParamValueGetter {

        val videoSrc: Int

        val tutorType: Int

        val goodsId: Int

        val productId: Int

        /**
         * productType and duration go only to the upload service and are not written into the JSON
         * log.
         */
        val productType: String

        val duration: Long
    }
}
