/*
 * Plays one media source at a time through an IJKMediaPlayer and exposes it as an IBaseVideoView.
 * setVideoPath marks the source as local or remote, setVideoURI builds a fresh player through
 * openVideo (releasing any previous one), and then asks start() to play. mCurrentState follows the
 * player, while mTargetState records what callers asked for. onPrepared reaches the requested
 * state once the player is ready. A saved position in mSeekWhenPrepared is shared by setPosition,
 * seekTo, onPrepared and onBufferEnd, and is applied once. Private listener objects are registered
 * on the player and forward each event to the matching outer listener set through the setters.
 */
package com.zaltenex.newclass.studycenter.mp3lession.mp3player

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import base.IBaseVideoView
import base.IVideoPlayer
import com.zaltenex.ijkwrapper.IJKMediaPlayer
import com.yy.android.educommon.log.YLog
import java.io.IOException

/**
 * 视频播放View
 */
class MP3View(var mContext: Context) : IBaseVideoView {
    val TAG = "MP3Play"
    //STATE ERROR
    private val STATE_ERROR = -1
    /**
     * The value 1 is never used, so the state moves straight from IDLE to PREPARED inside
     * openVideo.
     */
    private val STATE_IDLE = 0

    //STATE PREPARED
    private val STATE_PREPARED = 2

    //STATE PLAYING
    private val STATE_PLAYING = 3

    //STATE PAUSED
    private val STATE_PAUSED = 4

    // mCurrentState is a MP3View object's current state.
    // mTargetState is the state that a method caller intends to reach.
    // For instance, regardless the MP3View object's current state, call start() will always be able to reach STATE_PLAYING.
    private var mCurrentState = STATE_IDLE
    private var mTargetState = STATE_IDLE

    // Duration in milliseconds
    private var mDuration: Long = 0

    //要跳过的进度
    private var mSeekWhenPrepared: Long = 0

    // All the stuff we need for playing and showing a video
    private var mMediaPlayer: IVideoPlayer? = null
    /**
     * Outer callbacks set by callers; each stays null until its setter is called, and every
     * forwarding site checks for null first.
     */
    private var mOnCompletionListener: IVideoPlayer.OnCompletionListener? = null
    private var mOnPreparedListener: IVideoPlayer.OnPreparedListener? = null
    private var mOnErrorListener: IVideoPlayer.OnErrorListener? = null
    private var mOnSeekCompleteListener: IVideoPlayer.OnSeekCompleteListener? = null
    private var mOnPlayStateChangeListener: IVideoPlayer.OnPlayStateChangeListener? = null
    private var mOnBufferingUpdateListener: IVideoPlayer.OnBufferingUpdateListener? = null
    /**
     * Set only by initLocalVideoParam, so a source opened directly through setVideoURI keeps the
     * previous value.
     */
    private var isLocalVideo = false

    /**
     * 判断目前是否是本地视频
     * @return
     */
    fun isLocalVideo(): Boolean {
        return isLocalVideo
    }

    private var mUri: Uri? = null

    /**
     * Zero means no rate has been chosen; a positive value is reapplied to each new player in
     * openVideo and reported by getCurrentPlayRate.
     */
    private var mCurrentPlayRate = 0f
    private val mPreparedListener = object : IVideoPlayer.OnPreparedListener {
        override fun onPrepared(mp: IVideoPlayer?) {
            YLog.info(TAG, "onPrepared : $mTargetState")
            // The outer listener runs before the pending seek and before the requested start or
            // pause.
            mOnPreparedListener?.onPrepared(mMediaPlayer)
            //如果要跳过的进度>0，直接跳过
            if (mSeekWhenPrepared > 0 && duration > 0) {
                // Clamps the saved position to the media length, e.g. a saved 90000 ms with a
                // 60000 ms duration seeks to 60000.
                if (mSeekWhenPrepared > duration) {
                    mSeekWhenPrepared = duration
                }
                seekTo(mSeekWhenPrepared)
                // Cleared only once applied. Without a known duration it waits for onBufferEnd.
                mSeekWhenPrepared = 0
            }
            // Brings the fresh player to the state callers asked for, e.g. after setVideoURI has
            // already requested start().
            if (mTargetState == STATE_PLAYING) {
                start()
            } else if (mTargetState == STATE_PAUSED) {
                pause()
            }
        }
    }
    private val mSizeChangedListener = object : IVideoPlayer.OnVideoSizeChangedListener {
        override fun onVideoSizeChanged(mp: IVideoPlayer?, width: Int, height: Int) {
        }
    }
    private val mCompletionListener = object : IVideoPlayer.OnCompletionListener {
        override fun onCompletion(it: IVideoPlayer?) {
            if (mOnCompletionListener != null) {
                mOnCompletionListener!!.onCompletion(mMediaPlayer)
            }
        }
    }
    /**
     * Marks both states as error, so isInPlaybackState turns false and later seekTo, start and
     * pause calls no longer reach the player. Returns the outer listener's answer, or true when
     * none is set.
     */
    private val mErrorListener = object : IVideoPlayer.OnErrorListener {
        override fun onError(mp: IVideoPlayer?, frameworkErr: Int, implErr: Int): Boolean {
            YLog.error("VideoPlay", "MediaPlayer Error: %d, %d", frameworkErr, implErr)
            mCurrentState = STATE_ERROR
            mTargetState = STATE_ERROR
            return if (mOnErrorListener != null) {
                mOnErrorListener!!.onError(mMediaPlayer, frameworkErr, implErr)
            } else true
        }
    }
    /**
     * Buffer updates and buffer start are hidden for local sources, but onBufferEnd is still
     * forwarded for them.
     */
    private val mBufferingUpdateListener = object : IVideoPlayer.OnBufferingUpdateListener {
        override fun onBufferingUpdate(mp: IVideoPlayer, percent: Int) {
            if (isLocalVideo()) {
                return
            }
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener!!.onBufferingUpdate(mp, percent)
            }
        }

