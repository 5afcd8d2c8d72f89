/*
 * Background task that takes the first FeedItem passed to execute and loads its image through
 * ImageLoader, keyed by the item id and URL. It hands the bitmap to FeedScene.showBitmap from the
 * worker thread.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.wellerio.model.FeedItem;
import com.wellerio.util.ImageLoader;

class BitmapLoadTask extends AsyncTask
{

    final FeedScene owner;

    BitmapLoadTask(FeedScene feedScene)
    {
        owner = feedScene;
    }

    /**
     * Returns true only when a bitmap was loaded and passed to showBitmap. A null item, a null
     * URL, a null bitmap or any exception all give false.
     */
    protected Boolean decodeAndShow(FeedItem feeds[])
    {
        boolean flag = false;
        try
        {
            FeedItem feed = feeds[0];
            if (feed != null)
            {
                String bitmapUrl = feed.getImageUrl();
                if (bitmapUrl != null)
                {
                    Bitmap bmap = ImageLoader.loadBitmap(feed.getId(), bitmapUrl);
                    if (bmap == null)
                        return Boolean.valueOf(flag);
                    owner.showBitmap(feed, bmap);
                    flag = true;
                }
            }
        }
        catch (Exception exception) { }
        return Boolean.valueOf(flag);
    }

    @Override
    protected Object doInBackground(Object params[])
    {
        // AsyncTask passes the FeedItem[] that FeedScene.loadNextBitmap gave to execute, so the
        // cast matches that caller.
        return decodeAndShow((FeedItem[])params);
    }
}
