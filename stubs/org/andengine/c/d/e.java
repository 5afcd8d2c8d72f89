package org.andengine.c.d;

/**
 * Stand-in for the engine's sprite: an entity the size of its texture region, a touch area over
 * that size. It draws nothing, so blend function and flip are taken and ignored.
 */
public class e extends org.andengine.c.a_2 implements org.andengine.c.b.d {

    private final org.andengine.opengl.c.c.b region;

    public e(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbo) {
        super(x, y);
        this.region = region;
    }

    /** Sets the blend function's source and destination factors. */
    public void a(int source, int destination) {
    }

    /** Flips the sprite horizontally. */
    public void b(boolean flipped) {
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 event, float x, float y) {
        return false;
    }

    @Override
    public boolean contains(float localX, float localY) {
        return localX >= 0 && localY >= 0 && localX <= getWidth() && localY <= getHeight();
    }

    @Override
    public float[] toLocal(float x, float y) {
        float[] origin = toRoot(0, 0);
        float[] unit = toRoot(1, 1);
        return new float[] {(x - origin[0]) / (unit[0] - origin[0]),
                (y - origin[1]) / (unit[1] - origin[1])};
    }

    public float getWidth() {
        return region.b();
    }

    public float getHeight() {
        return region.c();
    }
}
