/*
 * Receiver that the hourly download alarm targets; it starts DataDownloadService with the fixed
 * feed address as intent data, which the service turns into a URL.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DataReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent broadcastIntent) {
		Intent downloadService = new Intent(context, DataDownloadService.class);
		downloadService.setData(Uri.parse("http://feeds.example/data/datamart.xml"));
		context.startService(downloadService);
	}
}
