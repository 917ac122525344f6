package com.edu24.data.server.studycenter;

import com.edu24.data.server.response.BaseRes;
import com.edu24.data.server.response.EvaluateListRes;
import com.edu24.data.server.response.StudyCenterMP3LastStudyRes;
import com.edu24.data.server.response.StudyCenterMP3LessonRes;
import com.edu24.data.server.response.SubmitEvaluateRes;
import com.edu24.data.server.sc.reponse.SCFileResourceRes;
import com.edu24.data.server.wechatsale.response.WechatSaleRes;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Study-center requests: evaluations, handouts, audio lessons, assistant teacher and click logs.
 */
public interface IStudyCenterApi {

    /**
     * @param type 1 the user's own evaluation, 2 everyone's
     * @param from offset of the first row
     * @param rows page size
     */
    @GET("sc/evaluate/list")
    Observable<EvaluateListRes> getEvaluateList(@Query("classId") int classId,
                                                @Query("classType") int classType,
                                                @Query("type") int type,
                                                @Query("from") int from,
                                                @Query("rows") int rows,
                                                @Query("token") String token);

    /**
     * Submits an evaluation; null teacher values are not sent.
     *
     * @param resourceVideoId 课程的id
     */
    @FormUrlEncoded
    @POST("sc/evaluate/submit")
    Observable<SubmitEvaluateRes> submitEvaluate(@Field("objId") int objId,
                                                 @Field("objType") int objType,
                                                 @Field("goodsGroupId") int goodsGroupId,
                                                 @Field("goodsId") int goodsId,
                                                 @Field("productId") int productId,
                                                 @Field("content") String content,
                                                 @Field("star") int star,
                                                 @Field("objName") String objName,
                                                 @Field("token") String token,
                                                 @Field("teacherStar") Integer teacherStar,
                                                 @Field("teacherId") Integer teacherId,
                                                 @Field("teacherName") String teacherName,
                                                 @Field("resourceVideoId") Integer resourceVideoId);

    /**
     * The handout file of a lesson.
     */
    @GET("sc/resource/lesson_file")
    Observable<SCFileResourceRes> getFileResourceByLessonId(@Query("token") String token,
                                                            @Query("lessonId") int lessonId,
                                                            @Query("objType") int objType);

    /**
     * The user's audio lessons of a product, each with its study progress.
     */
    @GET("sc/audio/lesson_list")
    Observable<StudyCenterMP3LessonRes> getUserAudioLessonList(@Query("token") String token,
                                                               @Query("goodsId") long goodsId,
                                                               @Query("orderId") long orderId,
                                                               @Query("productId") long productId);

    /**
     * The last study record of a product.
     */
    @GET("sc/audio/last_log")
    Observable<StudyCenterMP3LastStudyRes> getLastUserAudioLog(@Query("token") String token,
                                                               @Query("goodsId") long goodsId,
                                                               @Query("productId") long productId);

    /**
     * The assistant teacher of an order.
     */
    @GET("sc/assist_teacher")
    Observable<WechatSaleRes> getAssistTeacherByOrderId1(@Query("token") String token,
                                                         @Query("orderId") long orderId);

    /**
     * Reports the lesson last clicked or played.
     */
    @FormUrlEncoded
    @POST("sc/goods/last_click")
    Observable<BaseRes> submitUserGoodsLastClickLog(@Field("token") String token,
                                                    @Field("goodsId") int goodsId,
                                                    @Field("productId") int productId,
                                                    @Field("lessonId") int lessonId);
}
