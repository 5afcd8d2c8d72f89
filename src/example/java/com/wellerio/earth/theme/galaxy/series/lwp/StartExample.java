/*
 * Drives the app once from start to end and prints what each stage leaves on screen. The stages
 * are the welcome activity and the alarms it scheduled, a wallpaper bound at the chosen size, the
 * feed downloaded from a local FeedServer, one update, and an optional swipe and touch. Each stage
 * ends in print, which reads the service's scene, dashboard and feed scene, partly through
 * reflection via RunningWallpaper.field, so it depends on those private field names. The server is
 * stopped in a finally block whatever step fails.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.wellerio.model.FeedItem;

import example.feeds.FeedServer;

import java.io.File;

import org.andengine.c.a_2;
import org.andengine.c.c_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The start example, not a test: it plays the system's part and prints what the app shows. Runs
 * under Robolectric, Android's stand-in here. Optional system properties: size (WIDTHxHEIGHT),
 * feed (a folder served on 127.0.0.1:8765, whose datamart.xml is downloaded), swipe (a home-screen
 * offset from 0 to 1) and touch (X,Y on the surface).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    /**
     * The one application shared by the activity, the services and the shadow lookups; its shadow
     * also queues the started activities that print drains.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        OpenApplication welcome = Robolectric.setupActivity(OpenApplication.class);
        System.out.println("== welcome screen: " + welcome.getTitle());
        System.out.println("  text:   " + text(welcome, R.id.wallpaper_text));
        System.out.println("  button: " + text(welcome, R.id.wallpaper_button) + " | "
                + text(welcome, R.id.wallpaper_settings));
        // Setting up the welcome activity is what schedules the alarms, so this loop must come
        // after it; getIntervalMs() / 1000 turns milliseconds into seconds, e.g. 300000 prints
        // 300.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(
                (AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            System.out.println("  alarm every " + alarm.getIntervalMs() / 1000 + " s -> "
                    + shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName());
        }

        // The value must have the WIDTHxHEIGHT form: the default "480x800" splits into {"480",
        // "800"}, which become the surface width and height.
        String[] size = System.getProperty("size", "480x800").split("x");
        RunningWallpaper wallpaper = new RunningWallpaper(Integer.parseInt(size[0]),
                Integer.parseInt(size[1]));
        // The battery figures are the ones RunningWallpaper's sticky broadcast carries: level 45,
        // scale 50 and temperature 315 in tenths of a degree.
        print("wallpaper bound, " + size[0] + "x" + size[1] + ", battery 45 of 50 at 31.5 C",
                wallpaper);

        // Port 8765 is fixed here, where FeedServer in FeedTest gets 0; the data URI below comes
        // from server.url, so it always names this server.
        FeedServer server = new FeedServer(new File(System.getProperty("feed", "src/example/feed")),
                8765);
        try {
            Intent download = new Intent(app, DataDownloadService.class)
                    .setData(Uri.parse(server.url("datamart.xml")));
            // The service is created and given one start command with flags 0 and start id 1; the
            // items reach the wallpaper by broadcast, so they show only once frames run.
            Robolectric.buildService(DataDownloadService.class, download).create().startCommand(0, 1);
            // A null before item means the wait ends as soon as any item shows, or after 3 s.
            waitForItem(wallpaper, null);
            print("feed downloaded", wallpaper);

            // Kept so that the next wait ends only when a different item object is shown.
            FeedItem before = wallpaper.shownItem();
            // The updater's onReceive is called directly, as its five-minute alarm would call it.
            new DataUpdater().onReceive(app, new Intent());
            waitForItem(wallpaper, before);
            print("five-minute update", wallpaper);

            if (System.getProperty("swipe") != null) {
                // Step 0.25 describes five home screens; only the x offset counts, becoming
                // baseOffset + swipe * getMaxOffset() in ParallaxEngine.
                wallpaper.engine.onOffsetsChanged(Float.parseFloat(System.getProperty("swipe")), 0f,
                        0.25f, 0f, 0, 0);
                // No item change is expected, so a plain 100 ms of frames lets SceneUpdater move
                // the layers.
                RunningWallpaper.frames(100);
                print("swiped to " + System.getProperty("swipe"), wallpaper);
            }
            if (System.getProperty("touch") != null) {
                // The value must be X,Y; e.g. "100,300" after a swipe of 1 lands on the adviser,
                // which FeedTest places at x 80 to 380 and y 270 to 570.
                String[] point = System.getProperty("touch").split(",");
                before = wallpaper.shownItem();
                wallpaper.touch(Float.parseFloat(point[0]), Float.parseFloat(point[1]));
                waitForItem(wallpaper, before);
                print("touched at " + System.getProperty("touch"), wallpaper);
            }
        } finally {
            // Runs even when a step above throws.
            server.stop();
        }
    }

    /**
     * The button ids are read through the same cast, since Button is a TextView.
     */
    private static String text(OpenApplication activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the wallpaper run until it shows another item than this one, 3 s at most. */
    private static void waitForItem(RunningWallpaper wallpaper, FeedItem before) {
        long deadline = System.currentTimeMillis() + 3000;
        // Compared with ==, so the wait ends on any other object, even one with the same id.
        while (wallpaper.shownItem() == before && System.currentTimeMillis() < deadline) {
            RunningWallpaper.frames(20);
        }
        // Runs 100 ms more after the change or the deadline, so print sees later frames too; a
        // timeout is not reported.
        RunningWallpaper.frames(100);
    }

    /**
     * Only reads state, except that it empties the queue of started activities, so each one is
     * printed once, under the step that started it.
     */
    private void print(String step, RunningWallpaper wallpaper) {
        WallpaperService service = wallpaper.service;
        Dashboard dashboard = service.dashboard;
        System.out.println("== " + step);
        // The second figure is the top of the scroll range, getMaxOffset() * getParallaxFactor(),
        // the range LayerMover divides by.
        System.out.printf("  zoom %.2f, scroll offset %.1f of %.1f%n", service.getScene().getScale(),
                service.getParallaxOffset(), service.getMaxOffset() * service.getParallaxFactor());
        // The labels rely on the scene's first three children being, in this order, the back
        // layers, dashboard and feed scene.
        String[] layers = {"back layers", "dashboard", "feed scene"};
        for (int i = 0; i < layers.length; i++) {
            c_2 layer = service.getScene().getChildren().get(i);
            System.out.printf("  %-11s at x %.1f%n", layers[i], layer.getX());
        }
        System.out.printf("  clock hands: hour %.1f, minute %.1f, second %.1f degrees%n",
                rotation(dashboard, "hourHandSprite"), rotation(dashboard, "minuteHandSprite"),
                rotation(dashboard, "secondHandSprite"));
        // Six tile indexes in the order indicators returns: battery tens, ones and level, then
        // temperature tens, ones and scale.
        int[] tiles = RunningWallpaper.indicators(dashboard);
        System.out.printf("  battery digits %d%d, level tile %d; temperature digits %d%d, tile %d%n",
                tiles[0], tiles[1], tiles[2], tiles[3], tiles[4], tiles[5]);
        System.out.printf("  compass at %.1f degrees%n", rotation(dashboard, "compassSprite"));
        FeedScene feed = service.feedScene;
        FeedItem item = wallpaper.shownItem();
        // The adviser counts as hidden when it has no parent, as FeedTest sees after the last item
        // is opened.
        System.out.println("  adviser " + (feed.adviserSprite.getParent() == null ? "hidden"
                : "shown") + ", feed item " + (item == null ? "none" : item.getId() + " ("
                + (int) feed.feedSprite.getWidth() + "x" + (int) feed.feedSprite.getHeight() + ")"));
        // getNextStartedActivity removes each intent it returns, so the loop ends with the queue
        // empty.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("  started activity: " + started.getAction() + " "
                    + started.getDataString() + ", flags 0x" + Integer.toHexString(started.getFlags()));
        }
    }

    /**
     * The sprite is read from Dashboard's private field of that name; a renamed field fails here
     * at run time.
     */
    private static float rotation(Dashboard dashboard, String sprite) {
        return ((a_2) RunningWallpaper.field(dashboard, sprite)).getRotation();
    }
}
