package org.andengine.a;

/**
 * Stand-in for the engine's update handler: called once a frame with the frame's seconds.
 */
public interface b {
    void a(float seconds);
}
