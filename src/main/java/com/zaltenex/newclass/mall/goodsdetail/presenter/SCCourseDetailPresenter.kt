/*
 * Fetches the three course detail lists for SCCourseDetailContract.IView with RxJava 1. Each
 * method runs its request on the io scheduler, shows loading when subscribed and delivers results
 * on the main thread. A response counts as success only when it reports success and has non-null
 * data. Otherwise status code 30001 calls loadErrorView(true) and any other failure calls
 * loadErrorView(false). Every subscription is held in compositeSubscription.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter

import com.edu24.data.DataApiFactory
import com.edu24.data.server.response.NewLessonListRes
import com.edu24.data.server.response.TabScheduleLiveDetailListRes
import com.lorlanex.android.platform.mvp.BaseMvpPresenter
import com.lorlanex.android.service.ServiceFactory
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SCCourseDetailPresenter : BaseMvpPresenter<SCCourseDetailContract.IView>(), SCCourseDetailContract.IPresenter {

    /**
     * type is passed unchanged to getScheduleDetail along with the course id.
     */
    override fun getMP3AuditionCourse(mCourseId: Int, type: Int) {
        // The account token is read when the request is built, so it reflects whoever is logged in
        // at call time.
        val studyCenterClientApi = DataApiFactory.getInstance().studyCenterClientApi
        compositeSubscription.add(
                studyCenterClientApi.getScheduleDetail(mCourseId, type, ServiceFactory.getAccountService().hqToken)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe {
                            // doOnSubscribe runs on the scheduler of the subscribeOn below it, so
                            // the second subscribeOn(mainThread) puts showLoading on the main
                            // thread while the first subscribeOn(io) still runs the request on io.
                            mvpView.showLoading()
                        }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it?.isSuccessful == true && it.data != null) {
                                mvpView.onGetMP3AuditionCourseSuccess(it)
                            } else {
                                // Example: isSuccessful false with code 30001 gives
                                // loadErrorView(true); a null response, success with null data, or
                                // any other code gives loadErrorView(false).
                                if (it?.mStatus?.code == 30001) {
                                    mvpView.loadErrorView(true)
                                } else {
                                    mvpView.loadErrorView(false)
                                }
                            }
                        }, {
                            // A stream error never reaches onNext, so it hides loading and shows
                            // the non-empty error view here.
                            mvpView.hideLoading()
                            mvpView.loadErrorView(false)
                        }, {
                            mvpView.hideLoading()
                        })
        )
    }

    override fun getRecordList(mCourseId: Int) {
        val serverApi = DataApiFactory.getInstance().serverApi
        // Unlike the other two requests, this one sends only the course id, with no account token.
        compositeSubscription.add(serverApi.getLessonListByCourseId(mCourseId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView.showLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<NewLessonListRes?>() {
                    override fun onCompleted() {
                        // Loading is hidden on completion, after onNext has already routed the
                        // result.
                        mvpView.hideLoading()
                    }

                    override fun onError(e: Throwable) {
                        mvpView.hideLoading()
                        mvpView.loadErrorView(false)
                    }

                    override fun onNext(newLessonListRes: NewLessonListRes?) {
                        // The null check comes first, so isSuccessful and data are read only on a
                        // real response.
                        if (newLessonListRes != null && newLessonListRes.isSuccessful && newLessonListRes.data != null) {
                            mvpView.onGetRecordListSuccess(newLessonListRes)
                        } else {
                            // Repeats the 30001 rule used in getMP3AuditionCourse: only that code
                            // selects the empty-state error view.
                            if (newLessonListRes?.mStatus?.code == 30001) {
                                mvpView.loadErrorView(true)
                            } else {
                                mvpView.loadErrorView(false)
                            }
                        }
                    }
                })
        )
    }

    override fun getLiveList(mCourseId: Int) {
        val serverApi = DataApiFactory.getInstance().serverApi
        compositeSubscription.add(
                serverApi.getTabScheduleCourseLiveDetail(mCourseId, ServiceFactory.getAccountService().hqToken)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe {
                            mvpView.showLoading()
                        }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Subscriber<TabScheduleLiveDetailListRes?>() {
                            override fun onCompleted() {
                                mvpView.hideLoading()
                            }

                            override fun onError(e: Throwable) {
                                mvpView.hideLoading()
                                mvpView.loadErrorView(false)
                            }

                            override fun onNext(tabScheduleLiveDetailListRes: TabScheduleLiveDetailListRes?) {
                                // The comparison with true handles a null response in the same
                                // test, sending it to the else branch.
                                if (tabScheduleLiveDetailListRes?.isSuccessful == true && tabScheduleLiveDetailListRes.data != null) {
                                    mvpView.onGetLiveListSuccess(tabScheduleLiveDetailListRes)
                                } else {
                                    // Same rule as the other two lists: code 30001 gives
                                    // loadErrorView(true), anything else false.
                                    if (tabScheduleLiveDetailListRes?.mStatus?.code == 30001) {
                                        mvpView.loadErrorView(true)
                                    } else {
                                        mvpView.loadErrorView(false)
                                    }
                                }
                            }
                        })
        )
    }

}
