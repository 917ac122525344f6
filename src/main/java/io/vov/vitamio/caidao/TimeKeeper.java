/*
 * Accumulates watched time from media positions read from the attached view, not from wall-clock
 * time. The caller drives it from player events: resume on play, pause on pause, resetStartTime
 * after each seek, completed at the end, and reset or setTimeKeeperBean before the next media. The
 * bean holds both the open segment's start position and the running total.
 */
package io.vov.vitamio.caidao;

import com.edu24.data.db.entity.DBUploadVideoLog;

import base.IVideoView;

/**
 * Counts how long the current media has actually been played, in milliseconds of media time.
 * Each resume opens a segment at the view's position and each pause closes it; pauses are not
 * counted, and after a seek {@link #resetStartTime(long)} moves the open segment's start to the
 * position reached, so the jump is not counted either.
 */
public class TimeKeeper {

    private TimeKeeperBean mBean;
    private IVideoView mVideoView;
    /**
     * True while a segment is open. resume and pause return early on a repeated call, so double
     * events are not counted twice.
     */
    private boolean mRunning;
    /** The upload row of the current play; null until its first resume. */
    private DBUploadVideoLog mUploadVideoLog;

    public TimeKeeper(TimeKeeperBean bean) {
        mBean = bean;
    }

    public void setVideoView(IVideoView videoView) {
        mVideoView = videoView;
    }

    /** Starts a new play with this bean's state. */
    public void setTimeKeeperBean(TimeKeeperBean bean) {
        mBean = bean;
        // The new bean's totals are kept as given, and only the open segment and the upload row
        // are dropped.
        mRunning = false;
        mUploadVideoLog = null;
    }

    /**
     * Opens a play segment. The first one of a play starts at the bean's position, since the view
     * may still hold the previous source; later ones start at the view's position.
     */
    public void resume() {
        if (mRunning) {
            return;
        }
        // A null upload row marks the first resume of a play, whose start stays at the bean's
        // position.
        if (mUploadVideoLog == null) {
            mUploadVideoLog = new DBUploadVideoLog();
        } else {
            // For example, if playback was paused at 65000 ms, the next resume starts the segment
            // there, so time spent paused adds nothing.
            mBean.setCurrentPosition(position());
        }
        mRunning = true;
    }

    /** Closes the open segment and adds it to the total. */
    public void pause() {
        if (!mRunning) {
            return;
        }
        // For example, with a start of 5000 ms and the view at 65000 ms, this adds 60000 ms to the
        // total. The start position is not moved here, so a resume must follow before counting
        // again.
        mBean.setTotalPlayTime(mBean.getTotalPlayTime() + openSegment());
        mRunning = false;
    }

    /** After a seek: the open segment now starts at pos. */
    public void resetStartTime(long pos) {
        mBean.setCurrentPosition(pos);
    }

    /** The media played to its end: the open segment is closed at the media's length. */
    public void completed() {
        if (!mRunning) {
            return;
        }
        // Uses the media length rather than the view's position: a start of 240000 with a length
        // of 300000 adds 60000. A length of 0 while unknown adds nothing.
        mBean.setTotalPlayTime(mBean.getTotalPlayTime()
                + Math.max(0, getVideoPlayTime() - mBean.getCurrentPosition()));
        mRunning = false;
    }

    /** Stops counting and clears the total and the upload row before the next media. */
    public void reset() {
        mRunning = false;
        mBean.setCurrentPosition(0);
        mBean.setTotalPlayTime(0);
        mUploadVideoLog = null;
    }

    public void onDestroy() {
        // Pause runs before the view is dropped because it reads the position from the view.
        pause();
        mVideoView = null;
    }

    /** Total length of the media in ms, 0 while unknown. */
    public long getVideoPlayTime() {
        return mVideoView != null ? Math.max(0, mVideoView.getDuration()) : 0;
    }

    /** Time played in ms since the play began, the open segment included. */
    public long getDuration() {
        // For example, a total of 60000 with a segment open from 70000 and the view at 85000 gives
        // 75000.
        return mBean.getTotalPlayTime() + (mRunning ? openSegment() : 0);
    }

    /** The upload row of the current play, the same one until the next play; null before it starts. */
    public DBUploadVideoLog getDBUploadVideoLog() {
        return mUploadVideoLog;
    }

    private long openSegment() {
        // Clamped at 0 when the position lies before the start, e.g. when the view still holds an
        // earlier source, so a segment never lowers the total.
        return Math.max(0, position() - mBean.getCurrentPosition());
    }

    private long position() {
        // Without a view the segment's start is returned, so segments measure 0 until setVideoView
        // is called.
        return mVideoView != null ? mVideoView.getCurrentPosition() : mBean.getCurrentPosition();
    }
}
