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
     * The row is stored first and the listener told afterwards with the same interval. An
     * exception from updateDBUploadVideoLog therefore skips the notification, and a null listener
     * is simply not called.
     */
    @Override
    public void saveDBUploadVideoLog(int playInterval, boolean isRefreshUI) {
        updateDBUploadVideoLog(playInterval, isRefreshUI);
        if (mOnVideoLogEventListener != null) {
            mOnVideoLogEventListener.onSaveVideoLog(playInterval);
        }
    }

    /**
     * Subclasses do the storage. isRefreshUI reaches them unchanged from saveDBUploadVideoLog.
     */
    protected abstract void updateDBUploadVideoLog(int playInterval, boolean isRefreshUI);
}
