package org.andengine.b.c;

/**
 * Stand-in for the engine's screen orientation choice.
 */
public enum e {
    /**
     * The engine's orientation enum has more values; only this one exists here.
     */
    PORTRAIT_SENSOR
}
