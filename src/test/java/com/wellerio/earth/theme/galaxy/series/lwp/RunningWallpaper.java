/*
 * Builds a bound, visible wallpaper and gives the tests and the example shared helpers: running
 * frames, touching, reading the shown item, waiting on a condition and reading private fields. The
 * constructor's order matters. The battery broadcast goes first and is sticky, so a receiver
 * registered later still gets it. The engine then gets onCreate, a surface, its size and
 * visibility before 100 ms of frames.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wellerio.model.FeedItem;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the system's part for the wallpaper: the battery's sticky broadcast, then the service
 * bound as the live wallpaper, its engine from onCreateEngine() given a surface and shown.
 */
class RunningWallpaper {

    final WallpaperService service;
    final android.service.wallpaper.WallpaperService.Engine engine;

    RunningWallpaper(int width, int height) {
        Context app = RuntimeEnvironment.getApplication();
        // Level 45 of scale 50 is 90 percent; temperature 315 is in tenths of a degree, 31.5 C.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45)
                .putExtra("scale", 50).putExtra("temperature", 315));
        service = Robolectric.setupService(WallpaperService.class);
        engine = service.onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceCreated(null);
        // The holder is null in all these calls; only the format and size are given.
        engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, width, height);
        engine.onVisibilityChanged(true);
        frames(100);
    }

    /** Lets the frame loop run for this many milliseconds. */
    static void frames(long millis) {
        // Advances the main looper's clock by this time and runs whatever falls due in it, frame
        // callbacks included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single down event at the point, with no up, built fresh each time.
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** The feed item on the adviser, or null before the first one. */
    FeedItem shownItem() {
        FeedScene feed = service.feedScene;
        // Null while there is no feed sprite.
        return feed.feedSprite == null ? null : (FeedItem) feed.feedSprite.n();
    }

    /** Idles the main looper, with the frame loop, until the condition holds or 10 s pass. */
    static void await(BooleanSupplier condition) {
        // The condition is checked first, so one that already holds returns without running
        // frames. Each round runs 20 ms of looper time and also sleeps 20 ms of real time, for
        // threads outside the looper; the deadline is in real time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            frames(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The battery's tens, ones and level tiles, then the temperature's. */
    static int[] indicators(Dashboard dashboard) {
        // Names in the order callers index them: 0 to 2 are the battery tiles, 3 to 5 the
        // temperature tiles.
        String[] names = {"valueTens", "valueOnes", "levelScale", "temperatureTens",
                "temperatureOnes", "temperatureScale"};
        int[] tiles = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            tiles[i] = ((org.andengine.c.d.a_2) field(dashboard, names[i])).getTileIndex();
        }
        return tiles;
    }

    static <T> T field(Object owner, String name) {
        // Reads a private field by name through Robolectric's reflection helper; a wrong name
        // fails at run time.
        return ReflectionHelpers.getField(owner, name);
    }
}
