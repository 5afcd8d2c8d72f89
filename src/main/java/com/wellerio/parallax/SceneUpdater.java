/*
 * Calls the service's updateParallax once per engine update; the elapsed seconds are not used.
 */
package com.wellerio.parallax;

/**
 * The scene's update handler: each frame moves the layers and the rest of the wallpaper.
 */
public class SceneUpdater implements org.andengine.a.b {

    private final ParallaxBaseService service;

    public SceneUpdater(ParallaxBaseService service) {
        this.service = service;
    }

    @Override
    public void a(float seconds) {
        service.updateParallax();
    }
}
