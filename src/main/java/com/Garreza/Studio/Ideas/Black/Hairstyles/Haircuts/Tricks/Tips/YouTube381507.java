/*
 * Sets up the shared YouTube list screen for one channel. Its feed URL, analytics title and layout
 * come from resources. The progress view is shown in onFeedLoading and hidden in
 * onRefreshFinished.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.view.View;

/** The YouTube channel's videos. */
public class YouTube381507 extends YouTubeActivityBase {
    /**
     * One checker serves every instance; it holds no state.
     */
    private static AndromoActivity.ReachabilityChecker reachabilityChecker = new AndromoActivity.ReachabilityChecker();

    @Override
    protected String getFeedUrl() {
        return getString(R.string.YouTube381507_feed_url);
    }

    @Override
    protected void onFeedLoading() {
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRefreshFinished() {
        findViewById(R.id.progress).setVisibility(View.GONE);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.YouTube381507_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "YouTube";
    }

    @Override
    public String[] getParentClassNamesArray() {
        // The parent candidates come from a string-array resource and are tried in order, so the
        // Up button appears only if one of them resolves.
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        return reachabilityChecker.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.youtube_main);
    }
}
