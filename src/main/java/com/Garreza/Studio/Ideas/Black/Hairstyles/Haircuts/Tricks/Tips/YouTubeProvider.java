/*
 * Serves the feeds and items tables from one SQLite database through the content-provider calls,
 * and checks that the first path segment is a known table. A query on a row URI is narrowed to
 * that _id, and item queries default to newest first. Every returned cursor watches its table URI.
 * An insert, update or delete that changes rows calls notifyChange on that same URI, so watching
 * lists reload.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stores YouTubeContract's tables in SQLite. A URI names a table, or one of its rows by _id; each
 * change notifies the table's URI. Inserting a feed whose link is there already gives that row.
 */
public class YouTubeProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // The helper opens the database lazily on first use, and creates the schema at version 1
        // then.
        helper = new SQLiteOpenHelper(getContext(), "youtube.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE feeds (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT UNIQUE, last_update TEXT)");
                db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, title TEXT, video_id TEXT,"
                        + " description TEXT, pubdate TEXT, thumb TEXT, last_update TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String table(Uri uri) {
        String table = uri.getPathSegments().get(0);
        // Only the two contract tables are served; any other first segment throws
        // IllegalArgumentException.
        if (!table.equals(YouTubeContract.FeedsTable.NAME) && !table.equals(YouTubeContract.ItemsTable.NAME))
            throw new IllegalArgumentException("Unknown URI " + uri);
        return table;
    }

    private static Uri tableUri(Uri uri) {
        // Rebuilds the table's base URI from the authority. Notifications for .../items/5
        // therefore go to .../items, the URI that query registers cursors on.
        return Uri.withAppendedPath(Uri.parse("content://" + YouTubeContract.AUTHORITY), table(uri));
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(tableUri(uri), null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A second segment, as in items/5, replaces the caller's selection with _id=? and the
        // arguments with that segment.
        if (uri.getPathSegments().size() > 1) {
            selection = "_id=?";
            selectionArgs = new String[] { uri.getLastPathSegment() };
        }
        // Videos come newest first unless the caller orders them.
        String table = table(uri);
        if (sortOrder == null && table.equals(YouTubeContract.ItemsTable.NAME))
            sortOrder = "pubdate DESC";

        Cursor cursor = helper.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), tableUri(uri));
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // CONFLICT_IGNORE makes a duplicate unique link return -1 instead of throwing.
        long id = db.insertWithOnConflict(table(uri), null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if (id == -1) {
            // Looks up the existing row's _id by link, so adding a feed again returns its current
            // URI. No change is notified, because no row changed.
            Cursor cursor = db.query(table(uri), new String[] { "_id" }, "link=?", new String[] { values.getAsString("link") }, null, null, null);
            if (cursor.moveToFirst())
                id = cursor.getLong(0);
            cursor.close();
        } else
            notifyChange(uri);
        return ContentUris.withAppendedId(tableUri(uri), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        // Notifies only when rows actually changed, so observers do not reload for nothing.
        if (count > 0)
            notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        if (count > 0)
            notifyChange(uri);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
