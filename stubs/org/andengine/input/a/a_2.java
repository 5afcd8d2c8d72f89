package org.andengine.input.a;

import android.view.MotionEvent;

/**
 * Stand-in for the engine's touch event: the action and the point in scene coordinates.
 */
public class a_2 {

    private final int action;
    private final float x;
    private final float y;

    public a_2(int action, float x, float y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    /** Whether this is a touch going down. */
    public boolean f() {
        return action == MotionEvent.ACTION_DOWN;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
