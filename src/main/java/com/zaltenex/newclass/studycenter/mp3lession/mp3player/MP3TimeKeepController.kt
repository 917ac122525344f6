/*
 * Forwards playback events (completion, seek, pause, resume, destroy) to an optional TimeKeeper
 * bound to the player view. Until setTimeKeeper is called, every method does nothing. The view is
 * cast to IVideoView when a keeper is attached, so a view of any other type makes setTimeKeeper
 * throw ClassCastException.
 */
package com.zaltenex.newclass.studycenter.mp3lession.mp3player

import base.IBaseVideoView
import base.IVideoView
import io.vov.vitamio.caidao.TimeKeeper

/**
 * desc: MP3播放时间记录控制器
 */
class MP3TimeKeepController(playView: IBaseVideoView) {

    private var mTimeKeeper: TimeKeeper? = null
    private var playView: IBaseVideoView = playView

    fun getTimeKeeper(): TimeKeeper? {
        return mTimeKeeper
    }

    fun setTimeKeeper(timeKeeper: TimeKeeper) {
        // Replacing the keeper does not call onDestroy on the previous one; only the new keeper
        // receives the view.
        mTimeKeeper = timeKeeper
        mTimeKeeper?.apply {
            setVideoView(playView as IVideoView)
        }
    }

    /**
     * timeKeeper 设置为已完成
     */
    fun setTimeKeeperCompleted() {
        mTimeKeeper?.apply {
            completed()
        }
    }

    /**
     * timeKeeper 跳转到特定位置
     */
    fun onTimeKeeperSeekComplete(currentPos: Long) {
        mTimeKeeper?.apply {
            resetStartTime(currentPos)
        }
    }

    /**
     * timeKeeper 暂停
     */
    fun timeKeeperPause() {
        mTimeKeeper?.apply {
            pause()
        }
    }

    /**
     * timeKeeper 继续播放
     */
    fun timeKeeperResume(msec : Long) {
        mTimeKeeper?.apply {
            resume()
        }
    }

    fun onDestroy() {
        mTimeKeeper?.apply {
            onDestroy()
        }
    }
}
