/*
 * Service that takes a feed URL from the data of its start intent and runs a FeedLoadTask on it;
 * results go out as an "am.data.download.action" broadcast with the list in the "datas" extra.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.net.URL;
import java.util.ArrayList;

public class DataDownloadService extends Service {

	private FeedLoadTask downloadTask;

	protected void onDataReceived(ArrayList datas) {
		broadcastData(datas);
	}

	protected void broadcastData(ArrayList datas) {
		Intent intent = new Intent();
		intent.setAction("am.data.download.action");
		intent.putExtra("datas", datas);
		sendBroadcast(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as on a sticky restart, or a data string that is not a valid URL starts
		// no task; any exception here is discarded.
		if (intent != null) {
			try {
				URL url = new URL(intent.getDataString());
				downloadTask = new FeedLoadTask(this);
				downloadTask.execute(new URL[] {url});
			} catch (Exception je) {
			}
		}
		return START_STICKY;
	}
}
