/*
 * Receiver that the five-minute update alarm targets; it resends that tick as
 * "am.data.update.action", which WallpaperService registers for in onCreate.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DataUpdater extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent broadcastIntent) {
		Intent intent = new Intent();
		intent.setAction("am.data.update.action");
		context.sendBroadcast(intent);
	}

}
