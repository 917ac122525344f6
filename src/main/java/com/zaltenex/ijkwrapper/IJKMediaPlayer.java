/*
 * Adapts a single android.media.MediaPlayer to the IVideoPlayer interface. The constructor
 * installs one listener of each kind on the MediaPlayer and forwards every callback to the
 * matching IVideoPlayer listener with this wrapper as the source, so callers never see the
 * MediaPlayer. The mPrepared flag guards start, seeks and queries, and a seek or rate given too
 * early is stored and applied later. The expected order is setDataSource, then prepare, then start
 * from the OnPreparedListener, with safeRelease last.
 */
package com.zaltenex.ijkwrapper;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.IOException;

import base.IVideoPlayer;

/**
 * {@link IVideoPlayer} over android.media.MediaPlayer. One instance plays one source; times are in
 * milliseconds.
 */
public class IJKMediaPlayer implements IVideoPlayer {

    private static final String TAG = "IJKMediaPlayer";

    /**
     * This player is created with the wrapper and released only in safeRelease, after which a
     * MediaPlayer cannot be used again.
     */
    private final MediaPlayer mPlayer = new MediaPlayer();

    /** True from onPrepared until an error or release: only then may the player be queried. */
    private boolean mPrepared;
    /**
     * Stays true until the first start that actually runs, so onFirstPlay fires once per instance
     * however often playback is paused and resumed.
     */
    private boolean mFirstPlay = true;
    /** A seek asked for while preparing, done once prepared; -1 for none. */
    private int mSeekWhenPrepared = -1;
    /**
     * Holds the playback speed, 1.0 for normal. It is kept here because it is only pushed to the
     * MediaPlayer while playing.
     */
    private float mRate = 1.0f;

    private OnPreparedListener mOnPreparedListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnPlayStateChangeListener mOnPlayStateChangeListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;

    /**
     * @param context the caller's context; the source is opened with the context given to
     *                {@link #setDataSource(Context, Uri)}
     */
    public IJKMediaPlayer(Context context) {
        // A pending seek is requested before the listener runs, so a start made inside onPrepared
        // begins near the stored position. For example, seekTo(30000) while preparing starts near
        // 30 s.
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mSeekWhenPrepared >= 0) {
                mPlayer.seekTo(mSeekWhenPrepared);
                mSeekWhenPrepared = -1;
            }
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(this);
            }
        });
        mPlayer.setOnCompletionListener(mp -> {
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(this);
            }
        });
        // The error goes to OnErrorListener only and is always consumed: unlike MediaPlayer, a false
        // answer does not also call onCompletion, so a broken lesson is neither logged as finished
        // nor skipped, and the screen keeps its error state until another lesson is chosen.
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            // Cleared so that queries return 0 and start does nothing until onPrepared runs again.
            mPrepared = false;
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(this, what, extra);
            }
            return true;
        });
        mPlayer.setOnSeekCompleteListener(mp -> {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(this);
            }
        });
        mPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
            }
        });
        // Buffering start and end arrive as info events rather than buffering updates, and they go
        // to the same listener's onBufferStart and onBufferEnd. Other info codes, or any code when
        // no listener is set, are left unhandled by returning false.
        mPlayer.setOnInfoListener((mp, what, extra) -> {
            if (mOnBufferingUpdateListener == null) {
                return false;
            }
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mOnBufferingUpdateListener.onBufferStart();
                return true;
            }
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                mOnBufferingUpdateListener.onBufferEnd();
                return true;
            }
            return false;
        });
        mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height);
            }
        });
    }

    /**
     * The directory for the player's media cache. MediaPlayer streams without a file cache, so
     * nothing is kept or written there.
     */
    public void setCacheFileDir(String dir) {
    }

    /** A Uri without scheme (or with file:) is a local file path. */
    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            mPlayer.setDataSource(uri.getPath());
        } else {
            mPlayer.setDataSource(context, uri);
        }
        // The listener is told only after setDataSource succeeds, so an IOException skips it.
        if (mOnPlayStateChangeListener != null) {
            mOnPlayStateChangeListener.onOpenVideo();
        }
    }

    /** Prepares in the background; OnPreparedListener is told when the source is ready. */
    @Override
    public void prepare() {
        // Returns at once. Errors during preparation arrive at OnErrorListener instead of being
        // thrown.
        mPlayer.prepareAsync();
    }

    /** Does nothing before the source is prepared: the caller starts again in onPrepared. */
    @Override
    public void start() {
        if (!mPrepared) {
            return;
        }
        mPlayer.start();
        // The rate is applied after start because applyRate must only run while playing.
        applyRate();
        if (mOnPlayStateChangeListener != null) {
            if (mFirstPlay) {
                mOnPlayStateChangeListener.onFirstPlay();
            }
            mOnPlayStateChangeListener.onMediaPlay();
        }
        mFirstPlay = false;
    }

    @Override
    public void pause() {
        // Pausing a player that is not playing does nothing and sends no onMediaPause.
        if (isPlaying()) {
            mPlayer.pause();
            if (mOnPlayStateChangeListener != null) {
                mOnPlayStateChangeListener.onMediaPause();
            }
        }
    }

    /** Before the source is prepared the seek is kept and done once it is. */
    @Override
    public void seekTo(int msec) {
        if (mPrepared) {
            mPlayer.seekTo(msec);
        } else {
            // Only the latest early seek is kept, replacing any earlier one.
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public long getDuration() {
        // Returns 0 rather than query a MediaPlayer that has not finished preparing.
        return mPrepared ? mPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    /** Kept and applied at each start; applied at once only while playing. */
    @Override
    public void setRate(float rate) {
        mRate = rate;
        if (isPlaying()) {
            applyRate();
        }
    }

    /** A speed set on a paused MediaPlayer would start it, so this runs only while playing. */
    private void applyRate() {
        // PlaybackParams needs API 23 (M), so below it the stored rate is never applied and
        // playback stays at normal speed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mRate));
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void safeRelease() {
        // Cleared first so that queries made from listeners after this return 0 instead of
        // touching the released MediaPlayer.
        mPrepared = false;
        try {
            mPlayer.release();
        } catch (RuntimeException e) {
            Log.w(TAG, "release failed", e);
        }
        if (mOnPlayStateChangeListener != null) {
            mOnPlayStateChangeListener.onStop();
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // Each setter replaces the previous listener, and null removes it, because every
        // forwarding callback checks for null.
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        mOnPlayStateChangeListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }
}
