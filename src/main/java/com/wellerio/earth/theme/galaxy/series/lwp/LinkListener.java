package com.wellerio.earth.theme.galaxy.series.lwp;

import android.sax.EndTextElementListener;

/**
 * Sets the link of the item being parsed. If the tag repeats, the last value wins.
 */
class LinkListener
    implements EndTextElementListener
{

    final FeedLoadTask owner;
    final ItemHolder holder;

    LinkListener(FeedLoadTask feedLoadTask, ItemHolder itemholder)
    {
        owner = feedLoadTask;
        holder = itemholder;
    }

    @Override
    public void end(String body)
    {
        holder.item.setLink(body);
    }
}
