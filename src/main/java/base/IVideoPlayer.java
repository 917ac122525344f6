/*
 * Abstracts one media player so that a view can drive playback without knowing the engine behind
 * it. A caller sets a data source, prepares it, and then starts, pauses and seeks. Readiness,
 * finished seeks, errors, buffering and play-state changes come back through listener interfaces
 * rather than as return values. Callbacks that take an mp argument pass the player that raised the
 * event.
 */
package base;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/**
 * A media player for one source. Times are in milliseconds.
 */
public interface IVideoPlayer {

    /**
     * Declared to throw IOException, so a caller must handle a source that fails to be set before
     * it goes on to prepare().
     */
    void setDataSource(Context context, Uri uri) throws IOException;

    /** Prepares the source; {@link OnPreparedListener} is told when it is ready. */
    void prepare();

    void start();

    void pause();

    /** Seeks to msec; {@link OnSeekCompleteListener} is told when the seek is done. */
    void seekTo(int msec);

    /** Length of the source in ms, 0 before it is prepared. */
    long getDuration();

    /**
     * Position in ms, the same unit as getDuration and seekTo.
     */
    long getCurrentPosition();

    boolean isPlaying();

    /** Playback speed, 1.0 being normal; may be set before the source. */
    void setRate(float rate);

    /**
     * The left and right channels are set separately.
     */
    void setVolume(float leftVolume, float rightVolume);

    /** Releases the player without throwing. */
    void safeRelease();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnPlayStateChangeListener(OnPlayStateChangeListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    /**
     * Receives the player that has become ready after prepare().
     */
    interface OnPreparedListener {
        void onPrepared(IVideoPlayer mp);
    }

    interface OnCompletionListener {
        /**
         * Receives the player whose source has played to its end.
         */
        void onCompletion(IVideoPlayer mp);
    }

    interface OnErrorListener {
        /** @return true when the error was handled */
        boolean onError(IVideoPlayer mp, int what, int extra);
    }

    /**
     * Fires after seekTo has finished, not when it is called.
     */
    interface OnSeekCompleteListener {
        void onSeekComplete(IVideoPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IVideoPlayer mp, int width, int height);
    }

    /**
     * Besides the buffered percentage, the start and the end of each stall arrive as separate
     * calls with no arguments.
     */
    interface OnBufferingUpdateListener {
        /** percent: how much of the source is buffered, 0-100. */
        void onBufferingUpdate(IVideoPlayer mp, int percent);

        /** Playback stalls to buffer. */
        void onBufferStart();

        /** Playback goes on after buffering. */
        void onBufferEnd();
    }

    /**
     * Carries play-state events with no arguments, so a listener learns what happened but not from
     * which player.
     */
    interface OnPlayStateChangeListener {
        void onMediaPlay();

        void onMediaPause();

        void onFirstPlay();

        void onStartEvent();

        void onPauseEvent();

        void onOpenVideo();

        void onStop();
    }
}
