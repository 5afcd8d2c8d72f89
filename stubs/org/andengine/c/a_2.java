package org.andengine.c;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the engine's entity. It draws nothing and keeps what would be drawn, so that it
 * can be read: position, scale, rotation, children and parent, user data. A point in the entity
 * maps to its parent as position + scale * point; rotation is kept but not applied.
 */
public class a_2 implements c_2 {

    private float x;
    private float y;
    private float scale = 1f;
    private float rotation;
    private Object userData;
    private boolean disposed;
    private c_2 parent;
    private final List<c_2> children = new CopyOnWriteArrayList<>();

    public a_2() {
    }

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void b(c_2 child) {
        if (child.getParent() != null) {
            throw new IllegalStateException("the entity already has a parent");
        }
        children.add(child);
        child.setParent(this);
    }

    @Override
    public boolean c(c_2 child) {
        if (!children.remove(child)) {
            return false;
        }
        child.setParent(null);
        return true;
    }

    @Override
    public void a_(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Sets the scale on both axes. */
    public void d(float scale) {
        this.scale = scale;
    }

    /** Sets the rotation in degrees. */
    public void c(float degrees) {
        rotation = degrees;
    }

    /** Sets the user data. */
    public void a(Object data) {
        userData = data;
    }

    /** The user data. */
    public Object n() {
        return userData;
    }

    /** Disposes the entity: it leaves its parent and is not to be used again. */
    public void o() {
        if (parent != null) {
            parent.c(this);
        }
        disposed = true;
    }

    /**
     * Maps a point of this entity to the coordinates of the root of its tree.
     */
    public float[] toRoot(float localX, float localY) {
        float[] point = {localX, localY};
        for (c_2 entity = this; entity != null; entity = entity.getParent()) {
            float entityScale = entity instanceof a_2 ? ((a_2) entity).scale : 1f;
            point[0] = entity.getX() + entityScale * point[0];
            point[1] = entity.getY() + entityScale * point[1];
        }
        return point;
    }

    /** The root of the tree this entity stands in. */
    public c_2 getRoot() {
        c_2 root = this;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        return root;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    public float getScale() {
        return scale;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public List<c_2> getChildren() {
        return children;
    }

    @Override
    public c_2 getParent() {
        return parent;
    }

    @Override
    public void setParent(c_2 parent) {
        this.parent = parent;
    }
}
