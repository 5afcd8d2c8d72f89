/*
 * Boots the wallpaper through RunningWallpaper, mostly at a 480x800 surface, and checks the
 * scene's layout and rescaling, the clock hands, parallax per swipe and speed preference, battery
 * digits and the compass. Each test builds its own wallpaper and drives engine callbacks,
 * broadcasts or sensor events. It then calls RunningWallpaper.frames before asserting on sprites
 * fetched by field name.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertSame;
import static com.wellerio.earth.theme.galaxy.series.lwp.RunningWallpaper.field;
import static com.wellerio.earth.theme.galaxy.series.lwp.RunningWallpaper.indicators;

import org.andengine.c.a_2;
import org.andengine.c.b.e;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {

    @Test
    public void sceneHoldsLayersDashboardAndFeedScene() {
        RunningWallpaper wallpaper = new RunningWallpaper(480, 800);
        e scene = wallpaper.service.getScene();
        // The three children are the layers that swipe reads in order; the feed's root hangs under
        // the third.
        assertEquals(3, scene.getChildren().size());
        assertEquals(1f, scene.getScale(), 0f);
        a_2 dashboard = (a_2) wallpaper.service.dashboard.getScene();
        // the 400x400 face centred on the 480x800 screen
        assertEquals(40f, dashboard.getX(), 0f);
        assertEquals(200f, dashboard.getY(), 0f);
        a_2 feed = (a_2) wallpaper.service.feedScene.getScene();
        assertEquals(1200f, feed.getX(), 0f);
        assertEquals(270f, feed.getY(), 0f);
        assertSame(scene.getChildren().get(2), feed.getParent());

        wallpaper.engine.onSurfaceChanged(null, 0, 800, 480);
        // 0.6 is 480 / 800; the screen then spans 800 / 0.6 = 1333.3 by 480 / 0.6 = 800 scene
        // units, so the 400x400 face sits at 466.7, 200.
        assertEquals(0.6f, scene.getScale(), 1e-6f);
        assertEquals(800 / 0.6f / 2 - 200, dashboard.getX(), 1e-3f);
        assertEquals(480 / 0.6f / 2 - 200, dashboard.getY(), 1e-3f);
    }

    @Test
    public void clockHandsShowTheTime() {
        RunningWallpaper wallpaper = new RunningWallpaper(480, 800);
        Calendar now = Calendar.getInstance();
        RunningWallpaper.frames(50);
        Dashboard dashboard = wallpaper.service.dashboard;
        // Calendar.HOUR runs 0 to 11, at 30 degrees an hour: 3:30:00 is 3.5 hours, or 105 degrees;
        // 0.2 degrees is 24 seconds of the hand's travel.
        float hours = now.get(Calendar.HOUR) + now.get(Calendar.MINUTE) / 60f
                + now.get(Calendar.SECOND) / 3600f;
        // 6 degrees a minute: 30 minutes is 180 degrees; 0.5 degrees is 5 seconds of travel.
        float minutes = now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f;
        assertEquals(hours * 30, ((a_2) field(dashboard, "hourHandSprite")).getRotation(), 0.2f);
        assertEquals(minutes * 6, ((a_2) field(dashboard, "minuteHandSprite")).getRotation(), 0.5f);
        float seconds = now.get(Calendar.SECOND) + now.get(Calendar.MILLISECOND) / 1000f;
        float secondAngle = ((a_2) field(dashboard, "secondHandSprite")).getRotation();
        // Adding 540, taking % 360 and subtracting 180 wraps the difference into -180..180, so 1
        // against an expected 359 reads as 2; 6 degrees is one second of travel.
        assertEquals(0f, (secondAngle - seconds * 6 + 540) % 360 - 180, 6f);
    }

    /**
     * Sets the horizontal offset with a step of 0.25, calls frames(50) and returns the three
     * children's X in order; calls on one wallpaper build on each other.
     */
    private static float[] swipe(RunningWallpaper wallpaper, float xOffset) {
        wallpaper.engine.onOffsetsChanged(xOffset, 0f, 0.25f, 0f, 0, 0);
        RunningWallpaper.frames(50);
        java.util.List<org.andengine.c.c_2> layers = wallpaper.service.getScene().getChildren();
        return new float[] {layers.get(0).getX(), layers.get(1).getX(), layers.get(2).getX()};
    }

    @Test
    public void swipesMoveLayersByTheirFactorsWithinTheClamp() {
        RunningWallpaper wallpaper = new RunningWallpaper(480, 800);
        // the scroll range is 1600 - 480 = 1120; at the default speed a full swipe crosses it
        assertArrayEquals(new float[] {0f, 0f, 0f}, swipe(wallpaper, 0f), 1e-3f);
        // The outer layers move 0.5 * 1120 = 560; the middle one moves 28 at most, 1/40 as far.
        assertArrayEquals(new float[] {-560f, -14f, -560f}, swipe(wallpaper, 0.5f), 1e-3f);
        assertArrayEquals(new float[] {-1120f, -28f, -1120f}, swipe(wallpaper, 1f), 1e-3f);
        // Offsets past 1 or below 0 clamp to the ends of the range.
        assertArrayEquals(new float[] {-1120f, -28f, -1120f}, swipe(wallpaper, 1.5f), 1e-3f);
        assertArrayEquals(new float[] {0f, 0f, 0f}, swipe(wallpaper, -0.5f), 1e-3f);
    }

    @Test
    public void speedPreferenceChangesHowFarASwipeMoves() {
        android.content.SharedPreferences prefs = org.robolectric.RuntimeEnvironment
                .getApplication().getSharedPreferences(
                        "Earth Theme Galaxy SeriesLWPGalaxySeriesPreferences", 0);
        prefs.edit().putInt("parallax_speed_preference", 5).commit();
        RunningWallpaper wallpaper = new RunningWallpaper(480, 800);
        // The figures fit offset * 1120 * speed / 10: speed 5 moves a half swipe 280.
        assertEquals(-280f, swipe(wallpaper, 0.5f)[0], 1e-3f);
        // Changed on the running wallpaper without rebuilding it; speed 20 at 0.5 gives 1120, and
        // 0.75 clamps there too.
        prefs.edit().putInt("parallax_speed_preference", 20).commit();
        assertEquals(-1120f, swipe(wallpaper, 0.5f)[0], 1e-3f);
        assertEquals(-1120f, swipe(wallpaper, 0.75f)[0], 1e-3f);
    }

    @Test
    public void batteryBroadcastsShowLevelAndTemperatureClampedTo99() {
        RunningWallpaper wallpaper = new RunningWallpaper(480, 800);
        // the sticky broadcast: level 45 of 50 at 31.5 degrees
        assertArrayEquals(new int[] {9, 0, 9, 3, 1, 3}, indicators(wallpaper.service.dashboard));
        // Temperature is in tenths: -55 is -5.5 degrees, shown as 00; 50 of 50 is 100 percent,
        // capped at 99.
        wallpaper.service.sendBroadcast(new android.content.Intent(
                android.content.Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50)
                .putExtra("scale", 50).putExtra("temperature", -55));
        RunningWallpaper.frames(10);
        assertArrayEquals(new int[] {9, 9, 9, 0, 0, 0}, indicators(wallpaper.service.dashboard));
        // 3 of 100 shows 03; 1234 tenths is 123.4 degrees, capped at 99.
        wallpaper.service.sendBroadcast(new android.content.Intent(
                android.content.Intent.ACTION_BATTERY_CHANGED).putExtra("level", 3)
                .putExtra("scale", 100).putExtra("temperature", 1234));
        RunningWallpaper.frames(10);
        assertArrayEquals(new int[] {0, 3, 0, 9, 9, 9}, indicators(wallpaper.service.dashboard));
    }

    @Test
    public void compassTurnsWithSensorsWhileShown() {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager)
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(
                        android.content.Context.SENSOR_SERVICE);
        org.robolectric.shadows.ShadowSensorManager shadow = shadowOf(sensors);
        // Sensors are added before the wallpaper is built, so they exist when it registers its
        // listeners.
        shadow.addSensor(org.robolectric.shadows.ShadowSensor.newInstance(
                android.hardware.Sensor.TYPE_ACCELEROMETER));
        shadow.addSensor(org.robolectric.shadows.ShadowSensor.newInstance(
                android.hardware.Sensor.TYPE_MAGNETIC_FIELD));
        RunningWallpaper wallpaper = new RunningWallpaper(480, 800);
        // flat, with magnetic north towards the device's right edge: heading 270; the filter
        // needs many readings to settle
        for (int i = 0; i < 100; i++) {
            // Each pass sends one gravity reading, with the device flat and face up, and one
            // magnetic reading to every registered listener.
            sensorEvent(shadow, wallpaper.service.accelerometer, 0f, 0f, 9.8f);
            sensorEvent(shadow, wallpaper.service.magneticSensor, 20f, 0f, -40f);
        }
        a_2 compass = field(wallpaper.service.dashboard, "compassSprite");
        // The sprite turns by minus the heading, so 270 becomes -270.
        assertEquals(-270f, compass.getRotation(), 0.5f);

        wallpaper.engine.onVisibilityChanged(false);
        assertEquals(0, shadow.getListeners().size());
    }

    private static void sensorEvent(org.robolectric.shadows.ShadowSensorManager shadow,
            android.hardware.Sensor sensor, float... values) {
        android.hardware.SensorEvent event = org.robolectric.shadows.SensorEventBuilder
                .newBuilder(sensor, values).build();
        shadow.sendSensorEventToListeners(event);
    }
}