        override fun onBufferStart() {
            if (isLocalVideo()) {
                return
            }
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener!!.onBufferStart()
            }
        }

        override fun onBufferEnd() {
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener!!.onBufferEnd()
            }
            //如果要跳过的进度>0，直接跳过
            if (mSeekWhenPrepared > 0 && duration > 0) {
                // Clamps a local copy so the saved position is not rewritten before it is cleared.
                var seek = mSeekWhenPrepared
                if (seek > duration) {
                    seek = duration
                }
                // Reports buffering again because the seek that follows makes the player load data
                // at the new position.
                if (mOnBufferingUpdateListener != null) {
                    mOnBufferingUpdateListener!!.onBufferStart()
                }
                seekTo(seek)
                mSeekWhenPrepared = 0
            }
        }
    }
    private val mPlayStateChangeListener = object : IVideoPlayer.OnPlayStateChangeListener {
        override fun onMediaPlay() {
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener!!.onMediaPlay()
            }
        }

        override fun onMediaPause() {
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener!!.onMediaPause()
            }
        }

        override fun onFirstPlay() {
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener!!.onFirstPlay()
            }
        }

        override fun onStartEvent() {
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener!!.onStartEvent()
            }
        }

        override fun onPauseEvent() {
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener!!.onPauseEvent()
            }
        }

        override fun onOpenVideo() {
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener!!.onOpenVideo()
            }
        }

        override fun onStop() {
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener!!.onStop()
            }
        }
    }
    private val mSeekCompleteListener = object : IVideoPlayer.OnSeekCompleteListener {
        override fun onSeekComplete(it: IVideoPlayer?) {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener!!.onSeekComplete(mMediaPlayer)
            }
        }
    }

    //待设置的扩展回调
    private var mOnPlayEventListeners: MutableList<IBaseVideoView.OnPlayEventListener> = ArrayList()

    /**
     * get the media player
     * @return
     */
    override fun getMediaPlayer(): IVideoPlayer? {
        return mMediaPlayer
    }

    /**
     * The player counts as usable only after openVideo has set PREPARED, and until an error or
     * release resets the state.
     */
    override fun isInPlaybackState(): Boolean {
        return mMediaPlayer != null &&
                (mCurrentState == STATE_PREPARED || mCurrentState == STATE_PLAYING || mCurrentState == STATE_PAUSED)
    }

    /**
     * 获取媒体时长
     * @return
     */
    override fun getDuration(): Long {
        // A positive duration is cached until the next openVideo. A zero result is not cached, so
        // the player is asked again on the next call.
        if (isInPlaybackState()) {
            if (mDuration > 0) {
                return mDuration
            }
            mDuration = if (mMediaPlayer != null) mMediaPlayer!!.duration else 0
            return mDuration
        }
        // Outside playback the result is -1. The pending-seek checks use duration > 0, so a saved
        // seek waits until playback starts.
        mDuration = -1
        return mDuration
    }

    override fun onResume() {}

    /**
     * 定位到播放位置
     */
    override fun seekTo(msec: Long) {
        // When the player is usable, the position goes to it at once. Otherwise it is stored and
        // applied in onPrepared or onBufferEnd.
        if (isInPlaybackState()) {
            Log.e(TAG, "seekTo: $msec")
            // A zero or negative position is replaced by 1000 ms, e.g. seekTo(0) seeks to 1000.
            // The value is narrowed to Int for the player.
            var desMsec: Long = 1000L
            if (msec > 0) {
                desMsec = msec
            }
            mMediaPlayer?.seekTo(desMsec.toInt())
        } else {
            // The outer seek-complete listener is told at once, even though the seek is only saved
            // for later.
            mSeekWhenPrepared = msec
            mOnSeekCompleteListener?.onSeekComplete(mMediaPlayer)
        }
    }

    /**
     * 获取当前播放位置
     * @return
     */
    override fun getCurrentPosition(): Long {
        return if (isInPlaybackState()) {
            if (mMediaPlayer != null) mMediaPlayer!!.currentPosition else 0
        } else 0
    }

    override fun onStop() {
        pause()
    }

    /**
     * 暂停播放
     *
     */
    override fun pause() {
        // The player is paused only when it is really playing, but the play-event listeners are
        // notified in every playback state.
        if (isInPlaybackState()) {
            YLog.debug("VideoPlay", "=========Player pause")
            if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                mMediaPlayer?.pause()
                mCurrentState = STATE_PAUSED
                if (mOnPlayStateChangeListener != null) {
                    mOnPlayStateChangeListener!!.onPauseEvent()
                }
            }
            for (listener in mOnPlayEventListeners) {
                listener.onMediaPause()
            }
        }
        // Recorded even without a usable player, so onPrepared pauses the player when it becomes
        // ready.
        mTargetState = STATE_PAUSED
    }

    /**
     * 开始播放媒体
     */
    override fun start() {
        // Recorded as a target even when no player is ready, so onPrepared starts playback later.
        if (isInPlaybackState()) {
            YLog.debug("VideoPlay", "=========Player start")
            mMediaPlayer?.start()
            mCurrentState = STATE_PLAYING
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener!!.onStartEvent()
            }
            for (listener in mOnPlayEventListeners) {
                listener.onMediaStart()
            }
        }
        mTargetState = STATE_PLAYING
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        if (mMediaPlayer != null) {
            mMediaPlayer!!.setVolume(leftVolume, rightVolume)
        }
    }

    /**
     * Decides local versus remote before the player is opened, because the buffering callbacks
     * read that flag.
     */
    override fun setVideoPath(path: String) {
        initLocalVideoParam(path)
        val uri = Uri.parse(path)
        setVideoURI(uri)
    }

    /**
     * Opening a new URI always asks for playback straight away. If prepare completes inside
     * openVideo, start() plays at once; otherwise onPrepared starts it.
     */
    override fun setVideoURI(uri: Uri) {
        mUri = uri
        openVideo()
        start()
    }

    /**
     * 初始化是否是本地播放
     * @param path
     */
    private fun initLocalVideoParam(path: String) {
        // An empty path counts as remote.
        if (TextUtils.isEmpty(path)) {
            isLocalVideo = false
            return
        }
        // Any path without an http or https prefix counts as local, e.g. "/sdcard/a.mp3".
        isLocalVideo = !path.startsWith("http://") && !path.startsWith("https://")
    }

    /**
     * 设置视频资源路径
     */
    private fun openVideo() {
        // Locked so that two opens cannot build and register players at the same time.
        synchronized(this@MP3View) {
            if (mUri == null) {
                // not ready for playback just yet
                return
            }
            // Drops the previous player and resets both states to IDLE before a new one is built.
            release()
            try {
                mDuration = -1
                // The casts below depend on this concrete type.
                mMediaPlayer = IJKMediaPlayer(mContext)
                if (mContext.externalCacheDir != null) {
                    (mMediaPlayer as IJKMediaPlayer).setCacheFileDir(mContext.externalCacheDir?.getAbsolutePath())
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer!!.setOnPreparedListener(mPreparedListener)
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer!!.setOnVideoSizeChangedListener(mSizeChangedListener)
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer!!.setOnCompletionListener(mCompletionListener)
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer!!.setOnErrorListener(mErrorListener)
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer!!.setOnBufferingUpdateListener(mBufferingUpdateListener)
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer!!.setOnPlayStateChangeListener(mPlayStateChangeListener)
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer!!.setOnSeekCompleteListener(mSeekCompleteListener)
                }
                // Restores a rate that was chosen earlier, since each open creates a new player
                // with its own settings.
                if (mCurrentPlayRate > 0) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer!!.setRate(mCurrentPlayRate)
                    }
                }
                YLog.info(TAG, " setDataSource : $mUri")
                if (mMediaPlayer != null) {
                    mMediaPlayer!!.setDataSource(mContext, mUri)
                }
                // Set before prepare() so that isInPlaybackState is already true when onPrepared
                // runs its seekTo and start calls.
                mCurrentState = STATE_PREPARED
                if (mMediaPlayer != null) {
                    mMediaPlayer!!.prepare()
                }
            } catch (ex: IOException) {
                openError(ex)
            } catch (ex: IllegalArgumentException) {
                openError(ex)
            } catch (ex: IllegalStateException) {
                openError(ex)
            } catch (ex: Exception) {
                openError(ex)
            }
        }
    }

    /**
     * Routes open failures through the same path as player errors, with fixed codes, so callers
     * see them in their error listener.
     */
    private fun openError(ex: Exception) {
        ex.printStackTrace()
        YLog.error("", "Unable to open content: $mUri", ex)
        mCurrentState = STATE_ERROR
        mTargetState = STATE_ERROR
        mErrorListener.onError(mMediaPlayer, 1, 0)
    }

    /**
     * 动态释放播放器资源
     */
    override fun release() {
        // A playing player is paused first, so pause listeners fire. Both states are then reset to
        // IDLE, which replaces the PAUSED target that pause() set.
        if (mMediaPlayer != null) {
            if (isPlaying) {
                pause()
            }
            mMediaPlayer!!.safeRelease()
            mMediaPlayer = null
            mCurrentState = STATE_IDLE
            mTargetState = STATE_IDLE
        }
    }

    override fun resume() {}

    override fun onStart() {}

    override fun onPause() {}

    /**
     * 获取当前播放速率
     *
     * @return
     */
    override fun getCurrentPlayRate(): Float {
        // Reports 1.0 until a positive rate has been set.
        return if (mCurrentPlayRate > 0) mCurrentPlayRate else 1.0f
    }

    /**
     * 是否正在播放
     */
    override fun isPlaying(): Boolean {
        return isInPlaybackState() && mMediaPlayer != null && mMediaPlayer!!.isPlaying
    }

    /**
     * 停止播放
     */
    override fun stopPlayback() {
        release()
    }

    /**
     * 记录视频播放进度位置信息
     * @param position 播放进度时间
     */
    override fun setPosition(position: Long) {
        // Only saves the position. It is applied in onPrepared or at the next buffer end once a
        // duration is known, and prePosition reads it back.
        mSeekWhenPrepared = position
    }

    /**
     * 获取记录的播放位置时间
     * @return
     */
    val prePosition: Long
        get() = mSeekWhenPrepared

    /**
     * 改变播放速率
     * @param rate
     */
    override fun setRate(rate: Float) {
        // Applied to the current player if there is one, and kept for players that openVideo
        // creates later.
        if (mMediaPlayer != null) {
            mMediaPlayer!!.setRate(rate)
        }
        mCurrentPlayRate = rate
    }

    /**
     * set the media complete listener
     * This listener will be called when playing over the media resource
     */
    override fun setOnCompletionListener(listener: IVideoPlayer.OnCompletionListener?) {
        mOnCompletionListener = listener
    }

    /**
     * set the media prepared listener
     * This listener will be called when the media is ready to starting playing
     */
    override fun setOnPreparedListener(listener: IVideoPlayer.OnPreparedListener?) {
        mOnPreparedListener = listener
    }

    /**
     * set the play state change listener
     * This listener will be called when the media changes between playing and pausing
     */
    override fun setOnPlayStateChangeListener(listener: IVideoPlayer.OnPlayStateChangeListener?) {
        mOnPlayStateChangeListener = listener
    }

    /**
     * set the seek complete listener
     * This listener will be called when you seek the medias to a certain position
     */
    override fun setOnSeekCompleteListener(l: IVideoPlayer.OnSeekCompleteListener?) {
        mOnSeekCompleteListener = l
    }

    /**
     * set the error listener
     * This listener will be called when some error occurs during the playing
     */
    override fun setOnErrorListener(listener: IVideoPlayer.OnErrorListener?) {
        mOnErrorListener = listener
    }

    /**
     * set the buffering update listener
     * It is used to listen the update buffering position event
     */
    override fun setOnBufferingUpdateListener(l: IVideoPlayer.OnBufferingUpdateListener?) {
        mOnBufferingUpdateListener = l
    }

    /**
     * 设置扩展的事件监听事件（OnMediaPlayerPlayEventListener 的setter/getter方法）
     *
     * @param listener
     */
    override fun addOnPlayEventListener(listener: IBaseVideoView.OnPlayEventListener) {
        // Adding the same listener twice has no effect, so each listener is notified once per
        // event.
        if (!mOnPlayEventListeners.contains(listener)) {
            mOnPlayEventListeners.add(listener)
        }
    }

    override fun removeOnPlayEventListener(listener: IBaseVideoView.OnPlayEventListener?) {
        mOnPlayEventListeners.remove(listener)
    }
}
