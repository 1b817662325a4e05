/*
 * Shows the launcher layout with its toolbar and routes each section button's tap by the class
 * name stored in its tag. Screen tags start that class in this package; the two Market tags run
 * their store-link objects instead.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.content.Intent;
import android.view.View;

/** The app's start: it lists the app's sections. */
public class Dashboard extends AndromoActivity {
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.app_name);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Dashboard";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dashboard);
    }

    /** Each section's button holds its class in its tag: a store link runs, any other opens its screen. */
    public void openSection(View button) {
        // Example: the tag YouTube381507 starts PACKAGE.YouTube381507. The cast assumes every
        // section button's tag is a String.
        String name = (String) button.getTag();
        if (name.equals("Market56193"))
            new Market56193().runIntent(this);
        else if (name.equals("Market257306"))
            new Market257306().runIntent(this);
        else
            startActivity(new Intent().setClassName(this, getPackageName() + "." + name));
    }
}
