package org.andengine.opengl.util;

/**
 * Stand-in for the engine's GL state; with no renderer it holds nothing.
 */
public class f {
}
