package org.andengine.opengl.c;

/**
 * Stand-in for the engine's texture manager; with no renderer it holds nothing.
 */
public class e {
}
