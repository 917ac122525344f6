/*
 * Holds two parallel constant arrays, one of playback rates and one of their labels; the private
 * constructor prevents instances.
 */
package com.lorlanex.android.playercontroller;

/**
 * The play speeds offered by the players. {@link #rateSelect}[i] is labelled
 * {@link #rateSelectText}[i]; index 1 is normal speed. The first five are also the audio
 * player's speeds.
 */
public class BaseVideoPlaySpeedView {

    /**
     * This array must keep the same length and order as rateSelectText.
     */
    public static final float[] rateSelect = {0.7f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f};

    public static final String[] rateSelectText = {"0.7x", "1.0x", "1.25x", "1.5x", "2.0x", "3.0x"};

    private BaseVideoPlaySpeedView() {
    }
}
