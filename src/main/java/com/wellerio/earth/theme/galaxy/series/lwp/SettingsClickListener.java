package com.wellerio.earth.theme.galaxy.series.lwp;

import android.view.View;

/**
 * Forwards every click to openSettings on the target.
 */
class SettingsClickListener
    implements android.view.View.OnClickListener
{

    /**
     * The activity each click calls; set once in the constructor.
     */
    final OpenApplication target;

    /**
     * Sends every click, whatever view it comes from, to openSettings on the given activity.
     */
    SettingsClickListener(OpenApplication openapplication)
    {
        target = openapplication;
    }

    @Override
    public void onClick(View view)
    {
        target.openSettings();
    }
}
