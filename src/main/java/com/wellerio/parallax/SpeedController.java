/*
 * Clamps the speed and passes FULL_RANGE_SPEED / speed to the service as its parallax factor.
 */
package com.wellerio.parallax;

/**
 * Turns the stored speed preference, 1 to MAX_SPEED, into the parallax factor: a higher speed
 * gives a lower factor, and so moves the layers further for the same swipe, up to the clamp.
 */
public class SpeedController {

    public static final int MAX_SPEED = 20;

    /** At this speed the factor is 1, and a full swipe crosses the whole scroll range. */
    private static final float FULL_RANGE_SPEED = 10f;

    private final ParallaxBaseService service;
    /**
     * Starts at 10, factor 1; the constructor does not pass this to the service, only setSpeed
     * does.
     */
    private int speed = (int) FULL_RANGE_SPEED;

    protected SpeedController(ParallaxBaseService service) {
        this.service = service;
    }

    /** Takes the speed, kept within 1 to MAX_SPEED, and hands its factor to the service. */
    public void setSpeed(int speed) {
        // E.g. 0 becomes 1, giving factor 10, and 25 becomes 20, giving factor 0.5.
        this.speed = Math.max(1, Math.min(MAX_SPEED, speed));
        service.setParallaxFactor(getFactor());
    }

    public float getFactor() {
        return FULL_RANGE_SPEED / speed;
    }
}
