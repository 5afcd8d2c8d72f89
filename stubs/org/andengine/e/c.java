package org.andengine.e;

/**
 * Stand-in for the engine's callback: the scene is created.
 */
public interface c {
    void a(org.andengine.c.b.e scene);
}
