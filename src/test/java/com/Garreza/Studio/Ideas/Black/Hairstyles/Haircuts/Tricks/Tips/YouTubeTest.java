/*
 * Tests the YouTube screen, reached from the launcher through WebPageTest.open. The app fetches
 * the channel feed over HTTP from FeedServer, which listens on port 8089 and serves target/feed.
 * Before each test a fresh copy of the feed file is written there, so a test that edits or deletes
 * it cannot affect the next one. The screen only asks for YouTubeService, so runService performs
 * the fetch by hand on the test thread. list then advances the main looper until the loader has
 * shown the expected rows.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The YouTube screen from the launcher, with the feed served on this machine by stubs/FeedServer; its Glide setup and list release. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeTest {
    /**
     * Paths are relative to the working directory. FeedServer returns FEED when the app requests
     * the channel_id that matches the file's base name.
     */
    private static final File FOLDER = new File("target/feed");
    private static final File FEED = new File(FOLDER, "UCgarrezastudio.xml");
    /**
     * One server is shared by every test in the class; it is started before the first test and
     * stopped with no delay after the last.
     */
    private static HttpServer server;

    @BeforeClass
    public static void serve() throws Exception {
        FOLDER.mkdirs();
        // The port is fixed, so HttpServer.create throws a BindException if another process
        // already holds it.
        server = stubs.FeedServer.start(8089, FOLDER);
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void writeFeed() throws Exception {
        // REPLACE_EXISTING is needed because the file written for the previous test, possibly
        // edited, is still there.
        Files.copy(new File("stubs/feed/UCgarrezastudio.xml").toPath(), FEED.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static ActivityController<Activity> open() {
        return WebPageTest.open("YouTube381507");
    }

    /** Runs the service that the screen started, if it started one; false if not. */
    private static boolean runService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null)
            return false;
        // Calling onHandleIntent directly performs the fetch synchronously on the test thread, so
        // the HTTP request has finished when this returns.
        Robolectric.buildService(YouTubeService.class, intent).create().get().onHandleIntent(intent);
        return true;
    }

    /** The list's rows once the loader has delivered the given count. */
    private static RecyclerView list(Activity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.list);
        // Polls at most 300 rounds. Each round advances the main looper's clock by 20 ms and
        // sleeps 5 ms of real time so the loader's background work can finish. Both counts are
        // checked because rows become children only after layout; if they never match, the
        // assertion below reports the child count.
        for (int i = 0; i < 300 && (list.getAdapter().getItemCount() != count || list.getChildCount() != count); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertEquals(count, list.getChildCount());
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean spinning(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.refresh).isActionViewExpanded();
    }

    @Test
    public void listsTheFeedsVideosAndOpensOne() throws Exception {
        Activity activity = open().get();
        // The progress view stays visible until a fetch has run and its result reached the main
        // thread.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress).getVisibility());
        assertTrue(runService());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());

        RecyclerView list = list(activity, 2);
        View row = list.getChildAt(0);
        assertEquals("Twist out on short hair", text(row, R.id.title));
        assertEquals("A twist out, step by step.", text(row, R.id.description));
        assertEquals("2024-06-10", text(row, R.id.date));
        assertEquals("Box braids in ten steps", text(list.getChildAt(1), R.id.title));

        // Clicking the first row must open its video as a vnd.youtube: link.
        row.performClick();
        assertEquals("vnd.youtube:stubvideo02", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void fetchesAgainOnlyAfterFiveMinutesOrOnRefreshWithSpinner() throws Exception {
        ActivityController<Activity> first = open();
        assertTrue(runService());
        shadowOf(Looper.getMainLooper()).idle();
        first.pause().stop().destroy();

        ActivityController<Activity> second = open();
        // A second open within five minutes starts no service, yet still shows both stored rows.
        assertFalse(runService());
        list(second.get(), 2);
        second.pause().stop().destroy();

        ContentValues stale = new ContentValues();
        stale.put("last_update", "2000-01-01 00:00:00");
        // Setting last_update far in the past in the feeds table makes the next open fetch again.
        RuntimeEnvironment.getApplication().getContentResolver().update(YouTubeContract.FeedsTable.CONTENT_URI, stale, null, null);
        Activity activity = open().get();
        assertTrue(runService());
        shadowOf(Looper.getMainLooper()).idle();

        // Refresh always starts a fetch, whatever the age of the data.
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertTrue(runService());
        // The loader may still have a result queued, so tasks run one by one up to the feed's start notice.
        while (!spinning(activity) && !shadowOf(Looper.getMainLooper()).isIdle())
            shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(spinning(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(spinning(activity));
    }

    @Test
    public void videosMissingFromTheFeedAreRemoved() throws Exception {
        Activity activity = open().get();
        assertTrue(runService());
        list(activity, 2);

        String feed = new String(Files.readAllBytes(FEED.toPath()), StandardCharsets.UTF_8);
        // The lazy regex with (?s) removes only the first entry element, including its line
        // breaks. After refresh, the stored video that vanished from the feed must be deleted,
        // leaving one row.
        Files.write(FEED.toPath(), feed.replaceFirst("(?s)<entry>.*?</entry>", "").getBytes(StandardCharsets.UTF_8));
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertTrue(runService());
        assertEquals("Box braids in ten steps", text(list(activity, 1).getChildAt(0), R.id.title));
    }

    @Test
    public void failedFetchStillEndsTheSpinner() throws Exception {
        Activity activity = open().get();
        // With the file gone FeedServer answers 404, and the spinner and progress view must still
        // end.
        assertTrue(FEED.delete());
        assertTrue(runService());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(spinning(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void glideTakesTheManifestsModuleOptions() throws Exception {
        // decodeFormat is private, so reflection reads it from the instance that Glide.get builds.
        Field format = Glide.class.getDeclaredField("decodeFormat");
        format.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, format.get(Glide.get(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void listDropsItsAdapterWhenDetached() {
        RecyclerView list = open().get().findViewById(R.id.list);
        ((ViewGroup) list.getParent()).removeView(list);
        assertNull(list.getAdapter());
    }
}
