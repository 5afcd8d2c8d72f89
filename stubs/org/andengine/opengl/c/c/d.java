package org.andengine.opengl.c.c;

/**
 * Stand-in for the engine's single texture region.
 */
public class d extends b {

    public d(Object texture, float width, float height) {
        super(texture, width, height);
    }
}
