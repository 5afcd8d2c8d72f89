package org.andengine.opengl.c.a.a;

/**
 * Stand-in for the engine's bitmap texture source: an image of a width and a height.
 */
public interface d {

    int getWidth();

    int getHeight();
}
