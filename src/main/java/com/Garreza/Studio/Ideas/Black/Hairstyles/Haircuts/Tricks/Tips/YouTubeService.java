/*
 * Runs on the IntentService worker thread, one intent at a time. It reads URL, CHANNEL_ID and
 * REMOVE_ITEMS_NOT_IN_FEED, downloads the Atom feed and parses it with a pull parser, then writes
 * each entry into the items table through the content resolver. Entries are matched to rows by
 * channel and video id and are updated in place or inserted; when asked, the channel's other rows
 * are deleted. The starting and processed broadcasts bracket the work and carry the URL, so a
 * screen can show and hide its progress.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches a YouTube channel feed (URL) and writes its videos as the items of CHANNEL_ID. It
 * broadcasts FEED_STARTING before and FEED_PROCESSED after, also when the fetch fails.
 */
public class YouTubeService extends IntentService {
    private static final String ACTION_PREFIX = "com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips.intent.action.";
    /**
     * Maps feed tag names to items columns. The tag names keep their prefixes because namespace
     * processing is off.
     */
    private static final Map<String, String> COLUMNS = new HashMap<>();

    static {
        COLUMNS.put("yt:videoId", "video_id");
        COLUMNS.put("title", "title");
        COLUMNS.put("published", "pubdate");
        COLUMNS.put("media:description", "description");
    }

    public YouTubeService() {
        super("YouTubeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("URL");
        // Sent before any network work, so listeners can show progress even when the fetch then
        // fails.
        broadcast("FEED_STARTING", url);
        try {
            // A missing CHANNEL_ID gives -1. fetch runs first, so a failed download leaves the
            // table untouched.
            save(intent.getLongExtra("CHANNEL_ID", -1), fetch(url), intent.getBooleanExtra("REMOVE_ITEMS_NOT_IN_FEED", false));
        } catch (IOException | XmlPullParserException e) {
            Log.w("YouTubeService", "Could not load " + url, e);
        }
        // Sits outside the try, so FEED_PROCESSED follows a success and a logged failure alike.
        broadcast("FEED_PROCESSED", url);
    }

    private void broadcast(String action, String url) {
        Intent intent = new Intent(ACTION_PREFIX + action);
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(getPackageName());
        intent.putExtra("URL", url);
        sendBroadcast(intent);
    }

    /** The feed's entries (Atom), each as the items table's values. */
    private static List<ContentValues> fetch(String url) throws IOException, XmlPullParserException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 is an IOException, which onHandleIntent logs.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode());

            XmlPullParser parser = Xml.newPullParser();
            // With namespaces off, getName() returns the prefixed name, such as yt:videoId, which
            // is the form COLUMNS keys on.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(connection.getInputStream(), null);

            List<ContentValues> entries = new ArrayList<>();
            ContentValues entry = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = parser.getName();
                // Tags fill values only inside an entry. The feed's own title before the first
                // entry is skipped, because entry is still null then.
                if (event == XmlPullParser.START_TAG && name.equals("entry"))
                    entry = new ContentValues();
                else if (event == XmlPullParser.END_TAG && name.equals("entry")) {
                    entries.add(entry);
                    entry = null;
                } else if (event == XmlPullParser.START_TAG && entry != null) {
                    if (name.equals("media:thumbnail"))
                        entry.put("thumb", parser.getAttributeValue(null, "url"));
                    else if (COLUMNS.containsKey(name))
                        entry.put(COLUMNS.get(name), parser.nextText());
                }
            }
            return entries;
        } finally {
            connection.disconnect();
        }
    }

    /** Updates the channel's items that the feed holds, adds the new ones and, when asked, removes the rest. */
    private void save(long channelId, List<ContentValues> entries, boolean removeOthers) {
        ContentResolver cr = getContentResolver();
        // The id as text, because selection arguments are strings.
        String channel = "" + channelId;
        String now = DateUtils.getCurrentTime();
        List<String> keptArgs = new ArrayList<>();
        StringBuilder kept = new StringBuilder();

        // The first argument fills channel_id=? in the delete; the video ids follow it, one per
        // placeholder.
        keptArgs.add(channel);
        for (ContentValues entry : entries) {
            String videoId = entry.getAsString("video_id");
            entry.put("channel_id", channelId);
            entry.put("last_update", now);
            // Update first, and insert only when no row of this channel has the video id, so
            // fetching again does not duplicate videos.
            if (cr.update(YouTubeContract.ItemsTable.CONTENT_URI, entry, "channel_id=? AND video_id=?", new String[] { channel, videoId }) == 0)
                cr.insert(YouTubeContract.ItemsTable.CONTENT_URI, entry);

            // Example: three entries build ?,?,? with the arguments channel, id1, id2 and id3.
            kept.append(kept.length() == 0 ? "?" : ",?");
            keptArgs.add(videoId);
        }

        if (removeOthers)
            cr.delete(YouTubeContract.ItemsTable.CONTENT_URI, "channel_id=? AND video_id NOT IN (" + kept + ")", keptArgs.toArray(new String[0]));
    }
}
