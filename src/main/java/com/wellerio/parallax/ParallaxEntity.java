/*
 * Collects LayerMovers and hands each the same scroll value, in the order they were added.
 */
package com.wellerio.parallax;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper's layers, each moved by the same scroll position.
 */
public class ParallaxEntity {

    private final List<LayerMover> layers = new ArrayList<>();

    public void addLayer(LayerMover layer) {
        layers.add(layer);
    }

    public void setParallaxValue(float value) {
        for (LayerMover layer : layers) {
            layer.setParallaxValue(value);
        }
    }
}
