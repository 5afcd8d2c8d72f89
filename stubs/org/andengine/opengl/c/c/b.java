package org.andengine.opengl.c.c;

/**
 * Stand-in for the engine's texture region: a width and a height on a texture.
 */
public class b {

    private final Object texture;
    private final float width;
    private final float height;

    /**
     * Keeps no position on the texture, unlike the engine's region.
     */
    public b(Object texture, float width, float height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    /** The width. */
    public float b() {
        return width;
    }

    /** The height. */
    public float c() {
        return height;
    }
}
