/*
 * Declares the three read-only queries that a time keeper polls to follow playback progress;
 * IBaseVideoView extends it with the controls.
 */
package base;

/**
 * The read-only side of a playing view that a time keeper watches. Times are in milliseconds.
 */
public interface IVideoView {

    /** Current play position in ms, 0 when nothing is playable. */
    long getCurrentPosition();

    /** Total length of the media in ms, 0 or less while unknown. */
    long getDuration();

    boolean isPlaying();
}
