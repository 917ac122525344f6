/*
 * Uploads locally stored MP3 lesson playback logs to the study center server through a started
 * Android service, and deletes a stored record once the server returns status code 0. Callers use
 * startMP3LogUpLoad, which sends an intent with the upload action, lesson id, start time, product
 * fields and a stored-log id; onStartCommand routes that action to upLoadMp3PlayLog. That method
 * looks up the stored record either by its row id or by user, lesson and start time. The record's
 * JSON is parsed into a VideoDPLog and sent with saveVideoLog on the io scheduler. Each request is
 * held in a CompositeSubscription that onCreate creates and onDestroy clears.
 */
package com.zaltenex.newclass.studycenter.mp3lession.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.edu24.data.DataApiFactory
import com.edu24.data.server.entity.VideoDPLog
import com.edu24.data.server.response.SaveVideoLogRes
import com.google.gson.Gson
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.YLog
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class MP3PlayLogUpLoadService : Service() {

    /**
     * Holds the in-flight upload requests so that onDestroy can unsubscribe them all at once.
     */
    private var mCompositeSubscription: CompositeSubscription? = null

    override fun onCreate() {
        super.onCreate()

        mCompositeSubscription = CompositeSubscription()
    }

    override fun onDestroy() {
        // Clearing unsubscribes pending uploads, so a reply that arrives afterwards reaches no
        // onNext and the stored record is not deleted.
        mCompositeSubscription!!.clear()
        super.onDestroy()
    }

    /**
     * Binding is not supported, so work arrives only through startService intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent carries no work, so only the default start mode is returned.
        if (null == intent) {
            return super.onStartCommand(intent, flags, startId)
        }
        // Only the upload action does any work, and any other action is ignored.
        when (intent.action) {
            MP3_UPLOAD_LESSON_LOG -> upLoadMp3PlayLog(intent)
            else -> {
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    private fun upLoadMp3PlayLog(intent: Intent) {
        // Missing extras default to 0, and both branches below treat a value of 0 or less as
        // absent.
        val uploadDBId = intent.getLongExtra(EXTRA_UPLOAD_KEY_ID, 0)
        val productId = intent.getIntExtra(MP3_LESSON_PRODUCT_ID, 0)
        val belongType = intent.getStringExtra(MP3_LESSON_PRODUCT_TYPE)
        val belongDuration = intent.getLongExtra(MP3_LESSON_DURATION, 0)
        // The stored-log id wins. For example, videoLogId 12 with lessonId 5 uploads row 12 and
        // ignores the lesson id and start time.
        if (uploadDBId > 0) {
            YLog.debug(this, "upload single lesson by upload id ,id=$uploadDBId")
            // A missing product type is sent as an empty string rather than null.
            uploadByLogId(uploadDBId, productId, belongType ?: "", belongDuration)
        } else {
            val lessonId = intent.getIntExtra(EXTRA_LESSON_ID, 0)
            if (lessonId > 0) {
                YLog.debug(this, "upload single lesson,id=$lessonId")
                // Without a start-time extra, the lookup uses the current time as the start time.
                val startTime = intent.getLongExtra(EXTRA_LESSON_START_TIME, System.currentTimeMillis())
                uploadByLessonId(lessonId, startTime, productId, belongType ?: "", belongDuration)
            }
        }
    }

    /**
     * Finds the stored log for the current user, lesson and start time, and does nothing if there
     * is none. The lesson id sent is the argument, not the one in the stored JSON.
     */
    private fun uploadByLessonId(lessonId: Int, startTime: Long, productId: Int, belongType: String, belongDuration: Long) {
        val uid = ServiceFactory.getAccountService().uid
        val token = ServiceFactory.getAccountService().hqToken
        val uploadLog = DataApiFactory.getInstance().dbApi.getDBUploadVideoLog(uid, lessonId, startTime)
        if (uploadLog != null) {
            val dpLog = Gson().fromJson(uploadLog.upLoadJson, VideoDPLog::class.java)

            // This chain has no observeOn, unlike uploadByLogId, so its callbacks, including the
            // database delete, are not moved to the main thread.
            mCompositeSubscription?.add(DataApiFactory.getInstance().studyCenterClientApi
                    .saveVideoLog(
                            token,
                            lessonId,
                            dpLog.length,
                            dpLog.status,
                            dpLog.tutorType,
                            dpLog.position,
                            dpLog.startTime,
                            dpLog.video_src,
                            dpLog.type,
                            dpLog.goods_id,
                            dpLog.startPosition,
                            dpLog.classes,
                            productId,
                            belongType,
                            belongDuration,
                            dpLog.speed.toString(),
                            dpLog.play_length)
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : Subscriber<SaveVideoLogRes>() {
                        override fun onCompleted() {

                        }

                        // A failed request is only logged, and the stored record stays in the
                        // database.
                        override fun onError(e: Throwable) {
                            YLog.error(this, e)
                        }

                        override fun onNext(res: SaveVideoLogRes?) {
                            // Only a non-null status with code 0 counts as accepted. Any other
                            // reply leaves the record in place.
                            if (null != res && null != res.mStatus && res.mStatus.code == 0) {
                                DataApiFactory.getInstance().dbApi.deleteDBUploadLogById(uploadLog.safeId)
                            }
                        }
                    }))
        }
    }

    /**
     * Fetches the stored record by row id and sends the lesson id taken from its parsed JSON.
     */
    private fun uploadByLogId(uploadId: Long, productId: Int, belongType: String, belongDuration: Long) {
        val targetDBLog = DataApiFactory.getInstance().dbApi.getDBUploadVideoLogById(uploadId)
        if (targetDBLog != null) {
            val dpLog = Gson().fromJson(targetDBLog.upLoadJson, VideoDPLog::class.java)
            val token = ServiceFactory.getAccountService().hqToken
            // The results are moved to the main thread, so the delete in onNext runs there.
            mCompositeSubscription!!.add(DataApiFactory.getInstance().studyCenterClientApi
                    .saveVideoLog(
                            token,
                            dpLog.lessonId,
                            dpLog.length,
                            dpLog.status,
                            dpLog.tutorType,
                            dpLog.position,
                            dpLog.startTime,
                            dpLog.video_src,
                            dpLog.type,
                            dpLog.goods_id,
                            dpLog.startPosition,
                            dpLog.classes,
                            productId,
                            belongType,
                            belongDuration,
                            dpLog.speed.toString(),
                            dpLog.play_length)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<SaveVideoLogRes>() {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            YLog.error(this, e)
                        }

                        override fun onNext(res: SaveVideoLogRes?) {
                            if (null != res && null != res.mStatus && res.mStatus.code == 0) {
                                // Deletes exactly the row that was fetched, using its safeId.
                                DataApiFactory.getInstance().dbApi.deleteDBUploadLogById(targetDBLog.safeId)
                            }
                        }
                    }))


        }
    }

    /**
     * Holds the action name and extra keys shared by startMP3LogUpLoad and upLoadMp3PlayLog.
     */
    companion object {
        const val MP3_UPLOAD_LESSON_LOG = "mp3_upload_lesson_log"
        const val MP3_LESSON_PRODUCT_ID = "mp3_lesson_product_id"
        const val MP3_LESSON_PRODUCT_TYPE = "mp3_lesson_product_type"
        const val MP3_LESSON_DURATION = "mp3_lesson_duration"
        const val EXTRA_UPLOAD_KEY_ID = "mp3_upload_key_id"
        const val EXTRA_LESSON_ID = "mp3_lesson_id"
        const val EXTRA_LESSON_START_TIME = "mp3_lesson_start_time"

        /**
         * Every extra is always set, so a caller without a stored record passes a videoLogId of 0
         * or less to reach the lesson-id lookup.
         */
        fun startMP3LogUpLoad(context: Context, lessonId: Int, startTime: Long,
                              productId: Int, productType: String,
                              duration: Long,
                              videoLogId: Long) {
            val serviceIntent = Intent(context, MP3PlayLogUpLoadService::class.java)
            serviceIntent.putExtra(EXTRA_LESSON_ID, lessonId)
            serviceIntent.putExtra(EXTRA_LESSON_START_TIME, startTime)
            serviceIntent.putExtra(MP3_LESSON_PRODUCT_ID, productId)
            serviceIntent.putExtra(MP3_LESSON_PRODUCT_TYPE, productType)
            serviceIntent.putExtra(MP3_LESSON_DURATION, duration)
            serviceIntent.putExtra(EXTRA_UPLOAD_KEY_ID, videoLogId)
            serviceIntent.action = MP3_UPLOAD_LESSON_LOG
            context.startService(serviceIntent)
        }
    }
}
