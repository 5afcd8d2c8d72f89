package org.andengine.b.c;

/**
 * Stand-in for the engine's render options; with no renderer there is nothing to switch.
 */
public class c {

    public void a(boolean enabled) {
    }
}
