/*
 * Base fragment for the Sensors Analytics screen auto tracker, reporting a page title and the
 * examination id from the app service. Subclasses override title to give the page's display name.
 */
package com.zaltenex.newclass.studycenter.mp3lession.base

import com.lorlanex.android.platform.BaseFragment
import com.lorlanex.android.service.IAppService
import com.lorlanex.android.service.ServiceFactory
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject

open class StudyCenterBaseFragment : BaseFragment(), ScreenAutoTracker {
    override fun getTrackProperties(): JSONObject {
        var properties = JSONObject()
        properties.put("title", title())
        //examinationID
        val appService: IAppService = ServiceFactory.getAppService()
        val examinationID: String? =
            appService.getIntentIdString(activity?.applicationContext)
        properties.put("examinationID", examinationID)
        return properties
    }

    /**
     * 当前页面的中文名称，用来做页面埋点
     *
     * @return 中文名称字符串
     */
    protected open fun title(): String? {
        // Defaults to the runtime subclass's simple class name when title is not overridden.
        return javaClass.simpleName
    }

    override fun getScreenUrl(): String? {
       return null
    }
}
