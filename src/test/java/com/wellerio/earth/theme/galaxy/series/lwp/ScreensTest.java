/*
 * Checks the screens and the scheduling: the welcome activity's alarms, texts and three buttons,
 * the older chooser below API 16, and the settings screen's store links and speed slider. It also
 * covers the boot receiver. Alarms are compared by target class and repeat interval through
 * ShadowAlarmManager; started activities are read from the activity's shadow.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.Preference;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Maps each alarm's target class to its interval; a class scheduled twice maps to -1, so a
     * duplicate alarm fails the comparison.
     */
    private void assertBothAlarms() {
        Map<String, Long> intervals = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm :
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                        .getScheduledAlarms()) {
            intervals.merge(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(),
                    alarm.getIntervalMs(), (first, second) -> -1L);
        }
        // Exactly two alarms: the hourly DataReceiver and the five-minute DataUpdater.
        assertEquals(Map.of(DataReceiver.class.getName(), 3_600_000L,
                DataUpdater.class.getName(), 300_000L), intervals);
    }

    @Test
    public void welcomeScreenSchedulesAlarmsAndItsButtonsStartTheirScreens() {
        OpenApplication welcome = Robolectric.setupActivity(OpenApplication.class);
        assertBothAlarms();
        assertEquals(app.getString(R.string.application_name), welcome.getTitle().toString());
        assertEquals(app.getString(R.string.open_button),
                ((Button) welcome.findViewById(R.id.wallpaper_button)).getText().toString());
        assertEquals(app.getString(R.string.thx_open),
                ((TextView) welcome.findViewById(R.id.wallpaper_text)).getText().toString());

        // The main button starts the live wallpaper picker for a result, naming this app's own
        // service.
        welcome.findViewById(R.id.wallpaper_button).performClick();
        Intent chooser = shadowOf(welcome).getNextStartedActivityForResult().intent;
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(welcome, WallpaperService.class), chooser.getParcelableExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

        welcome.findViewById(R.id.wallpaper_settings).performClick();
        ShadowActivity.IntentForResult settings =
                shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(WallpaperSettings.class.getName(), settings.intent.getComponent().getClassName());
        // Settings are started with request code 1.
        assertEquals(1, settings.requestCode);

        // The extra image opens a store search by publisher as a plain VIEW intent.
        welcome.findViewById(R.id.wallpaper_imageMore).performClick();
        Intent more = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:Example Publisher", more.getDataString());

        // Any result for the settings request, here result code 0 with no data, finishes the
        // welcome activity.
        shadowOf(welcome).receiveResult(settings.intent, 0, null);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void belowApi16TheOldChooserOpensWithAToastNamingTheApp() {
        // Faking API level 15 before the activity is created switches its texts and the chooser it
        // starts.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
        OpenApplication welcome = Robolectric.setupActivity(OpenApplication.class);
        assertEquals(app.getString(R.string.select_button),
                ((Button) welcome.findViewById(R.id.wallpaper_button)).getText().toString());
        assertEquals(app.getString(R.string.thx_select),
                ((TextView) welcome.findViewById(R.id.wallpaper_text)).getText().toString());
        welcome.findViewById(R.id.wallpaper_button).performClick();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER",
                shadowOf(welcome).getNextStartedActivityForResult().intent.getAction());
        // The toast need only contain the app name, not equal it.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(app.getString(R.string.application_name)));
    }

    @Test
    public void settingsRowsOpenStoreLinksAndTheSliderSetsTheRunningSpeed() {
        // A running wallpaper is needed so that the slider's change has a service to reach.
        RunningWallpaper wallpaper = new RunningWallpaper(480, 800);
        WallpaperSettings settings = Robolectric.setupActivity(WallpaperSettings.class);
        assertEquals("Earth Theme Galaxy SeriesLWPGalaxySeriesPreferences",
                settings.getPreferenceManager().getSharedPreferencesName());
        // Row 0 is the speed slider, rows 1 and 2 the store links.
        assertEquals(3, settings.getPreferenceScreen().getPreferenceCount());

        String[] links = {"market://search?q=pub:Example Publisher",
                "market://details?id=com.wellerio.earth.theme.galaxy.series.lwp"};
        for (int i = 1; i <= 2; i++) {
            Preference row = settings.getPreferenceScreen().getPreference(i);
            // The click listeners are called directly; row 1 opens the publisher search and row 2
            // this app's store page.
            row.getOnPreferenceClickListener().onPreferenceClick(row);
            assertEquals(links[i - 1], shadowOf(settings).getNextStartedActivity().getDataString());
        }

        ListView list = settings.findViewById(android.R.id.list);
        // getView builds row 0 through SliderPreference's onCreateView and onBindView, so its
        // second child is the bound SeekBar.
        android.view.ViewGroup speedRow = (android.view.ViewGroup)
                list.getAdapter().getView(0, null, list);
        ((SeekBar) speedRow.getChildAt(1)).setProgress(19);
        // Progress 19 stores 19 + 1 = 20, the top speed; the running service then gets factor 10 /
        // 20 = 0.5.
        assertEquals(20, settings.getPreferenceManager().getSharedPreferences()
                .getInt("parallax_speed_preference", 0));
        assertEquals(0.5f, wallpaper.service.getParallaxFactor(), 0f);
    }

    @Test
    public void bootSchedulesBothAlarmsAgain() {
        // The boot receiver is called with the boot action and must schedule the same two alarms
        // as the welcome screen.
        new PollReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertBothAlarms();
    }
}
