package com.edu24.data.server.studycenter;

import com.edu24.data.server.response.SaveVideoLogRes;
import com.edu24.data.server.response.TabScheduleMP3DetailListRes;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Study-center client requests: audition schedule and play-log upload.
 */
public interface IStudyCenterClientApi {

    /**
     * The audition (trial-listen) lessons of a course schedule.
     */
    @GET("sc/schedule/detail")
    Observable<TabScheduleMP3DetailListRes> getScheduleDetail(@Query("courseId") int courseId,
                                                              @Query("type") int type,
                                                              @Query("token") String token);

    /**
     * Uploads one play log.
     *
     * @param belongDuration media duration in ms
     * @param speed          play rate, e.g. "1.0"
     */
    @FormUrlEncoded
    @POST("sc/video_log/save")
    Observable<SaveVideoLogRes> saveVideoLog(@Field("token") String token,
                                             @Field("lessonId") int lessonId,
                                             @Field("length") int length,
                                             @Field("status") int status,
                                             @Field("tutorType") int tutorType,
                                             @Field("position") long position,
                                             @Field("startTime") long startTime,
                                             @Field("videoSrc") int videoSrc,
                                             @Field("type") int type,
                                             @Field("goodsId") int goodsId,
                                             @Field("startPosition") long startPosition,
                                             @Field("classes") int classes,
                                             @Field("productId") int productId,
                                             @Field("belongType") String belongType,
                                             @Field("belongDuration") long belongDuration,
                                             @Field("speed") String speed,
                                             @Field("playLength") int playLength);
}
