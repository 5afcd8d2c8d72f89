package org.andengine.c.b;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the engine's scene: the root entity, with the update handlers that run each frame
 * and the touch areas that touches reach.
 */
public class e extends org.andengine.c.a_2 {

    private final List<org.andengine.a.b> updateHandlers = new CopyOnWriteArrayList<>();
    private final List<d> touchAreas = new CopyOnWriteArrayList<>();

    /** Registers an update handler. */
    public void a(org.andengine.a.b handler) {
        updateHandlers.add(handler);
    }

    /** Registers a touch area. */
    public void a(d area) {
        touchAreas.add(area);
    }

    /** One frame: every update handler gets the frame's seconds. */
    public void update(float seconds) {
        // Only the scene's own handlers run here; the engine's scene also updates its child
        // entities each frame.
        for (org.andengine.a.b handler : updateHandlers) {
            handler.a(seconds);
        }
    }

    /**
     * Hands a touch at a point of the scene to the touch areas under it, topmost registered
     * first, until one takes it. Only areas attached under this scene are reached.
     */
    public boolean touch(org.andengine.input.a.a_2 event) {
        for (int i = touchAreas.size() - 1; i >= 0; i--) {
            d area = touchAreas.get(i);
            boolean attached = !(area instanceof org.andengine.c.a_2)
                    || ((org.andengine.c.a_2) area).getRoot() == this;
            float[] local = area.toLocal(event.getX(), event.getY());
            if (attached && area.contains(local[0], local[1])
                    && area.a(event, local[0], local[1])) {
                return true;
            }
        }
        return false;
    }
}
