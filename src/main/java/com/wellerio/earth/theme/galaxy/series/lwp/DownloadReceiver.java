/*
 * Takes the download broadcast's "datas" list and hands it unchanged to the service's feed scene.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Passes the "datas" list to feedScene, which filters it. Broadcasts are ignored until feedScene
 * exists.
 */
class DownloadReceiver extends BroadcastReceiver
{

    final WallpaperService service;

    DownloadReceiver(WallpaperService wallpaperService)
    {
        service = wallpaperService;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle extras = intent.getExtras();
        // An unchecked cast of the extra, as sent.
        ArrayList items = (ArrayList)extras.get("datas");
        // A broadcast that arrives before the feed scene exists is dropped, not kept for later.
        if (service.feedScene != null)
            service.feedScene.setItems(items);
    }
}
