/*
 * Checks the feed path against a FeedServer on a temporary folder: the download service, the
 * broadcast, the feed scene, touches on the adviser and the opened-item database. Before each test
 * the server starts with two images of different widths and a three-item feed.xml. Most tests
 * begin with showingFirstItem, a bound wallpaper after that feed is downloaded.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.wellerio.model.FeedItem;

import example.feeds.FeedServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.andengine.c.a_2;
import org.andengine.c.d.e;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FeedServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void serveFeed() throws Exception {
        // Port 0 here, where StartExample fixes one; item() builds image URLs with server.url, so
        // the server must exist before the feed is written.
        server = new FeedServer(folder.getRoot(), 0);
        // the first two items' images differ in size, so the shown one can be told
        copyImage("dashboard/compass.png", "one.png");
        copyImage("dashboard/clock.png", "two.png");
        // Item 3 reuses one.png, so it is told from item 1 by id, not width; this feed closes its
        // root, unlike broken.xml.
        writeFeed("feed.xml", item("1", "one.png") + item("2", "two.png") + item("3", "one.png")
                + "</feed>");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void copyImage(String asset, String name) throws Exception {
        Files.copy(Paths.get("src/main/assets/gfx", asset), folder.getRoot().toPath().resolve(name));
    }

    /**
     * Each link ends in its id, which the touch test checks against the intent it opens.
     */
    private String item(String id, String image) {
        return "<item><id>" + id + "</id><link>http://links.example/" + id + "</link><image>"
                + server.url(image) + "</image></item>";
    }

    private void writeFeed(String name, String items) throws Exception {
        // Supplies the XML declaration and the opening feed tag; the caller adds the items and, if
        // wanted, the closing tag.
        Files.write(new File(folder.getRoot(), name).toPath(), ("<?xml version=\"1.0\"?><feed>"
                + items).getBytes("UTF-8"));
    }

    private void download(String feed) {
        Intent start = new Intent(app, DataDownloadService.class);
        // With no feed name the intent carries no data, the case that broadcasts nothing.
        if (feed != null) {
            start.setData(Uri.parse(server.url(feed)));
        }
        Robolectric.buildService(DataDownloadService.class, start).create().startCommand(0, 1);
    }

    private static String shownId(RunningWallpaper wallpaper) {
        FeedItem item = wallpaper.shownItem();
        return item == null ? null : item.getId();
    }

    /** A running wallpaper after the download of feed.xml, showing its first item. */
    private RunningWallpaper showingFirstItem() {
        RunningWallpaper wallpaper = new RunningWallpaper(480, 800);
        download("feed.xml");
        // await throws after 10 s if item 1 never shows.
        RunningWallpaper.await(() -> "1".equals(shownId(wallpaper)));
        return wallpaper;
    }

    @Test
    public void hourlyAlarmStartsTheDownloadOfTheFeed() {
        // The hourly receiver is called directly; the service it starts is only recorded and read
        // back below.
        new DataReceiver().onReceive(app, new Intent());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DataDownloadService.class.getName(), started.getComponent().getClassName());
        // The data must be the fixed datamart.xml address, not this test's server.
        assertEquals("http://feeds.example/data/datamart.xml", started.getDataString());
    }

    @Test
    public void downloadShowsFirstItemAndUpdateRotatesToTheNext() {
        RunningWallpaper wallpaper = showingFirstItem();
        FeedScene feed = wallpaper.service.feedScene;
        assertSame(feed.getScene(), feed.adviserSprite.getParent());
        // Width 120 belongs to one.png's sprite and 400 below to two.png's, which is how the shown
        // image is told apart.
        assertEquals(120f, feed.feedSprite.getWidth(), 0f);
        // The feed sprite hangs on the adviser, which hangs on the feed scene.
        assertSame(feed.adviserSprite, feed.feedSprite.getParent());

        // Kept to check that the replaced sprite is disposed and leaves the adviser.
        e first = feed.feedSprite;
        new DataUpdater().onReceive(app, new Intent());
        RunningWallpaper.await(() -> "2".equals(shownId(wallpaper)));
        assertEquals(400f, feed.feedSprite.getWidth(), 0f);
        // the old sprite leaves on the next frame
        RunningWallpaper.await(first::isDisposed);
        assertEquals(1, feed.adviserSprite.getChildren().size());
    }

    @Test
    public void touchOnAdviserOpensItemAndLaterDownloadsLeaveItOut() {
        RunningWallpaper wallpaper = showingFirstItem();
        FeedScene feed = wallpaper.service.feedScene;
        // swiped to the last screen, the adviser stands at (80, 270) to (380, 570)
        wallpaper.engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0);
        // 50 ms of frames let SceneUpdater move the layers to the swiped position before the
        // touches.
        RunningWallpaper.frames(50);
        // x 30 is left of the adviser's 80, so nothing opens.
        wallpaper.touch(30, 300);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Inside the adviser: item 1's link opens as a VIEW intent with FLAG_ACTIVITY_NEW_TASK,
        // the flag needed to start an activity from outside an activity, and the id is marked
        // opened.
        wallpaper.touch(100, 300);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://links.example/1", opened.getDataString());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(feed.database.isOpened("1"));
        // Item 1 leaves the in-memory list, so 3 items become 2.
        assertEquals(2, feed.items.size());
        // the item after the opened one comes next
        RunningWallpaper.await(() -> "2".equals(shownId(wallpaper)));

        // The same three items are downloaded again; the database leaves item 1 out, so the list
        // stays at two and item 2 stays shown.
        download("feed.xml");
        RunningWallpaper.frames(500);
        RunningWallpaper.await(() -> "2".equals(shownId(wallpaper)));
        assertEquals(2, feed.items.size());

        // Opening item 2 and then item 3 empties the list; after that the adviser is off the scene
        // and a touch opens nothing.
        wallpaper.touch(100, 300);
        assertEquals("http://links.example/2", shadowOf(app).getNextStartedActivity().getDataString());
        RunningWallpaper.await(() -> "3".equals(shownId(wallpaper)));
        wallpaper.touch(100, 300);
        assertEquals("http://links.example/3", shadowOf(app).getNextStartedActivity().getDataString());
        assertNull(feed.adviserSprite.getParent());
        wallpaper.touch(100, 300);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Each call registers one more receiver, which stays for the rest of the test; 10 ms of frames
     * let the broadcast arrive, and only this call's list is returned.
     */
    private List<FeedItem> broadcastItems(Runnable download) {
        List<FeedItem> received = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The "datas" extra is a serialized ArrayList of FeedItem.
                received.addAll((ArrayList<FeedItem>) intent.getSerializableExtra("datas"));
            }
        }, new IntentFilter("am.data.download.action"));
        download.run();
        RunningWallpaper.frames(10);
        return received;
    }

    @Test
    public void brokenFeedKeepsItemsBeforeTheBreakAndNullUrlBroadcastsNothing() throws Exception {
        // The document breaks inside item 3's link tag, after two complete items.
        writeFeed("broken.xml", item("1", "one.png") + item("2", "two.png") + "<item><id>3</id><li");
        DataDownloadService service = Robolectric.setupService(DataDownloadService.class);
        // Calls downloadFeed directly with one URL, without starting the service.
        List<FeedItem> items = broadcastItems(() -> new FeedLoadTask(service).downloadFeed(
                new java.net.URL[] {toUrl(server.url("broken.xml"))}));
        // Parsing stops at the break, but the two complete items are still broadcast with their
        // link and image URL.
        assertEquals(2, items.size());
        assertEquals("http://links.example/2", items.get(1).getLink());
        assertEquals(server.url("two.png"), items.get(1).getImageUrl());

        // A start without data broadcasts nothing.
        assertTrue(broadcastItems(() -> download(null)).isEmpty());
        // A null URL in the array makes downloadFeed return false.
        assertFalse(new FeedLoadTask(service).downloadFeed(new java.net.URL[] {null}));
    }

    /**
     * Wraps the checked exception so the URL can be built inside a lambda.
     */
    private static java.net.URL toUrl(String url) {
        try {
            return new java.net.URL(url);
        } catch (java.net.MalformedURLException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void missingImageLeavesTheShownOne() {
        RunningWallpaper wallpaper = showingFirstItem();
        FeedScene feed = wallpaper.service.feedScene;
        // missing.png is never written to the folder.
        FeedItem missing = new FeedItem();
        missing.setId("9");
        missing.setImageUrl(server.url("missing.png"));
        // decodeAndShow returns false for an image it can't get, and item 1 stays shown.
        assertFalse(new BitmapLoadTask(feed).decodeAndShow(new FeedItem[] {missing}));
        assertEquals("1", shownId(wallpaper));
    }
}
