/*
 * Downloads an XML feed from a URL on a background thread and builds a list of FeedItems with
 * android.sax listeners. One ItemHolder is shared by all the listeners: ItemListener starts a
 * fresh FeedItem at each item element, IdListener, LinkListener and ImageListener fill its fields,
 * and ItemListener appends it at the element's end. The finished list goes to
 * DataDownloadService.onDataReceived from the worker thread.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.os.AsyncTask;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.wellerio.model.FeedItem;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

class FeedLoadTask extends AsyncTask
{

    final DataDownloadService owner;

    FeedLoadTask(DataDownloadService datadownloadservice)
    {
        owner = datadownloadservice;
    }

    /**
     * Any parse or network exception is swallowed, so the result holds only the items completed
     * before the failure, possibly none.
     */
    private ArrayList parseFeed(URL remoteUrl)
    {
        ArrayList result = new ArrayList();
        // The same holder is captured by every listener so that the text callbacks write into the
        // item that ItemListener later appends.
        final ItemHolder holder = new ItemHolder(this);
        try
        {
            RootElement root = new RootElement(FeedItem.ROOT_TAG);
            final Element feedElement = root.getChild(FeedItem.ITEM_TAG);
            feedElement.setElementListener(new ItemListener(this, holder, result));
            final Element id = feedElement.getChild(FeedItem.ID_TAG);
            id.setEndTextElementListener(new IdListener(this, holder));
            Element link = feedElement.getChild(FeedItem.LINK_TAG);
            link.setEndTextElementListener(new LinkListener(this, holder));
            Element image = feedElement.getChild(FeedItem.IMAGE_TAG);
            image.setEndTextElementListener(new ImageListener(this, holder));
            // try-with-resources closes the stream even when parsing throws.
            try (InputStream inputstream = remoteUrl.openStream())
            {
                Xml.parse(inputstream, Xml.Encoding.UTF_8, root.getContentHandler());
            }
        }
        catch (Exception exception) { }
        return result;
    }

    protected Boolean downloadFeed(URL urls[])
    {
        // Returns true whenever the URL is non-null and onDataReceived returns, even if parsing
        // yielded an empty list.
        boolean flag = false;
        try
        {
            URL url = urls[0];
            if (url != null)
            {
                ArrayList feedItems = parseFeed(url);
                owner.onDataReceived(feedItems);
                flag = true;
            }
        }
        catch (Exception exception) { }
        return Boolean.valueOf(flag);
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        return downloadFeed((URL[])params);
    }
}
