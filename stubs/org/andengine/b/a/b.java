package org.andengine.b.a;

import android.content.Context;

/**
 * Stand-in for the engine's camera factory.
 */
public final class b {

    private b() {
    }

    /** A camera centred on (x, y). */
    public static a_2 a(Context context, float x, float y) {
        return new a_2(x, y);
    }
}
