/*
 * Concrete parallax wallpaper: a() loads a 2048 by 1024 atlas holding two background images and
 * the Dashboard and FeedScene textures, and createLayers then stacks three layers onto the base
 * scene, namely the background pair, the dashboard and the feed orbit. onCreate looks up the
 * orientation sensors and registers receivers for battery changes and for the download and update
 * broadcasts sent down the alarm chain; onDestroy unregisters those receivers. The sensor listener
 * is attached in b() and removed in c(), each only when all sensors are present. Battery fields
 * feed the dashboard's indicators when the layers are first built.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.wellerio.parallax.LayerMover;
import com.wellerio.parallax.ParallaxBaseService;
import com.wellerio.parallax.SpeedController;

import org.andengine.c.a_2;
import org.andengine.c.c_2;

public class WallpaperService extends ParallaxBaseService {

	Dashboard dashboard = null;
	FeedScene feedScene = null;

	float batteryTemperature;
	int batteryLevel;
	int batteryScale;

	private org.andengine.opengl.c.a.a.c backTexture;
	private org.andengine.opengl.c.c.b layer1Region;
	private org.andengine.opengl.c.c.b layer2Region;	
	private c_2 orbitScene;
	private c_2 dashboardScene;

	private c_2 layersScene;
	private org.andengine.c.d.e layer1Sprite;
	private org.andengine.c.d.e layer2Sprite;

	private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
	private BroadcastReceiver updateReceiver = new RefreshReceiver(this);
	private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

	/**
	 * The level is multiplied by 100 before dividing, so level 45 on scale 50 gives 4500 / 50 = 90
	 * and does not truncate to 0.
	 */
	public int getBatteryPercent() {
		return batteryLevel * 100 / batteryScale;
	}

	/**
	 * Scales the whole scene by the zoom and recentres the dashboard in scene units: a 720 by 1280
	 * screen has zoom 1280 / 800 = 1.6, which places the dashboard at (225, 400).
	 */
	protected void applyLayoutScale(float scale) {
		getScene().d(scale);
		dashboard.setPosition(getScreenWidth() / scale / 2,
				getScreenHeight() / scale / 2);
	}

	@Override
	protected float getInitialOffset() {
		return 0.0f;
	}

	@Override
	public void a(org.andengine.e.b callback) {
		org.andengine.opengl.c.a.a.b.a("gfx/");
		this.backTexture = new org.andengine.opengl.c.a.a.c(this.G(), 2048, 1024,
				org.andengine.opengl.c.b.a.RGB_565, org.andengine.opengl.c.f.b);
		this.layer1Region = org.andengine.opengl.c.a.a.b.a(this.backTexture, this, "parallax_layer_back_1.png");
		this.layer2Region = org.andengine.opengl.c.a.a.b.a(this.backTexture, this, "parallax_layer_back_2.png");
		try {
			this.backTexture.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 0));
		} catch (org.andengine.opengl.c.a.b.a.f e) {
			e.printStackTrace();
		}
		this.backTexture.f();
		dashboard = new Dashboard(this);
		dashboard.loadTextures();
		feedScene = new FeedScene(this);
		feedScene.loadTextures();
		// dashboard and feedScene must exist by now, since createLayers uses both.
		callback.a();
	}

	@Override
	protected void createLayers() {

		// Layer 1 at x 0 and layer 2 at x 1024 sit side by side in one scene, so the two images
		// move as a unit.
		layersScene = new a_2();
		layer1Sprite = new org.andengine.c.d.e(0, 0, layer1Region, F());
		layer2Sprite = new org.andengine.c.d.e(1024, 0, layer2Region, F());
		layersScene.b(layer1Sprite);
		layersScene.b(layer2Sprite);
		// The background and orbit movers get getBaseZoom (-2.0) and the dashboard mover gets
		// -0.05; each layer goes into the parallax entity and the scene in the same order.
		getParallaxEntity().addLayer(
				new LayerMover(getBaseZoom(), layersScene, this));
		getScene().b(layersScene);

		dashboardScene = new a_2();
		// Built at the screen centre, then refreshed and given the current battery percent and
		// temperature before its first frame; applyLayoutScale recentres it later in scaled units.
		dashboard.initScene(getScreenWidth() / 2, getScreenHeight() / 2);
		dashboard.update();
		dashboard.updateIndicators(getBatteryPercent(), batteryTemperature);
		dashboardScene.b(dashboard.getScene());

		getParallaxEntity().addLayer(new LayerMover(-0.05f, dashboardScene, this));
		getScene().b(dashboardScene);

		orbitScene = new a_2();
		feedScene.initScene(1200, 270, getScene());
		orbitScene.b(feedScene.getScene());

		getParallaxEntity().addLayer(
				new LayerMover(getBaseZoom(), orbitScene, this));
		getScene().b(orbitScene);


	}
	@Override
	public void b() {
		super.b();
		// getDefaultSensor returns null on devices without that sensor, so the listener is
		// attached only when the service and both sensors exist; c() checks the same three values
		// before removing it.
		if (sensorManager != null && accelerometer != null && magneticSensor != null) {
			sensorManager.registerListener(sensorListener, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
			sensorManager.registerListener(sensorListener, magneticSensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void updateParallax() {
		// Runs the base time step and offset clamp first, then refreshes the dashboard on every
		// parallax update.
		super.updateParallax();

		dashboard.update();
	}

	/**
	 * Both orientations use the same scaling, so only the zoom value differs.
	 */
	@Override
	protected void applyLandscape(float zoom) {
		applyLayoutScale(zoom);
	}

	@Override
	public void c() {
		super.c();
		if (sensorManager != null && accelerometer != null && magneticSensor != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}

	@Override
	protected void applyPortrait(float zoom) {
		applyLayoutScale(zoom);

	}

	@Override
	protected String getPreferencesName() {
		// Must match the name WallpaperSettings passes to setSharedPreferencesName, or the base
		// class's change listener would watch a different file from the one the settings screen
		// edits.
		return "Earth Theme Galaxy SeriesLWPGalaxySeriesPreferences";
	}

	private WallpaperEngine wallpaperEngine;

	@Override
	protected SpeedController createSpeedController() {
		// The engine is kept in this field and also returned to the base class as its speed
		// controller.
		wallpaperEngine = new WallpaperEngine(this);
		return wallpaperEngine;
	}

	@Override
	public int getLayerHeight() {
		// Used by getMaxOffset as the full extent the layers can scroll across.
		return 1600;
	}

	@Override
	public float getBaseZoom() {
		return -2.0f;
	}

	private SensorManager sensorManager;
	public Sensor accelerometer;
	public Sensor magneticSensor;

	private SensorEventListener sensorListener = new OrientationSensorListener(this);

	@Override
	public void onCreate() {
		super.onCreate();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (sensorManager != null) {
			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			magneticSensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		}
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the battery receiver gets the current
		// state as soon as it is registered.
		registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		registerReceiver(downloadReceiver, new IntentFilter(
				"am.data.download.action"));
		registerReceiver(updateReceiver, new IntentFilter(
				"am.data.update.action"));

	}

	@Override
	public void onDestroy() {
		// Each receiver registered in onCreate is unregistered here, before the base teardown.
		unregisterReceiver(downloadReceiver);
		unregisterReceiver(updateReceiver);
		unregisterReceiver(batteryReceiver);
		super.onDestroy();
	}

	
}
