/*
 * Receiver that schedules both repeating alarms again; the pending intents are equal on each call,
 * so AlarmManager replaces the earlier alarms instead of adding more.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellerio.alarm.AlarmScheduler;

public class PollReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AlarmScheduler.scheduleDownload(context);
		AlarmScheduler.scheduleUpdate(context);
	}

}
