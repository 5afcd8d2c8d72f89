/*
 * SpeedController subclass that only keeps the WallpaperService it also passes to the superclass
 * constructor.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import com.wellerio.parallax.SpeedController;

public class WallpaperEngine extends SpeedController
{

    final WallpaperService service;

    protected WallpaperEngine(WallpaperService wallpaperService)
    {
        super(wallpaperService);
        service = wallpaperService;
    }
}
