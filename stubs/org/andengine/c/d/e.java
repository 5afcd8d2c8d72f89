package org.andengine.c.d;

/**
 * Stand-in for the engine's sprite: an entity the size of its texture region, a touch area over
 * that size. It keeps its blend function and flip; it draws nothing.
 */
public class e extends org.andengine.c.a_2 implements org.andengine.c.b.d {

    private final org.andengine.opengl.c.c.b region;
    private final int[] blendFunction = new int[2];
    private boolean flippedHorizontal;

    public e(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbo) {
        super(x, y);
        this.region = region;
    }

    /** Sets the blend function's source and destination factors. */
    public void a(int source, int destination) {
        blendFunction[0] = source;
        blendFunction[1] = destination;
    }

    /** Flips the sprite horizontally. */
    public void b(boolean flipped) {
        flippedHorizontal = flipped;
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

    public boolean isFlippedHorizontal() {
        return flippedHorizontal;
    }
}
