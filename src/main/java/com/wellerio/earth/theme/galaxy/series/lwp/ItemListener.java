/*
 * Brackets each item element during parsing: start replaces the holder's item with a new FeedItem,
 * and end appends it to the result list.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.sax.ElementListener;

import com.wellerio.model.FeedItem;

import java.util.ArrayList;

import org.xml.sax.Attributes;

class ItemListener
    implements ElementListener
{

    final FeedLoadTask owner;
    final ItemHolder holder;
    final ArrayList list;

    ItemListener(FeedLoadTask feedLoadTask, ItemHolder itemholder, ArrayList arraylist)
    {
        owner = feedLoadTask;
        holder = itemholder;
        list = arraylist;
    }

    @Override
    public void end()
    {
        // Because start gives the holder a new object each time, items already in the list are not
        // overwritten by later text callbacks.
        list.add(holder.item);
    }

    @Override
    public void start(Attributes attributes)
    {
        holder.item = new FeedItem();
    }
}
