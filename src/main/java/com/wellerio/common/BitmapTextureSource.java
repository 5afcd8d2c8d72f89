/*
 * Reports a bitmap's width and height to the engine as its texture source's size, reading them
 * from the bitmap on every call.
 */
package com.wellerio.common;

import android.graphics.Bitmap;

/**
 * A bitmap as the engine's texture source, the bitmap's size.
 */
public class BitmapTextureSource implements org.andengine.opengl.c.a.a.d {

    private final Bitmap bitmap;

    public BitmapTextureSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }
}
