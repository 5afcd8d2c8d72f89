package org.andengine.e;

/**
 * Stand-in for the engine's callback: the scene is populated.
 */
public interface d {
    void a();
}
