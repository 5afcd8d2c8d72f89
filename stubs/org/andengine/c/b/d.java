package org.andengine.c.b;

/**
 * Stand-in for the engine's touch area.
 */
public interface d {

    /** Whether the point, in the coordinates of the area's root, lies on the area. */
    boolean contains(float x, float y);

    /** The point, in the coordinates of the area's root, in the area's own coordinates. */
    float[] toLocal(float x, float y);

    /** A touch on the area, at the area's own coordinates. */
    boolean a(org.andengine.input.a.a_2 event, float x, float y);
}
