/*
 * Settings screen that works on the same named preferences file the wallpaper service watches,
 * inflating R.xml.preferences and a custom layout. Two entries, found by key, open market links:
 * one searches the publisher, the other opens this app's details page.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;

import com.wellerio.common.preference.IconPreference;

public class WallpaperSettings extends PreferenceActivity implements
		Preference.OnPreferenceClickListener, View.OnClickListener {
	private PreferenceManager preferenceManager;

	private IconPreference moreWallpapersPreference;
	private Preference ratePreference;

	private void openUrl(String url) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse(url));
		startActivity(marketIntent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PreferenceManager prefMgr = getPreferenceManager();
		// The name is set before addPreferencesFromResource so the inflated entries read and write
		// that file instead of the default one.
		prefMgr.setSharedPreferencesName("Earth Theme Galaxy SeriesLWPGalaxySeriesPreferences");
		addPreferencesFromResource(R.xml.preferences);
		preferenceManager = getPreferenceManager();
		// The cast requires the XML entry with this key to be declared as an IconPreference.
		moreWallpapersPreference = (IconPreference) preferenceManager
				.findPreference("more_live wallpapers_preference");
		moreWallpapersPreference.setOnPreferenceClickListener(this);
		ratePreference = preferenceManager.findPreference("rate_it_preference");
		ratePreference.setOnPreferenceClickListener(this);
		setContentView(R.layout.settings);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Keys are compared case-insensitively; returning false keeps the default click handling.
		if (preference.getKey().compareToIgnoreCase("more_live wallpapers_preference") == 0) {
			openUrl("market://search?q=pub:Example Publisher");
		}
		if (preference.getKey().compareToIgnoreCase("rate_it_preference") == 0) {
			openUrl("market://details?id=com.wellerio.earth.theme.galaxy.series.lwp");
		}

		return false;
	}

	@Override
	public void onClick(View v) {
		
	}
}
