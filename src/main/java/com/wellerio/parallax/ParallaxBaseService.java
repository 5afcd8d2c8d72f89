/*
 * Abstract base for a parallax live wallpaper. m() reads the display size, creates the camera and
 * speed controller, loads the stored speed and builds engine options; a(das) then creates the
 * scene and parallax entity, runs the subclass's createLayers and lays out for the current size.
 * On each resize the stored size is updated, the camera is recentred and the layout is redone; the
 * camera comes from m(), so m() has to run first. updateParallax advances TimeManager by a capped
 * time step and pushes the clamped offset into the parallax entity, while a listener on the
 * subclass's preferences file keeps the parallax factor in step with the speed setting.
 */
package com.wellerio.parallax;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;

import com.wellerio.alarm.AlarmScheduler;
import com.wellerio.earth.theme.galaxy.series.lwp.R;
import com.wellerio.timing.TimeManager;

import org.andengine.b.a.a_2;

public abstract class ParallaxBaseService extends org.andengine.d.b.a.a
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	// defaults until the real display size is known
    public static int DEFAULT_WIDTH = 480;
    /**
     * DEFAULT_HEIGHT is also the reference height that updateLayout divides by to get the zoom.
     */
    public static int DEFAULT_HEIGHT = 800;

    private a_2 camera;

    private org.andengine.c.b.e scene;
    private ParallaxEntity parallaxEntity;
    int screenWidth = DEFAULT_WIDTH;
    private int screenHeight = DEFAULT_HEIGHT;
    private int densityDpi;

    private long lastFrameTime;
    /**
     * Multiplies getMaxOffset to give the upper clamp; replaced by speedController.getFactor when
     * the speed preference changes.
     */
    float parallaxFactor = 10.0f;

    private float zoom = 1.0f;
    private SpeedController speedController;

    float baseOffset = 0.0f;
    float parallaxOffset = 0.f;

    /**
     * A square screen counts as landscape.
     */
    private boolean isLandscape() {
        return screenHeight <= screenWidth;
    }

    @Override
    public void a(org.andengine.c.b.e sc, org.andengine.e.d engineCallback) {
        sc.a(new SceneUpdater(this));
        if (engineCallback != null)
            engineCallback.a();
    }

    @Override
    public final void a(org.andengine.e.c das) {
        // create a simple scene
        scene = new org.andengine.c.b.e();
        // Created before createLayers, which adds its layers through getParallaxEntity.
        parallaxEntity = new ParallaxEntity();

        createLayers();

        // Runs once the layers exist so applyLandscape and applyPortrait have something to scale.
        updateLayout();
        if (das != null)
            das.a(getScene());
    }

    /**
     * The surface was resized
     */
    @Override
    public void a(org.andengine.opengl.util.f context, int width, int height) {
        // The stored size drives the camera, the zoom in updateLayout and the width term in
        // getMaxOffset.
        screenWidth = width;
        screenHeight = height;

        // center the camera on the screen
        camera.a(screenWidth / 2.0f, screenHeight / 2.0f);
        camera.a(0.0f, 0.0f, screenWidth, screenHeight);

        updateLayout();
    }

    @Override
    protected synchronized void b() {
        super.b();
        if (E() && D()) {
            k();
        }
    }

    protected abstract void createLayers();

    public void setParallaxFactor(float parallaxFactor) {
        this.parallaxFactor = parallaxFactor;
    }

    protected void updateParallax() {

        long time = SystemClock.elapsedRealtime();
        // Each step is capped at 0.1 s: on the first frame lastFrameTime is still 0, and after a 3
        // s gap the raw 3.0 becomes 0.1, so TimeManager never advances more than 0.1 per call.
        float deltaTime = Math.min(0.1f, (time - lastFrameTime) / 1000.0f);
        lastFrameTime = time;

        TimeManager.getInstance().update(deltaTime);

        // This local shadows the field; clampAndGetOffset clamps the field in place and returns
        // it.
        float parallaxOffset = clampAndGetOffset();
        if (parallaxEntity != null) {
            parallaxEntity.setParallaxValue(parallaxOffset);
        }
    }

    protected abstract String getPreferencesName();

    protected SpeedController createSpeedController() {
        return new SpeedController(this);
    }

    public abstract int getLayerHeight();
    
    public abstract float getBaseZoom();

    protected abstract float getInitialOffset();

    @Override
    public synchronized void k() {
        if (D()) {
            super.k();
        }
    }

    protected void updateLayout() {
        if (scene != null) {
            // scale relative to the default height
            zoom = screenHeight / (float) DEFAULT_HEIGHT;
            if (isLandscape()) {
                applyLandscape(zoom);
            } else {
                applyPortrait(zoom);
            }
        }
    }

    protected abstract void applyLandscape(float zoom);

    protected abstract void applyPortrait(float zoom);

    @Override
    public org.andengine.b.c.b m() {
        // Real display metrics replace the 480 by 800 defaults here, so layout and offsets use
        // actual pixels before any resize callback.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // center the camera on the screen
        camera = org.andengine.b.a.b.a(this, screenWidth / 2.0f,
                screenHeight / 2.0f);

        camera.a(true);

        densityDpi = getResources().getDisplayMetrics().densityDpi;
        zoom = 1.0f;
        // The subclass's starting offset is brought into range by the first clampAndGetOffset.
        parallaxOffset = getInitialOffset();

        // The controller has to exist before loadParallaxSpeed, which calls setSpeed on it.
        speedController = createSpeedController();
        loadParallaxSpeed();

        org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(true,
                org.andengine.b.c.e.PORTRAIT_SENSOR,
                new org.andengine.b.c.a.c(280.0f, 800.0f),
                camera);
        engineOptions.d().a(true);

        return engineOptions;
    }

    public float clampAndGetOffset() {
        // With a layer size of 1600, width 720, zoom 1.6, base zoom -2 and factor 10, the range is
        // 0 to 5750: offsets below 0 become 0 and those above 5750 become 5750.
        if (parallaxOffset < 0)
            parallaxOffset = 0;
        if (parallaxOffset > getMaxOffset() * parallaxFactor)
            parallaxOffset = getMaxOffset() * parallaxFactor;
        return parallaxOffset;
    }

    public float getMaxOffset() {
        // The width in scene units is subtracted from the layer size, then divided by the absolute
        // base zoom so a negative zoom still yields a positive range: (1600 - 720 / 1.6) / 2 =
        // 575.
        return (getLayerHeight() - screenWidth / zoom) / Math.abs(getBaseZoom());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The same name is used in onDestroy to remove the listener.
        SharedPreferences prefs = getSharedPreferences(getPreferencesName(), MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(this);

        // Scheduled each time the service is created; equal pending intents mean the existing
        // alarms are replaced.
        AlarmScheduler.scheduleDownload(this);
        AlarmScheduler.scheduleUpdate(this);
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new ParallaxEngine(this, this);
    }

    @Override
    public void onDestroy() {
        SharedPreferences prefs = getSharedPreferences(getPreferencesName(), MODE_PRIVATE);
        prefs.unregisterOnSharedPreferenceChangeListener(this);

        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        Resources res = getResources();

        // Only the speed key is handled; the stored value, or the resource default when it is
        // missing, goes to the speed controller, and the controller's factor becomes the parallax
        // factor.
        if (key.equals("parallax_speed_preference")) {
            speedController.setSpeed(sharedPreferences.getInt(key, res
                    .getInteger(R.integer.parallax_speed_preference_default_value)));
            setParallaxFactor(speedController.getFactor());
        }
    }

    public float getParallaxFactor() {
        return parallaxFactor;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public org.andengine.c.b.e getScene() {
        return scene;
    }

    public float getParallaxOffset() {
        return parallaxOffset;
    }

    protected void loadParallaxSpeed() {
        // Reads the same key and default as onSharedPreferenceChanged, but only sets the speed, so
        // parallaxFactor stays as it was.
        SharedPreferences prefs = getSharedPreferences(getPreferencesName(), MODE_PRIVATE);
        Resources res = getResources();
        speedController.setSpeed(prefs.getInt("parallax_speed_preference",
                res.getInteger(R.integer.parallax_speed_preference_default_value)));
    }

    public ParallaxEntity getParallaxEntity() {
        return parallaxEntity;
    }

}
