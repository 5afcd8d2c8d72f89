package org.andengine.b.a;

/**
 * Stand-in for the engine's camera: keeps its centre and bounds, draws nothing.
 */
public class a_2 {

    private final float[] center = new float[2];
    private final float[] bounds = new float[4];
    private boolean boundsEnabled;

    public a_2(float centerX, float centerY) {
        a(centerX, centerY);
    }

    /** Sets the centre. */
    public void a(float x, float y) {
        center[0] = x;
        center[1] = y;
    }

    /** Sets the bounds: left, top, right, bottom. */
    public void a(float left, float top, float right, float bottom) {
        bounds[0] = left;
        bounds[1] = top;
        bounds[2] = right;
        bounds[3] = bottom;
    }

    /** Turns the bounds on or off. */
    public void a(boolean enabled) {
        boundsEnabled = enabled;
    }
}
