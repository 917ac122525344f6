package com.edu24.data.server;

import com.edu24.data.server.response.NewLessonListRes;
import com.edu24.data.server.response.TabScheduleLiveDetailListRes;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Course schedule requests: recorded and live lessons of a course.
 */
public interface IServerApi {

    /**
     * The recorded lessons of a course.
     */
    @GET("sc/lesson/list_by_course")
    Observable<NewLessonListRes> getLessonListByCourseId(@Query("courseId") int courseId);

    /**
     * The live lessons of a course.
     */
    @GET("sc/schedule/live_detail")
    Observable<TabScheduleLiveDetailListRes> getTabScheduleCourseLiveDetail(@Query("courseId") int courseId,
                                                                            @Query("token") String token);
}
