/*
 * Shows feed item images on top of an adviser sprite and cycles through the items. setItems drops
 * items the database marks as opened, then attachAdviser adds the adviser to the scene and starts
 * loadNextBitmap. That step takes the next item by index, runs a BitmapLoadTask, and gets back
 * showBitmap, which builds a 256x256 texture and a child sprite holding the item. loadTextures
 * must precede initScene, since the adviser uses adviserRegion. A non-empty setItems also needs
 * initScene first, because attachAdviser uses scene and adviserSprite.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.graphics.Bitmap;

import com.wellerio.common.BitmapTextureSource;
import com.wellerio.data.db.FeedDatabaseHelper;
import com.wellerio.model.FeedItem;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.c.c_2;
import org.andengine.opengl.c.a.a.a_2;

public class FeedScene
{

    private a_2 pageTexture;
    private org.andengine.opengl.c.a.a.c textureAtlas;
    private org.andengine.opengl.c.c.d adviserRegion;
    private c_2 scene;
    /**
     * Set once the adviser is attached; attachAdviser does nothing while it is true, and
     * detachAdviser clears it.
     */
    private boolean loading;
    /**
     * Position of the next item to show; LinkSprite adjusts it when an item is removed.
     */
    int index;
    org.andengine.c.d.e adviserSprite;
    ArrayList items;
    WallpaperService service;
    org.andengine.c.d.e feedSprite;
    FeedDatabaseHelper database;

    public FeedScene(WallpaperService wallpaperService)
    {
        service = wallpaperService;
        database = new FeedDatabaseHelper(wallpaperService, "datafeed.db", null, 1);
    }

    /**
     * Items without an image URL are ignored.
     */
    final void showBitmap(FeedItem item, Bitmap bitmap)
    {
        if (item == null || item.getImageUrl() == null)
            return;
        // The previous page texture gets l() called on it before being replaced.
        if (pageTexture != null)
            pageTexture.l();
        BitmapTextureSource pageSource = new BitmapTextureSource(bitmap);
        pageTexture = new a_2(service.G(), 256, 256);
        pageTexture.a(pageSource, 0, 0);
        pageTexture.f();
        org.andengine.opengl.c.c.d pageRegion = org.andengine.opengl.c.c.e.a(pageTexture, pageSource, 0, 0);
        // The old sprite is handed to a SpriteRecycler through service.C() instead of being
        // handled here.
        if (feedSprite != null)
            service.C().a(new SpriteRecycler(this, feedSprite));
        feedSprite = new org.andengine.c.d.e(0.0F, 0.0F, pageRegion, service.F());
        // LinkSprite later reads this item back through n() as a FeedItem.
        feedSprite.a(item);
        adviserSprite.b(feedSprite);
    }

    private void attachAdviser()
    {
        if (items == null || items.isEmpty() || loading)
        {
            return;
        } else
        {
            loading = true;
            scene.b(adviserSprite);
            loadNextBitmap();
            return;
        }
    }

    /**
     * Acts only when the list is empty, resetting index and loading so that a later setItems can
     * attach the adviser again.
     */
    final void detachAdviser()
    {
        if (items == null || items.isEmpty())
        {
            scene.c(adviserSprite);
            index = 0;
            loading = false;
        }
    }

    /**
     * The index wraps: with 3 items and index 3 it returns item 0 and leaves index at 1. An empty
     * list gives null, which BitmapLoadTask treats as nothing to show.
     */
    private FeedItem nextItem()
    {
        detachAdviser();
        if (items == null || items.isEmpty())
        {
            return null;
        } else
        {
            if (index >= items.size())
                index = 0;
            FeedItem item = (FeedItem)items.get(index);
            index++;
            return item;
        }
    }

    public void loadTextures()
    {
        textureAtlas = new org.andengine.opengl.c.a.a.c(service.G(), 512, 1024, org.andengine.opengl.c.f.b);
        adviserRegion = org.andengine.opengl.c.a.a.b.a(textureAtlas, service, "adviser/adviser_bottom.png");
        try
        {
            textureAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 1, 1));
        }
        catch (org.andengine.opengl.c.a.b.a.f exception)
        {
            exception.printStackTrace();
        }
        textureAtlas.f();
    }

    public void initScene(float x, float y, org.andengine.c.b.e parentLayer)
    {
        // The adviser is a LinkSprite, so touching it opens the current item's link.
        scene = new org.andengine.c.a_2(x, y);
        adviserSprite = new LinkSprite(this, 0.0F, 0.0F, adviserRegion, service.F());
        parentLayer.a((org.andengine.c.b.d)adviserSprite);
        attachAdviser();
    }

    public void setItems(ArrayList list)
    {
        items = filterItems(list);
        attachAdviser();
    }

    /**
     * list must be non-null; items whose id the database reports as opened are left out.
     */
    protected ArrayList filterItems(ArrayList list)
    {
        ArrayList filtered = new ArrayList();
        Iterator it = list.iterator();
        do
        {
            if (!it.hasNext())
                break;
            FeedItem item = (FeedItem)it.next();
            if (!database.isOpened(item.getId()))
                filtered.add(item);
        } while (true);
        return filtered;
    }

    public c_2 getScene()
    {
        return scene;
    }

    public void loadNextBitmap()
    {
        // A task starts even when nextItem returns null; it then returns false without showing
        // anything.
        BitmapLoadTask bitmapTask = new BitmapLoadTask(this);
        FeedItem next[] = {
            nextItem()
        };
        bitmapTask.execute(next);
    }
}
