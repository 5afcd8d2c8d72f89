package org.andengine.opengl.c.a.b.a;

/**
 * Stand-in for the engine's atlas builder, with its spacing and padding; it places nothing.
 */
public class a {

    public a(int sourceSpacing, int sourcePadding, int textureAtlasPadding) {
    }
}
