/*
 * Base activity that creates a subscription container in onCreate and clears it in onDestroy, so
 * getCompositeSubscription returns null before creation and after destruction. It can lay content
 * out under a transparent status bar when a subclass overrides isUIFullScreen. It also builds
 * tracking properties holding the examination id from the app service.
 */
package com.zaltenex.newclass.studycenter.mp3lession.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.statusbar.StatusBarUtils
import com.lorlanex.android.service.IAppService
import com.lorlanex.android.service.ServiceFactory
import com.yy.android.educommon.log.YLog
import org.json.JSONException
import org.json.JSONObject
import rx.subscriptions.CompositeSubscription

open class StudyCenterBaseActivity : BaseActivity() {

    /**
     * Rxjava的订阅集合,在onDestroy中统一取消
     */
    var mCompositeSubscription: CompositeSubscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCompositeSubscription = CompositeSubscription()
        YLog.info(this, "%s onCreate!", javaClass.simpleName)
        if (isUIFullScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Adds the layout-fullscreen and layout-stable flags to the existing ones, so content
            // draws behind the status bar with stable insets; the transparent color then lets it
            // show through.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
            // isStatusBarLightMode always returns true here, so light mode is set whenever the
            // full-screen branch runs.
            if (isStatusBarLightMode()) {
                StatusBarUtils.setStatusBarLightMode(this, true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        //  取消rx的订阅事件
        if (mCompositeSubscription != null) {
            // Unsubscribes every held subscription; nulling the field afterwards makes later
            // getCompositeSubscription calls return null.
            mCompositeSubscription!!.clear()
            mCompositeSubscription = null
        }
    }


    @Throws(JSONException::class)
    open fun getTrackProperties(): JSONObject? {
        var properties = JSONObject()
        //examinationID
        val appService: IAppService = ServiceFactory.getAppService()
        val examinationID: String? =
                appService.getIntentIdString(applicationContext)
        // If the id is null, JSONObject.put removes the key, so the property is simply left out.
        properties.put("examinationID", examinationID)
        return properties
    }

    //指定页面配置是否要全屏
    protected open fun isUIFullScreen(): Boolean = false

    private fun isStatusBarLightMode(): Boolean = true

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the system's trim level on to Glide so its image caches shrink along with the
        // request.
        Glide.get(this.applicationContext).trimMemory(level)
    }

    fun getCompositeSubscription(): CompositeSubscription? {
        return mCompositeSubscription
    }
}
