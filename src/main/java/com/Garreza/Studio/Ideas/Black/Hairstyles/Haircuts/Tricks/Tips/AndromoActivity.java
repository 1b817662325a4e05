/*
 * Gives every screen the same start: onCreate sets the subclass's layout first, then, for screens
 * that enable it, installs R.id.toolbar as the action bar with an Up button shown only when a
 * parent screen resolves. onStart logs the screen's analytics type and title. A tap on Up starts
 * the first resolvable class from getParentClassNamesArray() with FLAG_ACTIVITY_CLEAR_TOP and
 * finishes this screen. Subclasses supply the analytics strings and the layout, and override the
 * boolean hooks, which all default to false.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;

/** Base of the app's screens: sets up the toolbar and its Up button, and logs each screen for analytics. */
public abstract class AndromoActivity extends AppCompatActivity {

    /** Tells whether a screen's parent, the first class of getParentClassNamesArray() that this app declares, can be opened. */
    public static class ReachabilityChecker {
        public boolean isReachable(AndromoActivity activity, String theme) {
            return findParent(activity) != null;
        }

        /**
         * Tries the class names in order and returns an intent for the first one the package
         * manager resolves. A null array or no match gives null, and then Up falls through to
         * default handling.
         */
        static Intent findParent(AndromoActivity activity) {
            String[] classNames = activity.getParentClassNamesArray();
            for (int i = 0; classNames != null && i < classNames.length; i++) {
                Intent intent = new Intent().setClassName(activity, classNames[i]);
                if (activity.getPackageManager().resolveActivity(intent, 0) != null)
                    return intent;
            }
            return null;
        }
    }

    protected abstract String getActivityTypeForAnalytics();
    protected abstract String getActivityTitleForAnalytics();
    protected abstract void setContentView();

    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    public String[] getParentClassNamesArray() {
        return null;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isParentReachable() {
        return false;
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    /** Called by the ad service when an ad can be shown later than the screen's start; the stand-in AdHelper never does. */
    public void onDelayedAdLoad() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the toolbar lookup below, or findViewById finds no
        // toolbar.
        setContentView();

        if (isToolbarEnabled()) {
            setSupportActionBar(findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
        }
    }

    /** Stand-in for the analytics service: the screen's type and title go to the log. */
    @Override
    protected void onStart() {
        super.onStart();
        Log.i("Analytics", getActivityTypeForAnalytics() + ": " + getActivityTitleForAnalytics());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (Up) item looks for a parent; other items, and Up with no resolvable
        // parent, get the default handling.
        Intent parent = item.getItemId() == android.R.id.home ? ReachabilityChecker.findParent(this) : null;
        if (parent == null)
            return super.onOptionsItemSelected(item);

        // CLEAR_TOP brings back a parent that is already on the back stack instead of stacking a
        // new copy; finish() then removes this screen.
        startActivity(parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        return true;
    }

    protected void setToolbarTitle(int titleId) {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(titleId);
    }
}
