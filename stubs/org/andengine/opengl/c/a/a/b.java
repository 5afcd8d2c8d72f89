package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the engine's texture region factory for assets: a region takes the size of the
 * asset's image, under the base path; a missing asset fails.
 */
public final class b {

    private static String basePath = "";

    private b() {
    }

    /** Sets the asset base path. */
    public static void a(String path) {
        basePath = path;
    }

    /** A region over the asset's image. */
    public static org.andengine.opengl.c.c.d a(c atlas, Context context, String asset) {
        int[] size = imageSize(context, asset);
        return new org.andengine.opengl.c.c.d(atlas, size[0], size[1]);
    }

    /** A region over the asset's image, split into columns by rows of tiles. */
    public static org.andengine.opengl.c.c.f a(c atlas, Context context, String asset, int columns,
            int rows) {
        int[] size = imageSize(context, asset);
        return new org.andengine.opengl.c.c.f(atlas, size[0], size[1], columns, rows);
    }

    private static int[] imageSize(Context context, String asset) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(basePath + asset)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A missing asset throws here, whereas the engine logs it and carries on.
            throw new IllegalArgumentException("missing asset " + basePath + asset, e);
        }
        return new int[] {options.outWidth, options.outHeight};
    }
}
