package com.wellerio.earth.theme.galaxy.series.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast advances to the next item image, but only once feedScene exists.
 */
class RefreshReceiver extends BroadcastReceiver
{

    final WallpaperService service;

    RefreshReceiver(WallpaperService wallpaperService)
    {
        service = wallpaperService;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (service.feedScene != null)
            service.feedScene.loadNextBitmap();
    }
}
