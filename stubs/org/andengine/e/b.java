package org.andengine.e;

/**
 * Stand-in for the engine's callback: the resources are created.
 */
public interface b {
    void a();
}
