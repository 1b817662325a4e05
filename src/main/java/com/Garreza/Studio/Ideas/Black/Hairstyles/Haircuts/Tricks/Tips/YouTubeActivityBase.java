/*
 * Shows the items of one YouTube feed stored in a content provider and asks YouTubeService to
 * refresh that feed in the background. onCreate and onResume register a start receiver and call
 * loadFeed, which reads the feed row's last_update stamp and, when it is missing or older than
 * five minutes, clears it, registers a response receiver and starts the service. When a processed
 * broadcast for the same URL arrives, the response receiver hides the refresh indicator,
 * unregisters itself and stamps the current time. Loader id 1 passes the channel's items to the
 * list through swapCursor, and onPause unregisters both receivers and stops the service.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Calendar;
import java.util.Date;

public abstract class YouTubeActivityBase extends AndromoRecyclerActivity implements LoaderManager.LoaderCallbacks {
    /**
     * A value of -1 means unset; onCreate fills it from ContextHelper.getThemeId only while it is
     * still -1.
     */
    int styleId = -1;

    /**
     * Row id of the feed entry, parsed in loadFeed from the URI that insert returns; it is used as
     * the _id in stamp updates and as the channel_id filter for the item loader.
     */
    private long channelId = -1;

    private YouTubeStartReceiver startReceiver;
    private YouTubeResponseReceiver responseReceiver;
    private MenuItem refreshItem;
    /**
     * Records a showRefreshing call made before the menu existed, so onCreateOptionsMenu can
     * expand the refresh item once it is found.
     */
    private boolean refreshPending;

    /**
     * Static, so every instance of every subclass shares it and each onCreate overwrites it; both
     * receivers compare a broadcast's URL extra against it.
     */
    private static String feedUrl;

    /**
     * onFeedLoading runs only for non-forced loads that send a request, while onRefreshFinished
     * runs on every hideRefreshing, onPause included.
     */
    protected abstract void onFeedLoading();
    protected abstract void onRefreshFinished();
    protected abstract String getFeedUrl();


    public class YouTubeStartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("URL");
            // Broadcasts carrying another URL, or none, are ignored.
            if((url != null) && url.equals(feedUrl))
                showRefreshing();
        }
    }

    private void registerStartReceiver() {
        // The null check stops a second registration, since onCreate and onResume both call this.
        if(startReceiver == null) {
            IntentFilter startFilter = new IntentFilter("com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips.intent.action.FEED_STARTING");
            startFilter.addCategory(Intent.CATEGORY_DEFAULT);
            startReceiver = new YouTubeStartReceiver();
            registerReceiver(startReceiver, startFilter);
        }
    }

    public class YouTubeResponseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("URL");
            boolean loading = intent.getBooleanExtra("STARTING", false);

            // A starting notice shows the indicator and returns before the receiver is removed or
            // the stamp is written, so the final broadcast for the same URL is still handled.
            if(intent.getAction().equals("com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips.intent.action.FEED_STARTING")
                    || (loading && (url != null) && url.equals(feedUrl))) {
                showRefreshing();
                return;
            }

            if((url != null) && url.equals(feedUrl)) {
                hideRefreshing();
                unregisterResponseReceiver();

                // Writing the current time here lets later non-forced loads within five minutes
                // skip the request.
                final String dateString = DateUtils.getCurrentTime();

                ContentResolver cr = getContentResolver();
                ContentValues values = new ContentValues();
                values.put("last_update", dateString);
                cr.update(YouTubeContract.FeedsTable.CONTENT_URI, values, "_id=?", new String[] { "" + channelId });
            }
        }
    }

    public final void loadFeed(boolean forceUpdate, boolean loadMore) {
        // A non-null responseReceiver marks a request in flight, so later calls, refresh taps
        // included, are dropped until the processed broadcast arrives or onPause clears it.
        if (responseReceiver != null || feedUrl == null || feedUrl.equals("")) // A request is already being processed
            return;

        ContentResolver cr = getContentResolver();

        ContentValues values = new ContentValues();
        values.put("title", feedUrl);
        values.put("link", feedUrl);

        Uri feedEntryUri = cr.insert(YouTubeContract.FeedsTable.CONTENT_URI, values);
        final String dateString = DateUtils.getCurrentTime();

        boolean sendRequest = false;
        Cursor cursor = cr.query(feedEntryUri, null, null, null, null);

        if((cursor != null) && cursor.moveToFirst()) {
            // Taken from the inserted URI rather than from the cursor, so the id is set even when
            // forceUpdate skips reading the row's columns.
            channelId = ContentUris.parseId(feedEntryUri);

            if (!forceUpdate) {
                String lastUpdate = cursor.getString(cursor.getColumnIndexOrThrow("last_update"));
                // An empty stamp also results from the clearing below when a previous request
                // never finished, so that case requests again.
                if((lastUpdate != null) && !lastUpdate.equals("")) {
                    Date lastUpdateDate = DateUtils.parseDate(lastUpdate);

                    if(lastUpdateDate != null) {
                        Calendar cal = Calendar.getInstance();

                        // Refresh only when the last update is more than 5 minutes old
                        cal.setTime(lastUpdateDate);
                        // For example, a last update at 10:00 gives a threshold of 10:05; at 10:04
                        // cmp is positive and no request is sent, while at 10:06 it is negative
                        // and one is sent.
                        cal.add(Calendar.MINUTE, 5);
                        Date refreshThreshold = cal.getTime();

                        Date nowDate = DateUtils.parseDate(dateString);
                        // Starting at -1 means a failed parse of either date still sends a
                        // request.
                        int cmp = -1;
                        if((refreshThreshold != null) && (nowDate != null))
                            cmp = refreshThreshold.compareTo(nowDate);

                        sendRequest = (cmp < 0);
                    } else
                        sendRequest = true;
                } else
                    sendRequest = true;
            } else
                sendRequest = true;

            cursor.close();
        }

        if(sendRequest) {
            // A forced refresh does not call onFeedLoading.
            if (!forceUpdate)
                onFeedLoading();

            IntentFilter filter = new IntentFilter("com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips.intent.action.FEED_PROCESSED");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            responseReceiver = new YouTubeResponseReceiver();
            // Registered before the service starts, so the processed broadcast cannot arrive
            // before anything is listening for it.
            registerReceiver(responseReceiver, filter);

            ContentValues dateValues = new ContentValues();
            // Clearing the stamp first means an interrupted request leaves it empty, and the next
            // non-forced load sends a request again.
            dateValues.put("last_update", "");
            cr.update(YouTubeContract.FeedsTable.CONTENT_URI, dateValues, "_id=?", new String[] { "" + channelId });

            Intent intent = new Intent(this, YouTubeService.class);
            intent.putExtra("URL", feedUrl);
            intent.putExtra("CHANNEL_ID", channelId);
            intent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", true);
            intent.putExtra("NEXT_PAGE", loadMore);
            this.startService(intent);
        } else
            unregisterResponseReceiver();
    }

    /**
     * The null check and reset make repeated calls do nothing, which lets onPause and the response
     * receiver both call it.
     */
    protected final void unregisterResponseReceiver() {
        if(responseReceiver != null) {
            unregisterReceiver(responseReceiver);
            responseReceiver = null;
        }
    }

    public final void refresh() {
        loadFeed(true, false);
    }

    protected final void showRefreshing() {
        if(refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
            refreshPending = false;
        } else
            refreshPending = true;
    }

    protected final void hideRefreshing() {
        if(refreshItem != null)
            MenuItemCompat.collapseActionView(refreshItem);

        // Runs even when the menu item is not yet available.
        onRefreshFinished();
        refreshPending = false;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Must be set before loadFeed, which returns at once on a null or empty URL.
        feedUrl = getFeedUrl();

        if(styleId == -1)
            styleId = ContextHelper.getThemeId(this);

        registerStartReceiver();
        // Runs before initLoader so that channelId is usually set when onCreateLoader builds its
        // selection.
        loadFeed(false, false);

        if((feedUrl != null) && !feedUrl.equals(""))
            getSupportLoaderManager().initLoader(1, null, this);

        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] projection = { "_id", "title", "video_id", "description", "pubdate", "thumb" };
        String channel = "" + channelId;
        String whereClause = "channel_id = ?";
        String[] whereArgs = new String[] { channel };

        // If these preferences hold a date under the channel id, only items whose last_update is
        // at or after it are returned, comparing the stored strings.
        SharedPreferences prefs = getSharedPreferences("com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips.YouTubeRefreshDates", MODE_PRIVATE);
        String lastUpdate = null;

        if(prefs != null)
            lastUpdate = prefs.getString(channel, null);

        if(lastUpdate != null) {
            whereClause += " AND last_update >= ?";
            whereArgs = new String[] { channel, lastUpdate };
        }

        return new CursorLoader(this, YouTubeContract.ItemsTable.CONTENT_URI, projection, whereClause, whereArgs, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_options_menu, menu);

        refreshItem = menu.findItem(R.id.refresh);
        // Replays an indicator request that came in before the menu was created.
        if(refreshPending)
            showRefreshing();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor c = (Cursor) data;

        // Only loader 1 supplies the list's cursor.
        if (loader.getId() != 1)
            return;

        swapCursor(c);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Dropping the cursor releases the data when the loader is reset.
        swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() != R.id.refresh)
            return super.onOptionsItemSelected(item);

        refresh();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(startReceiver != null) {
            unregisterReceiver(startReceiver);
            startReceiver = null;
        }

        // Clearing the response receiver lets the loadFeed call in onResume send a fresh request,
        // and hiding the indicator also calls onRefreshFinished.
        unregisterResponseReceiver();
        hideRefreshing();

        Intent intent = new Intent(this, YouTubeService.class);
        // Stops any running refresh, whose cleared stamp then makes the next non-forced load
        // request again.
        this.stopService(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        registerStartReceiver();
        // Re-registers the start receiver removed in onPause and sends a request only if the stamp
        // is missing or stale.
        loadFeed(false, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
