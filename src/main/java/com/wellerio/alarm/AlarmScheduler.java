package com.wellerio.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.wellerio.earth.theme.galaxy.series.lwp.DataReceiver;
import com.wellerio.earth.theme.galaxy.series.lwp.DataUpdater;

import java.util.Calendar;

/**
 * {@link AlarmScheduler} will be used to set the Alarm to schedule the
 * {@link DataReceiver} tasks base on configured time. Default is 1 hr.
 */
public class AlarmScheduler {

	/**
	 * set download interval as 1 hr
	 */
	public static long DOWNLOAD_INTERVAL = 60 * 60 * 1000;

	/**
	 * set update interval as per 5 mins
	 */
	public static long UPDATE_INTERVAL = 60 * 5 * 1000;

	/**
	 * Set alarm manager in Alarm Service
	 * 
	 * @param context
	 */
	public static void scheduleDownload(Context context) {
		Intent receiverIntent = new Intent(context, DataReceiver.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a repeat call
		// replaces the alarm instead of adding a second one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, receiverIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager mgr = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		// RTC_WAKEUP wakes the device; the first run comes one interval (3,600,000 ms) from now,
		// and then every interval.
		mgr.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis() + DOWNLOAD_INTERVAL,
				DOWNLOAD_INTERVAL, pendingIntent);
	}

	/**
	 * Same as scheduleDownload, but fires DataUpdater every 300,000 ms (5 min).
	 */
	public static void scheduleUpdate(Context context) {
		Intent receiverIntent = new Intent(context, DataUpdater.class);
		// Kept apart from the download PendingIntent by its different target class, even though
		// the request code is the same.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, receiverIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager mgr = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		mgr.setRepeating(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis() + UPDATE_INTERVAL, UPDATE_INTERVAL,
				pendingIntent);
	}
}
