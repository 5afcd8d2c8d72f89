package org.andengine.c.b;

/**
 * Stand-in for the engine's touch area.
 */
public interface d {

    /** Whether the point, in the area's own coordinates, lies on the area. */
    boolean contains(float localX, float localY);

    /** The point, in the coordinates of the area's root, in the area's own coordinates. */
    float[] toLocal(float x, float y);

    /** A touch on the area, at the area's own coordinates. */
    boolean a(org.andengine.input.a.a_2 event, float x, float y);
}
