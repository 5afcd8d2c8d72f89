/*
 * Draws a clock with second, minute and hour hands, a compass, and two-digit level and temperature
 * readouts with scale sprites, all from one texture atlas. loadTextures must run before initScene,
 * because initScene reads the clock face and texture sizes to centre each part on (x, y). update
 * and setPosition then need the sprites and scene that initScene creates. update recomputes the
 * hand angles from the current time on each call. rotateCompass and updateIndicators are called
 * from the sensor and battery listeners, and they skip sprites that don't exist yet.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.opengl.GLES20;

import java.util.Calendar;

import org.andengine.c.c_2;
import org.andengine.c.d.a_2;

public class Dashboard
{

    /**
     * 360/60/1000 is 0.006 degrees per millisecond, so 500 ms adds 3 degrees to the second hand.
     */
    public static float millisFactor = 360F / 60F / 1000F;
    public static float degreesPerSecond = 360F / 60F;
    public static float degreesPerMinute = 360F / 60F;
    /**
     * 30 degrees per hour on a 12-hour face.
     */
    public static float degreesPerHour = 360F / 12F;
    private org.andengine.opengl.c.a.a.c atlas;
    private c_2 scene;
    private org.andengine.c.d.e clockRoot;
    private org.andengine.c.d.e secondHandSprite;
    private org.andengine.c.d.e minuteHandSprite;
    private org.andengine.c.d.e hourHandSprite;
    private org.andengine.c.d.e compassSprite;
    private org.andengine.opengl.c.c.d clockFace;
    private org.andengine.opengl.c.c.d secondHandTexture;
    private org.andengine.opengl.c.c.d minuteHandTexture;
    private org.andengine.opengl.c.c.d hourHandTexture;
    private org.andengine.opengl.c.c.d compassTexture;
    private org.andengine.opengl.c.c.f digitsTexture;
    private a_2 valueTens;
    private a_2 valueOnes;
    private a_2 temperatureTens;
    private a_2 temperatureOnes;
    private org.andengine.opengl.c.c.f scaleTexture;
    private a_2 levelScale;
    private a_2 temperatureScale;
    private WallpaperService service;

    public Dashboard(WallpaperService wallpaperService)
    {
        service = wallpaperService;
    }

    /**
     * Tens come from number / 10 and ones from (number % limit) % 10; for 57 with limit 100 this
     * gives [5, 7]. Callers clamp to 0..99 first, so both entries stay in 0..9.
     */
    public static int[] splitDigits(int number, int limit)
    {
        int digits[] = new int[2];
        int normal = number % limit;
        digits[0] = number / 10;
        digits[1] = normal % 10;
        return digits;
    }

    /**
     * HOUR is the 12-hour hour (0–11).
     */
    private void updateHands()
    {
        Calendar calendar = Calendar.getInstance();
        int millis = calendar.get(Calendar.MILLISECOND);
        int seconds = calendar.get(Calendar.SECOND);
        int minutes = calendar.get(Calendar.MINUTE);
        int hours = calendar.get(Calendar.HOUR);
        float secondsAngle = seconds * degreesPerSecond;
        // At 30 s 500 ms this gives 180 + 3 = 183 degrees, so the hand moves smoothly between
        // seconds.
        secondHandSprite.c(millis * millisFactor + secondsAngle);
        // 0.1 degrees per second plus 6 per minute; 30 min 30 s gives 180 + 3 = 183.
        minuteHandSprite.c(degreesPerMinute / 60F * seconds + minutes * degreesPerMinute);
        // 30 per hour, 0.5 per minute and 1/120 per second; 3:30:00 gives 90 + 15 = 105.
        hourHandSprite.c(hours * degreesPerHour + degreesPerHour / 60F * minutes + degreesPerHour / 60F / 60F * seconds);
    }

    public void loadTextures()
    {
        // All seven regions below share this 1024x2048 atlas, so they must fit in it together.
        atlas = new org.andengine.opengl.c.a.a.c(service.G(), 1024, 2048, org.andengine.opengl.c.f.b);
        clockFace = org.andengine.opengl.c.a.a.b.a(atlas, service, "dashboard/clock.png");
        hourHandTexture = org.andengine.opengl.c.a.a.b.a(atlas, service, "dashboard/hour_hand.png");
        minuteHandTexture = org.andengine.opengl.c.a.a.b.a(atlas, service, "dashboard/minute_hand.png");
        secondHandTexture = org.andengine.opengl.c.a.a.b.a(atlas, service, "dashboard/second_hand.png");
        compassTexture = org.andengine.opengl.c.a.a.b.a(atlas, service, "dashboard/compass.png");
        digitsTexture = org.andengine.opengl.c.a.a.b.a(atlas, service, "dashboard/digits.png", 10, 1);
        scaleTexture = org.andengine.opengl.c.a.a.b.a(atlas, service, "dashboard/scale.png", 11, 1);
        try
        {
            // A builder exception is only printed, and atlas.f() still runs afterwards.
            atlas.a(new org.andengine.opengl.c.a.b.a.a(0, 1, 1));
        }
        catch (org.andengine.opengl.c.a.b.a.f atlasbuilderexception)
        {
            atlasbuilderexception.printStackTrace();
        }
        atlas.f();
    }

    public void rotateCompass(float rotation)
    {
        if (compassSprite != null)
            compassSprite.c(rotation);
    }

    public void initScene(float x, float y)
    {
        // Half the clock face size; subtracting it from (x, y) places the scene so that the given
        // point is the clock centre.
        float width = clockFace.b() / 2.0F;
        float height = clockFace.c() / 2.0F;
        scene = new org.andengine.c.a_2(x - width, y - height);
        clockRoot = new org.andengine.c.d.e(0.0F, 0.0F, clockFace, service.F());
        // Each hand is centred on the face: half the face minus half the hand, e.g. 256 - 16 = 240
        // for a 512-wide face and a 32-wide hand.
        float secondHandX = width - secondHandTexture.b() / 2.0F;
        float secondHandY = height - secondHandTexture.c() / 2.0F;
        // The minute hand reuses the hour hand's texture size for its offset.
        float hourMinuteHandX = width - hourHandTexture.b() / 2.0F;
        float hourMinuteHandY = height - hourHandTexture.c() / 2.0F;
        secondHandSprite = new org.andengine.c.d.e(secondHandX, secondHandY, secondHandTexture, service.F());
        // GL_SRC_ALPHA with GL_ONE is the additive blend factor pair.
        secondHandSprite.a(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        clockRoot.b(secondHandSprite);
        hourHandSprite = new org.andengine.c.d.e(hourMinuteHandX, hourMinuteHandY, hourHandTexture, service.F());
        clockRoot.b(hourHandSprite);
        minuteHandSprite = new org.andengine.c.d.e(hourMinuteHandX, hourMinuteHandY, minuteHandTexture, service.F());
        clockRoot.b(minuteHandSprite);
        scene.b(clockRoot);
        // The compass is centred like the hands but is added to the scene rather than to
        // clockRoot.
        float compassX = width - compassTexture.b() / 2.0F;
        float compassY = height - compassTexture.c() / 2.0F;
        compassSprite = new org.andengine.c.d.e(compassX, compassY, compassTexture, service.F());
        scene.b(compassSprite);
        // Digit sprites sit at fixed pixel offsets on the face, with each ones digit 13 px right
        // of its tens digit.
        temperatureTens = new a_2(112F, 294F, digitsTexture, service.F());
        clockRoot.b(temperatureTens);
        temperatureOnes = new a_2(125F, 294F, digitsTexture, service.F());
        clockRoot.b(temperatureOnes);
        valueTens = new a_2(372F, 205F, digitsTexture, service.F());
        clockRoot.b(valueTens);
        valueOnes = new a_2(385F, 205F, digitsTexture, service.F());
        clockRoot.b(valueOnes);
        temperatureScale = new a_2(147F, 93F, scaleTexture, service.F());
        temperatureScale.b(true);
        temperatureScale.c(45F);
        scene.b(temperatureScale);
        levelScale = new a_2(312F, 257F, scaleTexture, service.F());
        levelScale.c(45F);
        scene.b(levelScale);
    }

    public void updateIndicators(int value, float temperature)
    {
        int digits[];
        // Both inputs are clamped to 0..99 so the scale index stays in 0..9 and each value fits
        // two digits.
        if (temperature < 0.0F)
            temperature = 0.0F;
        if (temperature > 99F)
            temperature = 99F;
        if (value < 0)
            value = 0;
        if (value > 99)
            value = 99;
        // For example, 73 gives scale index 7.
        int valueScaleIndex = value / 10;
        if (levelScale != null)
            levelScale.a(valueScaleIndex);
        // 31.5 degrees gives index 3.
        int temperatureScaleIndex = (int)(temperature / 10F);
        if (temperatureScale != null)
            temperatureScale.a(temperatureScaleIndex);
        // The cast truncates, so 31.5 shows as 3 and 1.
        digits = splitDigits((int)temperature, 100);
        if (temperatureTens != null && temperatureOnes != null)
        {
            temperatureTens.a(digits[0]);
            temperatureOnes.a(digits[1]);
        }
        digits = splitDigits(value, 100);
        if (valueTens != null && valueOnes != null)
        {
            valueTens.a(digits[0]);
            valueOnes.a(digits[1]);
        }
    }

    public c_2 getScene()
    {
        return scene;
    }

    public void setPosition(float x, float y)
    {
        // Re-centres the scene on (x, y) using the same half-face offset as initScene; scene must
        // already exist.
        scene.a_(x - clockFace.b() / 2.0F, y - clockFace.c() / 2.0F);
    }

    public void update()
    {
        updateHands();
    }

}
