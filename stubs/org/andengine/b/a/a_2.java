package org.andengine.b.a;

/**
 * Stand-in for the engine's camera: with no renderer nothing reads its centre or bounds, so they
 * are taken and ignored.
 */
public class a_2 {

    public a_2(float centerX, float centerY) {
    }

    /** Sets the centre. */
    public void a(float x, float y) {
    }

    /** Sets the bounds: left, top, right, bottom. */
    public void a(float left, float top, float right, float bottom) {
    }

    /** Turns the bounds on or off. */
    public void a(boolean enabled) {
    }
}
