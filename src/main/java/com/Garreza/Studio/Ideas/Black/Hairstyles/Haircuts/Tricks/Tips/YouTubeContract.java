/*
 * Names the content provider's authority and builds one content URI per table, so YouTubeProvider
 * and its callers agree on the same addresses.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.net.Uri;

/** The YouTube content provider's tables: the feeds asked for and their videos. */
public class YouTubeContract {
    public static final String AUTHORITY = "com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips.youtube";

    /** _id, title, link (unique), last_update. */
    public static class FeedsTable {
        public static final String NAME = "feeds";
        /**
         * A single row is this URI plus /_id, e.g. .../feeds/3. YouTubeProvider narrows a query on
         * such a URI to that row.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + NAME);
    }

    /** _id, channel_id (a feed's _id), title, video_id, description, pubdate, thumb, last_update. */
    public static class ItemsTable {
        public static final String NAME = "items";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + NAME);
    }
}
