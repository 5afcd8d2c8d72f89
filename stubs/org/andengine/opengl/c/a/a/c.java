package org.andengine.opengl.c.a.a;

/**
 * Stand-in for the engine's buildable bitmap texture atlas: regions are added to it, then it is
 * built and loaded; it uploads nothing.
 */
public class c {

    private boolean loaded;

    /**
     * Ignores every argument; the engine's atlas keeps its size, format and options.
     */
    public c(org.andengine.opengl.c.e textureManager, int width, int height,
            org.andengine.opengl.c.b.a format, org.andengine.opengl.c.f options) {
    }

    public c(org.andengine.opengl.c.e textureManager, int width, int height,
            org.andengine.opengl.c.f options) {
        this(textureManager, width, height, null, options);
    }

    /** Builds the atlas: the regions are placed by the builder. */
    public void a(org.andengine.opengl.c.a.b.a.a builder) throws org.andengine.opengl.c.a.b.a.f {
    }

    /** Loads the texture. */
    public void f() {
        loaded = true;
    }
}
