package org.andengine.c.d;

/**
 * Stand-in for the engine's tiled sprite: a sprite one tile in size that shows one tile of its
 * tiled region, by index.
 */
public class a_2 extends e {

    private int tileIndex;

    public a_2(float x, float y, org.andengine.opengl.c.c.f region, org.andengine.opengl.d.e vbo) {
        super(x, y, region, vbo);
    }

    /** Shows the tile at this index. */
    public void a(int index) {
        tileIndex = index;
    }

    public int getTileIndex() {
        return tileIndex;
    }
}
