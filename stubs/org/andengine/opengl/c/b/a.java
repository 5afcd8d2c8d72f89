package org.andengine.opengl.c.b;

/**
 * Stand-in for the engine's bitmap texture formats.
 */
public enum a {
    /**
     * Only one format here, where the engine offers several.
     */
    RGB_565
}
