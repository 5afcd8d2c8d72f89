package org.andengine.opengl.c.c;

/**
 * Stand-in for the engine's tiled texture region: an image split into columns by rows of equal
 * tiles. Its width and height are one tile's.
 */
public class f extends b {

    public f(Object texture, float width, float height, int columns, int rows) {
        super(texture, width / columns, height / rows);
    }
}
