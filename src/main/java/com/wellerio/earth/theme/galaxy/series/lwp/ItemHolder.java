/*
 * Holds the FeedItem being filled during one feed parse; ItemListener replaces it for each item
 * element.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import com.wellerio.model.FeedItem;

class ItemHolder
{

    public FeedItem item;
    final FeedLoadTask owner;

    ItemHolder(FeedLoadTask feedLoadTask)
    {
        owner = feedLoadTask;
        item = new FeedItem();
    }
}
