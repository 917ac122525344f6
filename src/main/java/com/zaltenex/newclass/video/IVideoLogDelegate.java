package com.zaltenex.newclass.video;

import android.content.Context;

import com.edu24.data.db.entity.DBUploadVideoLog;

/**
 * 视频上传记录和操作，提供初始化、保存及上传接口
 */

public interface IVideoLogDelegate {
    /**
     * 保存或更新需要上传的视频日志
     */
    void saveDBUploadVideoLog(int playStatus, boolean isUploadLog);

    /**
     * 上传本地的日志文件
     *
     * @param logContext
     */
    void uploadPlayLesson(Context logContext);

    /**
     * BaseVideoLogDelegate calls this after each save, passing the same status it just stored.
     */
    interface OnVideoLogEventListener{
        void onSaveVideoLog(int playStatus);
    }

    /**
     * Positions and start time are long, while lengths and lesson id are int. Mixing them in
     * arithmetic needs care with narrowing.
     */
    interface VideoLogParamValueGetter{
        //视频当前播放位置
        long getCurrentPosition();

        //视频总时长
        int getVideoLength();

        //视频是否本地离线视频
        boolean isLocalVideo();

        //获取当前视频周课Id
        int getLessonId();

        //获取当前视频所对应的上传记录
        DBUploadVideoLog getCurrentUploadVideoLog();

        //开始播放位置
        long getStartPlayPosition();

        //开始播放时间
        long getStartPlayTime();

        //总播放时长
        int getPlayLength();

        //当前播放倍率
        float getCurrentPlayRate();
    }
}
