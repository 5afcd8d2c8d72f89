package org.andengine.b.c.a;

/**
 * Stand-in for the engine's ratio resolution policy; with no renderer it has nothing to keep.
 */
public class c {

    public c(float width, float height) {
    }
}
