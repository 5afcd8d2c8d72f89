package org.andengine.b.c;

/**
 * Stand-in for the engine options: what the wallpaper asks of the engine, kept as given.
 */
public class b {

    private final e orientation;
    private final org.andengine.b.a.a_2 camera;
    private final c renderOptions = new c();

    /**
     * Unlike the engine, drops fullscreen and resolution policy.
     */
    public b(boolean fullscreen, e orientation, org.andengine.b.c.a.c resolutionPolicy,
            org.andengine.b.a.a_2 camera) {
        this.orientation = orientation;
        this.camera = camera;
    }

    /** The render options. */
    public c d() {
        return renderOptions;
    }
}
