package com.wellerio.earth.theme.galaxy.series.lwp;

import android.view.View;

/**
 * Forwards every click to openWallpaperChooser on the target.
 */
class WallpaperClickListener
    implements android.view.View.OnClickListener
{

    /**
     * The activity each click calls; set once in the constructor.
     */
    final OpenApplication target;

    /**
     * Sends every click, whatever view it comes from, to openWallpaperChooser on the given
     * activity.
     */
    WallpaperClickListener(OpenApplication openapplication)
    {
        target = openapplication;
    }

    @Override
    public void onClick(View view)
    {
        target.openWallpaperChooser();
    }
}
