/*
 * Keeps one shared running total of frame seconds; update is synchronized so that calls from
 * different threads don't lose each other's additions.
 */
package com.wellerio.timing;

/**
 * The wallpaper's clock, advanced by each frame's seconds.
 */
public class TimeManager {

    private static final TimeManager INSTANCE = new TimeManager();

    private float time;

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void update(float seconds) {
        time += seconds;
    }
}
