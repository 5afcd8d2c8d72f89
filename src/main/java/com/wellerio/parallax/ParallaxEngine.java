/*
 * After the inherited offset handling, stores the swipe as the service's parallaxOffset;
 * SceneUpdater applies it on the next frame.
 */
package com.wellerio.parallax;

/**
 * The live wallpaper's engine: home-screen swipes set the service's scroll position, which the
 * next frame clamps and hands to the layers.
 */
public class ParallaxEngine extends org.andengine.d.b.a.a.b {

    private final ParallaxBaseService service;

    public ParallaxEngine(ParallaxBaseService outer, ParallaxBaseService service) {
        // The qualified super call ties the inherited inner engine to the outer service instance.
        outer.super();
        this.service = service;
    }

    /**
     * A swipe from the first home screen (0) to the last (1) covers getMaxOffset(): at factor 1
     * the whole scroll range.
     */
    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
            float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset,
                yPixelOffset);
        // E.g. baseOffset 0, getMaxOffset() 400, xOffset 0.5 gives parallaxOffset 200; the y
        // offsets are ignored.
        service.parallaxOffset = service.baseOffset + xOffset * service.getMaxOffset();
    }
}
