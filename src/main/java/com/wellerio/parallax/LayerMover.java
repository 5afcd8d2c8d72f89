/*
 * Sets a layer's x from the scroll position and its own factor, leaving y unchanged.
 */
package com.wellerio.parallax;

import org.andengine.c.c_2;

/**
 * Moves one layer horizontally by its factor. The scroll position runs from 0 to
 * getMaxOffset() * parallaxFactor, so it is divided by parallaxFactor: at the upper end a layer of
 * factor -2 (the base zoom) has moved by its whole scroll range.
 */
public class LayerMover {

    private final float factor;
    private final c_2 entity;
    private final ParallaxBaseService service;
    private final float startX;

    public LayerMover(float factor, c_2 entity, ParallaxBaseService service) {
        this.factor = factor;
        this.entity = entity;
        this.service = service;
        // The x at construction is the rest position; every move is measured from it, not from the
        // last move.
        this.startX = entity.getX();
    }

    public void setParallaxValue(float value) {
        // E.g. factor -2, parallaxFactor 0.5, value 50: x = startX + -2 * 50 / 0.5 = startX - 200.
        entity.a_(startX + factor * value / service.parallaxFactor, entity.getY());
    }
}
