/*
 * Reads and writes the music stream volume through the system AudioManager. The service is fetched
 * once per instance from the application context. Every call then goes straight to the system, so
 * separate instances always read and change the same shared volume. No order of calls is needed.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.media.AudioManager;

/**
 * Reads and sets the music stream volume (the stream the players use).
 */
public class VolumeManager {

    private final AudioManager mAudioManager;

    private VolumeManager(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** A manager over the application's AudioManager; it keeps no state of its own to share. */
    public static VolumeManager getInstance(Context context) {
        // Using the application context means the held service is not tied to the lifetime of the
        // caller's activity.
        return new VolumeManager(context.getApplicationContext());
    }

    public int getCurrentVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** Never 0, since callers divide by it. */
    public int getMaxVolume() {
        // A device reporting a maximum of 0 yields 1 here, so a ratio such as current / max cannot
        // divide by zero.
        return Math.max(1, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    /** volume: a stream index from 0 to {@link #getMaxVolume()}. */
    public void setVolume(int volume) {
        // Flags 0 change the level without showing the system volume panel or playing a sound.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
