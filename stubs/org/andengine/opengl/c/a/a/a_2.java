package org.andengine.opengl.c.a.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the engine's bitmap texture atlas: keeps the sources placed on it and whether it
 * is loaded; it uploads nothing.
 */
public class a_2 {

    private final List<d> sources = new ArrayList<>();
    private boolean loaded;

    public a_2(org.andengine.opengl.c.e textureManager, int width, int height) {
    }

    /** Places a source at (x, y). */
    public void a(d source, int x, int y) {
        // Takes any position, whereas the engine rejects sources that don't fit.
        sources.add(source);
    }

    /** Loads the texture. */
    public void f() {
        loaded = true;
    }

    /** Unloads the texture. */
    public void l() {
        loaded = false;
    }
}
