/*
 * Stores the text of each image element as the image URL of the item currently held by the shared
 * ItemHolder.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.sax.EndTextElementListener;

class ImageListener
    implements EndTextElementListener
{

    final FeedLoadTask owner;
    final ItemHolder holder;

    ImageListener(FeedLoadTask feedLoadTask, ItemHolder itemholder)
    {
        owner = feedLoadTask;
        holder = itemholder;
    }

    @Override
    public void end(String body)
    {
        holder.item.setImageUrl(body);
    }
}
