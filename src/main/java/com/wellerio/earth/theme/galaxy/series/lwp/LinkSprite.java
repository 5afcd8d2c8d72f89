/*
 * Adviser sprite whose touch handler, when the event's f() is true and a feed sprite carries an
 * item, marks that item opened in the database and removes it from the list. It then shifts the
 * index, detaches the adviser if the list became empty, and opens the item link with a VIEW
 * intent. It also starts loading the next image. The event is always passed on to the superclass
 * handler.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import android.content.Intent;
import android.net.Uri;

import com.wellerio.model.FeedItem;

import org.andengine.input.a.a_2;

class LinkSprite extends org.andengine.c.d.e
{

    final FeedScene owner;

    LinkSprite(FeedScene feedScene, float x, float y, org.andengine.opengl.c.c.b feedTextureRegion, org.andengine.opengl.d.e feedVbo)
    {
        super(x, y, feedTextureRegion, feedVbo);
        owner = feedScene;
    }

    @Override
    public boolean a(a_2 feedSpriteEvent, float x, float y)
    {
        if (feedSpriteEvent.f())
        {
            if (owner.feedSprite != null && owner.feedSprite.n() != null)
            {
                FeedItem item = (FeedItem)owner.feedSprite.n();
                owner.database.markOpened(item.getId());
                // With items [A, B, C] and index 2 after showing B, removing B leaves [A, C] and
                // index 1, so C is shown next.
                int position = owner.items.indexOf(item);
                owner.items.remove(item);
                // The shown item was already counted by the index; step it back to keep the next.
                if (position >= 0 && position < owner.index)
                    owner.index--;
                owner.detachAdviser();
                String feedUrl = item.getLink();
                Intent feedIntent = new Intent();
                // Needed to start an activity from a service context.
                feedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                feedIntent.setAction("android.intent.action.VIEW");
                feedIntent.setData(Uri.parse(feedUrl));
                owner.service.startActivity(feedIntent);
                // If the list is now empty, nextItem returns null and no new image appears.
                owner.loadNextBitmap();
            }
            return super.a(feedSpriteEvent, x, y);
        } else
        {
            return super.a(feedSpriteEvent, x, y);
        }
    }
}
