package org.andengine.opengl.c;

/**
 * Stand-in for the engine's texture options; b is the bilinear, premultiplied-alpha choice.
 */
public class f {

    /**
     * Carries no filter or alpha settings; the engine's options hold them.
     */
    public static final f b = new f();
}
