package org.andengine.c;

/**
 * Stand-in for the engine's entity interface: a node of the scene tree.
 */
public interface c_2 {

    /** Attaches a child; an entity has one parent at a time. */
    void b(c_2 child);

    /** Detaches a child; false when it is not a child of this entity. */
    boolean c(c_2 child);

    /** Sets the position in the parent's coordinates. */
    void a_(float x, float y);

    float getX();

    float getY();

    c_2 getParent();

    void setParent(c_2 parent);
}
