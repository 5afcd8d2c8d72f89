/*
 * Opens the URL, decodes the stream as a bitmap and closes the stream; the id argument is not
 * used.
 */
package com.wellerio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches a feed item's image.
 */
public class ImageLoader {

    /**
     * The image at the URL, decoded; null when it can't be fetched or decoded.
     */
    public static Bitmap loadBitmap(String id, String url) {
        // A malformed URL is an IOException too, so it also ends in null.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // An I/O failure gives null, like a stream that BitmapFactory cannot decode.
            return null;
        }
    }
}
