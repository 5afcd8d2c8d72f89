/*
 * Welcome dialog shown on launch: onCreate schedules both repeating alarms, fills the dialog
 * layout and attaches listener objects, each built with this activity, to the wallpaper button,
 * the settings button and the "more" image. The label text and the chooser action depend on the
 * API level: Jelly Bean and later can open this wallpaper's preview directly, while older versions
 * get the general chooser and a toast. The wallpaper chooser and the settings screen both use
 * request code 1, so the dialog closes when the user comes back from either.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellerio.alarm.AlarmScheduler;

public class OpenApplication extends android.support.v4.app.h {
	/**
	 * Read from R.string.application_name in onCreate; the pre-Jelly Bean toast shows it so the
	 * user knows which entry to pick in the general list.
	 */
	String appName;

	public final void openWallpaperChooser() {
		Intent intent = new Intent();
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// From Jelly Bean on, CHANGE_LIVE_WALLPAPER plus the component extra points straight at
		// WallpaperService; the else branch only has the generic chooser action.
		if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
			intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			intent.putExtra(
					"android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
					new ComponentName(this, WallpaperService.class));
			startActivityForResult(intent, 1);
		} else {
			intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			startActivityForResult(intent, 1);
			Toast.makeText(
					this,
					"\n\nPlease select:\n\n" + this.appName
							+ "\n\n", Toast.LENGTH_LONG).show();
		}
	}

	public final void openSettings() {
		Intent settingsIntent = new Intent(this, WallpaperSettings.class);
		startActivityForResult(settingsIntent, 1);
	}

	/**
	 * Started without a request code, so returning from the market page leaves this dialog open.
	 */
	public final void openMarketPage() {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("market://search?q=pub:Example Publisher"));
		startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 1 finishes the dialog; both the chooser and the settings screen are launched
		// with it.
		if (requestCode == 1) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context appContext = getApplicationContext();
		AlarmScheduler.scheduleDownload(appContext);
		AlarmScheduler.scheduleUpdate(appContext);
		this.appName = this.getResources().getString(R.string.application_name);
		// A window feature has to be requested before setContentView; the left icon drawable is
		// set once the content is in place.
		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.welcome_dialog);
		getWindow()
		.setFeatureDrawableResource(
				Window.FEATURE_LEFT_ICON,
				R.drawable.icon);
		Button wallpaperButton = (Button) findViewById(R.id.wallpaper_button);
		TextView wallpaperText = (TextView) findViewById(R.id.wallpaper_text);
		Button settingsButton = (Button) findViewById(R.id.wallpaper_settings);
		ImageView moreImage = (ImageView) findViewById(R.id.wallpaper_imageMore);
		// Jelly Bean and later say "open", older versions say "select", matching the two paths in
		// openWallpaperChooser.
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
			wallpaperButton.setText(R.string.open_button);
			wallpaperText.setText(R.string.thx_open);
		}
		else
		{
			wallpaperButton.setText(R.string.select_button);
			wallpaperText.setText(R.string.thx_select);
		}
		wallpaperButton.setOnClickListener(new WallpaperClickListener(this));

		settingsButton.setOnClickListener(new SettingsClickListener(this));

		moreImage.setOnClickListener(new MarketClickListener(this));
	}
}
