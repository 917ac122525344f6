/*
 * Both counters start at 0 and take any long as given, negatives included, since the setters only
 * overwrite and check nothing.
 */
package io.vov.vitamio.caidao;

/**
 * The counting state of a {@link TimeKeeper}, in milliseconds.
 */
public class TimeKeeperBean {

    /** Media position at which the running play segment started. */
    private long currentPosition;
    /** Time played in the segments already closed. */
    private long totalPlayTime;

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getTotalPlayTime() {
        return totalPlayTime;
    }

    /**
     * Overwrites the sum; callers must add each closed segment themselves.
     */
    public void setTotalPlayTime(long totalPlayTime) {
        this.totalPlayTime = totalPlayTime;
    }
}
