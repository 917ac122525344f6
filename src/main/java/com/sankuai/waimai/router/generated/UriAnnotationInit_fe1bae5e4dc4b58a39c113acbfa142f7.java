/*
 * Registers two path-only routes with the handler, each mapping a path to an activity class name.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriInterceptor;

public class UriAnnotationInit_fe1bae5e4dc4b58a39c113acbfa142f7 implements IUriAnnotationInit {

    @Override
    public void init(UriAnnotationHandler handler) {
        // The scheme and host are empty strings, the flag is false and the interceptor array is
        // empty.
        handler.register("", "", "/SCCourseScheduleDetailAct", "com.zaltenex.newclass.mall.goodsdetail.SCCourseScheduleDetailActivity", false, new UriInterceptor[0]);
        handler.register("", "", "/MP3LessonDetailAct", "com.zaltenex.newclass.studycenter.mp3lession.MP3LessonDetailActivity", false, new UriInterceptor[0]);
    }
}
