/*
 * Wraps an MP3View audio player and an optional AudioProgressBar into one controller that the host
 * screen drives and listens to through IControllerListener. The constructor builds the view and an
 * MP3TimeKeepController bound to it, then registers player and seek listeners. setPlayVideoPath
 * prepares the TimeKeeper, loads the audio and starts two self-rescheduling handler loops: a
 * progress refresh of about one second and a one-minute upload callback. Each play, pause or seek
 * call is paired with a time keeper pause or resume, so counted listening time skips the jumps.
 * onDestroy must be called to stop both loops and release the player.
 */
package com.zaltenex.newclass.studycenter.mp3lession.mp3player

import android.annotation.SuppressLint
import android.content.Context
import android.os.Message
import base.IBaseVideoView
import base.IVideoPlayer
import com.edu24.data.server.response.StudyCenterMP3LessonRes.AudioLesson
import com.zaltenex.newclass.widget.AudioProgressBar
import com.lorlanex.android.platform.utils.NetworkUtils
import com.lorlanex.android.platform.utils.SignalHandler
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.account.IAccountService
import io.vov.vitamio.caidao.TimeKeeper
import io.vov.vitamio.caidao.TimeKeeperBean
import io.vov.vitamio.utils.StringUtils

class MP3PlayerController(
        var mContext: Context,
        var progressBar: AudioProgressBar?
) {
    /**
     * Message what codes for the handler; each code's loop sends its next message only from
     * handleMessage.
     */
    private val SHOW_PROGRESS = 2
    private val DUPLICATE_UPLOAD_VIDEO_LOG = 6
    /**
     * 1 * 60 * 1000 = 60,000 ms, the period of the upload loop.
     */
    private val DUPLICATE_UPLOAD_TIME_INTERVAL = 1 * 60 * 1000
    //接口层
    interface IControllerListener {
        fun playerError()
        fun playerFinish()
        fun barDragEnd()
        fun onUploadByIntervalHandler()
        fun playerPrepared()
        fun updateEverySecond()
    }
    /**
     * 是否已销毁
     */
    private var isDestroy = false
    /**
     * 进度条是否正在被拖动
     */
    private var mIsBarDragging = false
    /**
     * 是否正在缓冲
     */
    private var mBuffering = false
    /**
     * seekto 是否可以进行
     */
    private var seekToEnd = true
    private var mMP3View: IBaseVideoView? = null//播放view
    private var mTimeKeepController: MP3TimeKeepController? = null//计时器
    private var mStartPlayTime: Long = 0//开始播放的时间
    private var mUid: Long = 0//用户id
    private var mCurrentLesson: AudioLesson? = null//StudyCenterMP3LessonRes.AudioLesson,当前要播放的音频
    /**
     * Set by the handler near the end of the audio; cleared by setPlayVideoPath and rePlay so that
     * end upload can fire again.
     */
    private var mEndUpLoad: Boolean = false//是否已上传播放结束时的时长
    private var signalDelayedHandler: SignalCommonControllerDelayedHandler? = null//handler
    /**
     * Reads prePosition only when the view is an MP3View; any other view, or none, gives 0.
     */
    private val prePosition: Long
        get() {
            var prePosition: Long = 0
            if (mMP3View != null) {
                if (mMP3View is MP3View) {//强制类型转换
                    prePosition = (mMP3View as MP3View).prePosition
                }
            }
            return prePosition
        }
    /**
     * 更新进度条
     *
     * @return long  已经播放了的位置
     */
    private fun updateSeekBarProgress(): Long {
        // Without a view it returns 0 and leaves the bar alone; otherwise the bar and the text
        // both come from the player position in ms.
        if (mMP3View == null) {
            return 0
        }
        val currentPosition: Long = mMP3View?.getCurrentPosition() ?: 0
        setSeekBarProgress(currentPosition)
        showCurrentProgressText(currentPosition)
        return currentPosition
    }

    /**
     * Used while the bar is dragged: only the text changes and the thumb stays with the user; 75 s
     * becomes 75,000 ms for the text.
     */
    private fun updateSeekBarProgress(current: Int) {
        if (mMP3View == null) {
            return
        }
        showCurrentProgressText((current * 1000).toLong())
    }

    /**
     * 刷新seekbar的进度
     *
     * @param currentPosition
     */
    private fun setSeekBarProgress(currentPosition: Long) {
        // The bar counts whole seconds, so values are truncated: a duration of 185,400 ms gives
        // max 185, and a position of 62,900 ms gives 62.
        val duration: Long = mMP3View?.getDuration() ?: 0
        if (progressBar != null) {
            progressBar?.setProgressMax((duration / 1000).toInt())//set最大值
        }

        if (progressBar != null) {
            progressBar?.setCurrentProgress((currentPosition / 1000).toInt())//set已经走了的位置
        }
    }

    /**
     * 刷新进度条上方的数字
     *
     * @param currentPosition
     */
    private fun showCurrentProgressText(currentPosition: Long) {
        // Both times are passed in ms and joined with '/' as current over total.
        val duration: Long = mMP3View?.getDuration() ?: 0
        if (progressBar != null) {
            progressBar?.setCenterText(StringUtils.generateTime(currentPosition) + '/'.toString() + StringUtils.generateTime(
                    duration))
        }
    }

    /**
     * 开始刷新进度条
     */
    private fun startRefreshSeekBar() {//Returns true if this handler has any messages queued in the message queue with the given
        // The hasMessages check keeps a second progress loop from starting; with no handler, null
        // == false is false and nothing is sent.
        if (signalDelayedHandler?.hasMessages(SHOW_PROGRESS) == false) {// Message what

            signalDelayedHandler?.sendSignalMessage(signalDelayedHandler?.obtainMessage(SHOW_PROGRESS))
        }
    }

    /**
     * 开启计时上传
     */
    private fun startUploadVideoLog() {
        // Does nothing if the upload loop is already queued or the network is down; the first
        // upload message arrives one interval later.
        if (signalDelayedHandler?.hasMessages(DUPLICATE_UPLOAD_VIDEO_LOG) == true || !NetworkUtils.isNetworkAvailable(
                        mContext)) {
            return
        }

        signalDelayedHandler?.sendSignalMessageDelayed(signalDelayedHandler?.obtainMessage(DUPLICATE_UPLOAD_VIDEO_LOG), DUPLICATE_UPLOAD_TIME_INTERVAL.toLong())
    }
    /**
     * 生命周期onDestroy
     */
    fun onDestroy() {
        // Set before messages are cleared, so a message already being handled returns early and
        // does not reschedule.
        isDestroy = true

        // A null token removes every pending message of both loops.
        signalDelayedHandler?.removeCallbacksAndMessages(null)

        // The listener is detached before the player is released.
        mMP3View?.removeOnPlayEventListener(mOnPlayEventListener)
        mMP3View?.release()
        mTimeKeepController?.onDestroy()
    }

    /**
     * 生命的周期 onStop
     */
    fun onStop() {
        mMP3View?.pause()
       mTimeKeepController?.timeKeeperPause()
    }
    /**
     * 开始或者暂停，进入界面的方法
     *
     * @param isStart
     */
    fun clickStart(isStart: Boolean) {
        if (isStart) {
            start()
        } else {
            pause()
        }
    }

    /**
     * 开始播放
     */
    fun start() {
        mMP3View?.start()
        mTimeKeepController?.timeKeeperResume(0)
    }

    /**
     * 暂停播放
     */
    private fun pause() {
        mMP3View?.pause()
        mTimeKeepController?.timeKeeperPause()
    }

    /**
     * 设置播放音频的地址，并且开始刷新进度条，开始上传计时信息
     */
    fun setPlayVideoPath(path: String) {
        // A new path clears the end flag so the near-end upload can fire once for this audio.
        mEndUpLoad = false
        // A TimeKeeper already present is reset and given a fresh bean instead of being replaced.
        if (mTimeKeepController?.getTimeKeeper() == null) {
            val lessonId:Int =mCurrentLesson?.getId() ?: 0
            mTimeKeepController?.setTimeKeeper(TimeKeeper(getTimeKeeperBean(lessonId, 0)))
        } else {//重置计时
            mTimeKeepController?.getTimeKeeper()?.reset()
            val lessonId: Int=mCurrentLesson?.getId() ?: 0
            mTimeKeepController?.getTimeKeeper()?.setTimeKeeperBean(getTimeKeeperBean(lessonId, 0))
        }
        mTimeKeepController?.timeKeeperResume(0)
        // Wall-clock start time, returned by getStartPlayTime.
        mStartPlayTime = System.currentTimeMillis()
        mMP3View?.setVideoPath(path)
        // Both loops start after loading; their hasMessages checks keep repeated calls from
        // doubling them.
        startRefreshSeekBar()
        startUploadVideoLog()
    }

    /**
     * 返回一个TimeKeeperBean
     *
     * @param lessonId 上课id
     * @param courseId 课程id
     * @return  每次计时开启的时候都 重新创建的一个TimeKeeperBean
     */
    private fun getTimeKeeperBean(lessonId: Int, courseId: Int): TimeKeeperBean {
        // Each bean starts at position 0 with 0 total play time.
        val bean: TimeKeeperBean =TimeKeeperBean()
        bean.setCurrentPosition(0)
        bean.setTotalPlayTime(0)
        return bean
    }

    /**
     * 设置开始播放的位置
     *
     * @param startPosition
     */
    fun setCurrentStartPosition(startPosition: Long) {
        // progressEnd also calls this while buffering so the dragged target is kept.
        mMP3View?.setPosition(startPosition)
    }

    /**
     * 主要是让mMP3View跳到指定位置
     *
     * @param to
     */
    fun seekTo(to: Long) {
        // 结束计时
       mTimeKeepController?.timeKeeperPause()
        // SeekTo
        mMP3View?.seekTo(to)
        // 开始计时
        mTimeKeepController?.timeKeeperResume(to)
    }

    /**
     * 设置音频的播放速度
     *
     * @param rate
     */
    fun setRate(rate: Float) {
        mMP3View?.setRate(rate)
    }

    /**
     * 往前15s
     */
    fun add15() {
        // seekToEnd stays false until onSeekComplete, so taps during a seek are ignored;
        // mIsBarDragging stops the progress loop from moving the bar mid-seek.
        if (!seekToEnd) {
            return
        }
        mIsBarDragging = true
        seekToEnd = false
        mMP3View?.pause()
        var position: Long = mMP3View?.getCurrentPosition() ?: 0//已经播放了的位置
        // Clamped to the end: at 1,190,000 of 1,200,000 ms, +15,000 gives 1,205,000, which becomes
        // 1,200,000.
        position += (15 * 1000).toLong()
        val duration: Long = mMP3View?.getDuration() ?: 0
        if (position > duration) {
            position = duration
        }
        seekTo(position)
        mMP3View?.start()
    }

    /**
     * 往后退15s
     */
    fun less15() {
        if (!seekToEnd) {
            return
        }
        mIsBarDragging = true
        seekToEnd = false
        mMP3View?.pause()
        var position: Long =mMP3View?.getCurrentPosition() ?: 0
        // Clamped to the start: 9,000 ms minus 15,000 gives -6,000, which becomes 0.
        position = position - 15 * 1000
        if (position < 0) {
            position = 0
        }
        seekTo(position)
        mMP3View?.start()
    }

    /**
     * 从头播放这小节整个音频
     */
    fun rePlay() {
        if (!seekToEnd) {
            return
        }
        mIsBarDragging = true
        seekToEnd = false
        mMP3View?.pause()
        seekTo(0)
        mMP3View?.start()
        // Replaying from 0 allows the near-end upload to fire again.
        mEndUpLoad = false
    }
    /**
     * MP3View的监听OnPlayEventListener 空实现
     */
    private var mOnPlayEventListener:IBaseVideoView.OnPlayEventListener=object : IBaseVideoView.OnPlayEventListener {
        override fun onMediaStart() {
        }

        override fun onMediaPause() {
        }
    }

    private var listener: IControllerListener? = null

    fun getMP3View(): IBaseVideoView? {
        return mMP3View
    }

    /**
     * 判断是否播放完，并且上传一次时长
     */
    @SuppressLint("HandlerLeak")
    private inner class SignalCommonControllerDelayedHandler(
            controller: MP3PlayerController?) : SignalHandler<MP3PlayerController>(
            controller) {

        override fun handleMessage(controller: MP3PlayerController?, msg: Message?) {
            if (controller == null) {
                return
            }
            if (controller.isDestroy) {
                return
            }
            // A null message maps to -1, which matches neither loop but still reaches the end
            // check below.
            val what = msg?.what ?: -1
            if (what == SHOW_PROGRESS) {
                // When dragging or buffering, the bar is not updated and pos stays 100, giving a
                // 900 ms delay.
                var pos: Long = 100
                /**
                 * 如果不是拖动进度条和正在缓冲
                 */
                if (false == controller.mIsBarDragging && false == controller.mBuffering) {
                    pos = updateSeekBarProgress()//更新进度条，返回当前的位置
                }
                val m: Message = obtainMessage(SHOW_PROGRESS)
                // Aims the next tick at the next whole second within 800 to 1000 ms: pos 62,300
                // gives 700, raised to 800; pos 62,050 gives 950.
                var delayTime: Long = (1000 - pos % 1000)
                delayTime = Math.max(800, delayTime)//800至1000
                delayTime = Math.min(1000, delayTime)
                listener?.updateEverySecond()
                sendSignalMessageDelayed(m, delayTime)
            } else if (what == DUPLICATE_UPLOAD_VIDEO_LOG) {
                // Calls the host and queues the next upload tick, keeping a fixed one-minute
                // cadence.
                listener?.onUploadByIntervalHandler()
                sendSignalMessageDelayed(obtainMessage(DUPLICATE_UPLOAD_VIDEO_LOG),
                        DUPLICATE_UPLOAD_TIME_INTERVAL.toLong())
            }//发送延时信息,DUPLICATE_UPLOAD_TIME_INTERVAL毫秒后执行
            //判断是否播放完毕
            val duration: Long = mMP3View?.getDuration() ?: 0
            val remaining = duration - (mMP3View?.getCurrentPosition() ?: 0)
            // Within 10 s of the end; the duration > 0 test keeps it from firing before
            // preparation, when both values are 0 and remaining is 0.
            if (remaining <= 10 * 1000) {
                if ((mMP3View?.getDuration() ?: 0)> 0) {
                    // The flag limits this upload to once per pass through the audio.
                    if (!mEndUpLoad) {
                         mEndUpLoad = true
                         listener?.onUploadByIntervalHandler()
                    }
                }
            }
        }
    }

    private var mOnCompletionListener: IVideoPlayer.OnCompletionListener =object :IVideoPlayer.OnCompletionListener{
        /**
         * 播放完后执行
         */
        override fun onCompletion(mp: IVideoPlayer?) {
            // Only notifies the host.
            listener?.playerFinish()
        }
    }
    private var mOnPreparedListener: IVideoPlayer.OnPreparedListener =object :IVideoPlayer.OnPreparedListener{
        override fun onPrepared(mp: IVideoPlayer?) {
            // Once prepared, the duration is known, so the bar max and text are filled in.
            updateSeekBarProgress()
            listener?.playerPrepared()
        }
    }
    private var mOnErrorListener: IVideoPlayer.OnErrorListener = object :IVideoPlayer.OnErrorListener{
        override fun onError(mp: IVideoPlayer?, what: Int, extra: Int): Boolean {
            // Hands the error to the host and returns false.
            listener?.playerError()
            return false
        }
    }
    private var mOnBufferingUpdateListener: IVideoPlayer.OnBufferingUpdateListener =object :IVideoPlayer.OnBufferingUpdateListener{
        override fun onBufferingUpdate(mp: IVideoPlayer?, percent: Int) {
        }

        override fun onBufferEnd() {
            // mBuffering halts the handler's bar refresh and makes progressEnd also set the start
            // position.
            mBuffering = false
        }

        override fun onBufferStart() {
            mBuffering = true
        }
    }
    private var mOnPlayStateChangeListener: IVideoPlayer.OnPlayStateChangeListener = object :IVideoPlayer.OnPlayStateChangeListener{
        override fun onFirstPlay() {
        }

        override fun onStartEvent() {
        }

        override fun onPauseEvent() {
        }

        override fun onOpenVideo() {
        }

        override fun onStop() {
        }

        override fun onMediaPlay() {
        }

        override fun onMediaPause() {
        }

    }

    private var mOnSeekCompleteListener: IVideoPlayer.OnSeekCompleteListener=object : IVideoPlayer.OnSeekCompleteListener{
        override fun onSeekComplete(mp: IVideoPlayer?) {
            // The seek has finished: re-enables ±15 s and replay and the bar refresh, and gives
            // the time keeper the position actually reached.
            mIsBarDragging = false
            seekToEnd = true
            if (mTimeKeepController != null) {
                 mTimeKeepController?.onTimeKeeperSeekComplete(mMP3View?.getCurrentPosition() ?: 0)
            }
        }
    }

    /** =============================================进度条相关=========================================================  */

    /**
     * 进度条seekto 监听
     */
    private var mSeekListener: AudioProgressBar.ISeekListener = object :AudioProgressBar.ISeekListener {
        override fun progressEnd(prog: Int, max: Int) {
            // Maps the thumb to ms: prog 90 of max 300 on a 300,000 ms audio gives 90,000 ms.
            val endDuration: Long = (((mMP3View?.getDuration() ?: 0)* (prog * 1.0 / max))).toLong()
            seekTo(endDuration)
            if (mBuffering) {
                setCurrentStartPosition(endDuration)
            }
            // Cleared here as well as in onSeekComplete; seekToEnd is not touched by a bar drag.
            mIsBarDragging = false
            if (listener != null) {
                listener?.barDragEnd()
            }
            // A paused player is started after the drag, which also resumes the time keeper.
            if (mMP3View != null && !mMP3View?.isPlaying()!!) {
                start()
            }
        }

        override fun progress(prog: Int, max: Int) {
            // While dragging, only the time text follows the thumb.
            updateSeekBarProgress(prog)
        }

        override fun progressStart() {
            // Keeps the progress loop from overwriting the thumb during the drag.
            mIsBarDragging = true
        }
    }

    /**
     * 进度条移回起点
     */
    fun moveBarToStart() {
        // Sets the thumb to 0 and the text to 0 over the current duration.
        setSeekBarProgress(0)
        updateSeekBarProgress(0)
    }
    /**构造方法*/
    init {
        // The handler is made first; MP3TimeKeepController needs the view, so the view is created
        // just before it.
        signalDelayedHandler = SignalCommonControllerDelayedHandler(this)
        mMP3View = MP3View(mContext)
        mTimeKeepController = MP3TimeKeepController(mMP3View !!)
        mMP3View?.addOnPlayEventListener(mOnPlayEventListener)
        mMP3View?.setOnCompletionListener(mOnCompletionListener)
        mMP3View?.setOnPreparedListener(mOnPreparedListener)
        mMP3View?.setOnErrorListener(mOnErrorListener)
        mMP3View?.setOnBufferingUpdateListener(mOnBufferingUpdateListener)
        mMP3View?.setOnPlayStateChangeListener(mOnPlayStateChangeListener)
        mMP3View?.setOnSeekCompleteListener(mOnSeekCompleteListener)
        // With no progress bar, drags are never reported.
        progressBar?.setSeekListener(mSeekListener)
        val accountService: IAccountService =ServiceFactory.getAccountService()
        mUid = accountService.getUid()
    }
    fun setControllerListener(l: IControllerListener) {
        listener = l
    }
    /**
     * 获取计时器
     */
    fun getKeepTime():TimeKeeper?{
        // Returns the time keeper that setPlayVideoPath creates or resets.
        return mTimeKeepController?.getTimeKeeper()
    }
    fun getStartPlayTime():Long{
        return  mStartPlayTime
    }
}
