/*
 * Copies battery temperature, level and scale from a broadcast intent's extras into fields of the
 * shared WallpaperService. Once the dashboard exists, it also refreshes the dashboard indicators
 * with the percent and temperature.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver
{

    final WallpaperService service;

    BatteryReceiver(WallpaperService wallpaperService)
    {
        service = wallpaperService;
    }

    @Override
    public void onReceive(Context context, Intent batteryStatus)
    {
        if (batteryStatus != null)
            try
            {
                // The temperature extra is in tenths of a degree, so 315 becomes 31.5F; a missing
                // extra gives 0.
                service.batteryTemperature = batteryStatus.getIntExtra("temperature", 0) / 10F;
                // A missing level or scale is stored as -1.
                service.batteryLevel = batteryStatus.getIntExtra("level", -1);
                service.batteryScale = batteryStatus.getIntExtra("scale", -1);
                // Skipped until dashboard exists. Any exception from the extras or the update is
                // swallowed.
                if (service.dashboard != null)
                    service.dashboard.updateIndicators(service.getBatteryPercent(), service.batteryTemperature);
            }
            catch (Exception exception) { }
    }
}
