/*
 * Presenter for the audio lesson screen that loads lesson lists, last-study logs and
 * assistant-teacher info from the study-center API, and reads and writes playback settings in a
 * disk cache. Every request is added to compositeSubscription and delivers its result to mvpView
 * on the main thread. Network calls that show a spinner run the request on an io thread but fire
 * showLoading on the main thread. Their error and completion callbacks both call hideLoading.
 * Local settings are read on an io thread and handed to the view as one LocalPlayStatus.
 */
package com.zaltenex.newclass.studycenter.mp3lession.presenter

import com.edu24.data.DataApiFactory
import com.zaltenex.newclass.studycenter.mp3lession.MP3LessonDetailActivity
import com.zaltenex.newclass.studycenter.mp3lession.bean.MP3LessonModel
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.platform.mvp.BaseMvpPresenter
import com.lorlanex.android.service.ServiceFactory
import java.io.Serializable
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The cache holds the playback speed and loop flag under keys from MP3LessonDetailActivity, which
 * getLocalPlayStatus and saveLocalPlayStatus share.
 */
class MP3LessonPresenter(
    /**
     * 本地存儲的播放設置數據
     */
    var simpleDiskLruCache: SimpleDiskLruCache
) : BaseMvpPresenter<MP3LessonContract.IMP3LessonView>(),
    MP3LessonContract.IMP3LessonPresenter {

    /**
     * Only the loading indicator reacts here: onNext is empty, so the emitted list never reaches
     * the view.
     */
    override fun getUserAudioLessonList(goodsId: Long, orderId: Long, productId: Long) {
        val hqToken = ServiceFactory.getAccountService().hqToken

        // In RxJava 1 subscription travels upstream, so the outer subscribeOn(mainThread) runs
        // doOnSubscribe on the main thread, and the inner subscribeOn(io) then moves the API call
        // to an io thread.
        compositeSubscription.add(DataApiFactory.getInstance().studyCenterApi.getUserAudioLessonList(hqToken, goodsId, orderId, productId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { mvpView.hideLoading() }) { mvpView.hideLoading() })
    }

    override fun getUserAudioLessonStudy(goodsId: Long, orderId: Long, productId: Long) {
        val hqToken = ServiceFactory.getAccountService().hqToken
        val lessonListObservable = DataApiFactory.getInstance().studyCenterApi.getUserAudioLessonList(hqToken, goodsId, orderId, productId)
        val lastStudyObservable = DataApiFactory.getInstance().studyCenterApi.getLastUserAudioLog(hqToken, goodsId, productId)

        // zip emits only after both requests have produced a response, pairing them into one
        // MP3LessonModel; if either request fails, the error callback runs instead.
        compositeSubscription.add(Observable.zip(lessonListObservable, lastStudyObservable, { audioLessonRes, lastStudyRes -> MP3LessonModel(audioLessonRes, lastStudyRes) })
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The view is only notified while the presenter still reports itself active, but
                // hideLoading in the other callbacks runs either way.
                if (isActive) {
                    mvpView.onGetUserAudioLessonStudySuccess(it)
                }
            }, {
                mvpView.hideLoading()
                if (isActive) {
                    mvpView.onGetUserAudioLessonStudyFailure(it)
                }
            }) { mvpView.hideLoading() })
    }

    override fun getUserLastStudyLog(goodsId: Long, productId: Long) {
        val hqToken = ServiceFactory.getAccountService().hqToken

        compositeSubscription.add(DataApiFactory.getInstance().studyCenterApi.getLastUserAudioLog(hqToken, goodsId, productId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mvpView.onGetLastStudyLogSuccess(it) }, {
                mvpView.hideLoading()
                mvpView.onGetLastStudyLogFailure(it)
            }) { mvpView.hideLoading() })
    }

    override fun getLocalPlayStatus() {
        val observableSpeed = Observable.create({ emitter: Emitter<Float> ->
            var speed = 1f
            // A missing key falls back to normal speed 1f. The stored value is cast to Number, so
            // a saved Double 1.5 or Integer 2 becomes 1.5f or 2f.
            if (simpleDiskLruCache.contains(MP3LessonDetailActivity.KEY_PLAYER_SPEED)) {
                speed = (simpleDiskLruCache.getSerializable(MP3LessonDetailActivity.KEY_PLAYER_SPEED) as Number).toFloat()

            }
            // If the cast above throws, the exception goes to the empty error handler below, and
            // the view gets no status at all.
            emitter.onNext(speed)
        }, Emitter.BackpressureMode.NONE)
        val observableLoopStatus = Observable.create({ emitter: Emitter<Boolean> ->
            var loopStatus = true
            if (simpleDiskLruCache.contains(MP3LessonDetailActivity.KEY_LOOP_STATUS)) {
                loopStatus = (simpleDiskLruCache.getSerializable(MP3LessonDetailActivity.KEY_LOOP_STATUS)
                        as Boolean)
            }
            emitter.onNext(loopStatus)
        }, Emitter.BackpressureMode.NONE)

        // Because of subscribeOn(io), both cache reads run off the main thread; the zipped status
        // is then delivered on the main thread.
        compositeSubscription.add(Observable.zip(observableSpeed, observableLoopStatus, { speed, loopState ->
            MP3LessonContract.LocalPlayStatus(speed, loopState)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ localPlayStatus: MP3LessonContract.LocalPlayStatus ->
                mvpView.onGetLocalPlayStatus(localPlayStatus)
            }, {}) {})
    }

    /**
     * For getLocalPlayStatus to read a value back, speed must be stored as a Number and the loop
     * flag as a Boolean, under the matching keys.
     */
    override fun saveLocalPlayStatus(key: String, value: Serializable) {
        val observable = Observable.create({ emitter: Emitter<Boolean> ->
            simpleDiskLruCache[key] = value
            emitter.onNext(true)
        }, Emitter.BackpressureMode.NONE)
        // The write is fire-and-forget: write errors are dropped silently and nothing is reported
        // to the view.
        compositeSubscription.add(observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}) {})
    }

    override fun getAssistTeacherByOrderId(orderId: Long) {
        compositeSubscription.add(DataApiFactory.getInstance().studyCenterApi
            .getAssistTeacherByOrderId1(ServiceFactory.getAccountService().hqToken, orderId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { mvpView.showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ wechatSaleRes ->
                if (wechatSaleRes != null && wechatSaleRes.isSuccessful && wechatSaleRes.data != null) {
                    mvpView.onGetAssistTeacher(wechatSaleRes.data)
                } else {
                    // This covers a null or unsuccessful response or missing data. A network error
                    // reaches the same failure callback below.
                    mvpView.onGetAssistTeacherFailure()
                }
            }, {
                mvpView.hideLoading()
                mvpView.onGetAssistTeacherFailure()
            }) { mvpView.hideLoading() })
    }

    /**
     * Records the last-clicked lesson with no loading indicator, and both the response and any
     * error are ignored.
     */
    override fun submitUserGoodsLastClickLog(goodsId: Int, productId: Int, lessonId: Int) {
        compositeSubscription.add(DataApiFactory.getInstance().studyCenterApi
            .submitUserGoodsLastClickLog(
                ServiceFactory.getAccountService().hqToken,
                goodsId,
                productId,
                lessonId
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}) {})
    }
}
