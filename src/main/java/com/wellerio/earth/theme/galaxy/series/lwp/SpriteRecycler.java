/*
 * Runnable that FeedScene passes to service.C() when replacing the feed sprite. It calls c with
 * the old sprite on the owner's adviser sprite, calls o() on the old sprite, then System.gc().
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

class SpriteRecycler
    implements Runnable
{

    final FeedScene owner;
    final org.andengine.c.d.e sprite;

    SpriteRecycler(FeedScene feedScene, org.andengine.c.d.e oldSprite)
    {
        owner = feedScene;
        sprite = oldSprite;
    }

    @Override
    public void run()
    {
        owner.adviserSprite.c(sprite);
        sprite.o();
        System.gc();
    }
}
