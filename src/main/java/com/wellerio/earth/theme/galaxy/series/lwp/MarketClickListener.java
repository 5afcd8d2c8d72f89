package com.wellerio.earth.theme.galaxy.series.lwp;

import android.view.View;

/**
 * Forwards every click to openMarketPage on the target.
 */
class MarketClickListener
    implements android.view.View.OnClickListener
{

    /**
     * The activity each click calls; set once in the constructor.
     */
    final OpenApplication target;

    /**
     * Sends every click, whatever view it comes from, to openMarketPage on the given activity.
     */
    MarketClickListener(OpenApplication openapplication)
    {
        target = openapplication;
    }

    @Override
    public void onClick(View view)
    {
        target.openMarketPage();
    }
}
