package com.zaltenex.newclass.video;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

/**
 * <p>视频上传记录和操作，提供初始化、保存及上传接口</p>
 */
public abstract class BaseVideoLogDelegate implements IVideoLogDelegate {
    protected IVideoLogDelegate.VideoLogParamValueGetter mVideoLogParamValueGetter;
    protected Context mContext;
    protected CompositeSubscription mCompositeSubscription;
    protected IVideoLogDelegate.OnVideoLogEventListener mOnVideoLogEventListener;

    public void setOnVideoLogEventListener(IVideoLogDelegate.OnVideoLogEventListener onVideoLogEventListener) {
        this.mOnVideoLogEventListener = onVideoLogEventListener;
    }

    public BaseVideoLogDelegate(Context context,
                                CompositeSubscription compositeSubscription,
                                IVideoLogDelegate.VideoLogParamValueGetter videoLogParamValueGetter) {
        this.mContext = context;
        this.mCompositeSubscription = compositeSubscription;
        this.mVideoLogParamValueGetter = videoLogParamValueGetter;
    }

    /**
     * Replaces the getter given to the constructor. Later saves read from the new one.
     */
    public void setVideoLogParamValueGetter(IVideoLogDelegate.VideoLogParamValueGetter videoLogParamValueGetter) {
        this.mVideoLogParamValueGetter = videoLogParamValueGetter;
    }

    /**
     * The row is stored first and the listener told afterwards with the same status. An
     * exception from updateDBUploadVideoLog therefore skips the notification, and a null listener
     * is simply not called.
     */
    @Override
    public void saveDBUploadVideoLog(int playStatus, boolean isUploadLog) {
        updateDBUploadVideoLog(playStatus, isUploadLog);
        if (mOnVideoLogEventListener != null) {
            mOnVideoLogEventListener.onSaveVideoLog(playStatus);
        }
    }

    /**
     * Subclasses do the storage. isUploadLog reaches them unchanged from saveDBUploadVideoLog.
     */
    protected abstract void updateDBUploadVideoLog(int playStatus, boolean isUploadLog);
}
