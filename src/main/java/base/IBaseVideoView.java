/*
 * Declares the full control surface of a video view that owns an IVideoPlayer: choosing a source,
 * transport controls, activity lifecycle hooks, release and listener registration, on top of the
 * read-only queries from IVideoView. Most player listeners are passed through one setter each,
 * while OnPlayEventListener is registered through an add and remove pair instead.
 */
package base;

import android.net.Uri;

/**
 * A view that plays one media source through an {@link IVideoPlayer}. Times are in milliseconds.
 */
public interface IBaseVideoView extends IVideoView {

    /** The player of the open source, or null when none is open. */
    IVideoPlayer getMediaPlayer();

    boolean isInPlaybackState();

    float getCurrentPlayRate();

    /**
     * Takes a long position, while IVideoPlayer.seekTo takes an int, so an implementation that
     * forwards msec has to narrow it.
     */
    void seekTo(long msec);

    /** Keeps a position to start from when the next source is ready. */
    void setPosition(long position);

    void setRate(float rate);

    void setVolume(float leftVolume, float rightVolume);

    void setVideoPath(String path);

    void setVideoURI(Uri uri);

    void start();

    void pause();

    void resume();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void release();

    void stopPlayback();

    void setOnCompletionListener(IVideoPlayer.OnCompletionListener listener);

    void setOnPreparedListener(IVideoPlayer.OnPreparedListener listener);

    void setOnErrorListener(IVideoPlayer.OnErrorListener listener);

    void setOnBufferingUpdateListener(IVideoPlayer.OnBufferingUpdateListener listener);

    void setOnPlayStateChangeListener(IVideoPlayer.OnPlayStateChangeListener listener);

    void setOnSeekCompleteListener(IVideoPlayer.OnSeekCompleteListener listener);

    void addOnPlayEventListener(OnPlayEventListener listener);

    void removeOnPlayEventListener(OnPlayEventListener listener);

    /** Told when the view starts or pauses playback. */
    interface OnPlayEventListener {
        void onMediaStart();

        void onMediaPause();
    }
}
