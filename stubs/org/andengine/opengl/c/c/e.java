package org.andengine.opengl.c.c;

/**
 * Stand-in for the engine's texture region factory for bitmap sources.
 */
public final class e {

    private e() {
    }

    /** A region over the source, the source's size. */
    public static d a(org.andengine.opengl.c.a.a.a_2 texture, org.andengine.opengl.c.a.a.d source,
            int x, int y) {
        // Ignores x and y; the engine's factory adds the source to the texture there.
        return new d(texture, source.getWidth(), source.getHeight());
    }
}
