package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 2 to 10 and 16 of both web pages, each page opened from the launcher as the app does. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private static final String PACKAGE = "com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips";
    private static final String[] PAGES = { "Custompage249636", "Custompage438148" };

    /** Taps the page's section on the launcher and starts the screen that the tap asks for. */
    private static ActivityController<Activity> open(String page) {
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        dashboard.findViewById(R.id.toolbar).getRootView().findViewWithTag(page).performClick();
        return start(shadowOf(dashboard).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static ActivityController<Activity> start(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static WebView webView(Activity page) {
        return page.findViewById(R.id.webView1);
    }

    private static ShadowWebView shadowWebView(Activity page) {
        return shadowOf(webView(page));
    }

    private static String string(String name) {
        return RuntimeEnvironment.getApplication().getString(
                RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "string", PACKAGE));
    }

    @Test
    public void opensWithTitleContentAndRequestedPageAndRestoresState() {
        for (String page : PAGES) {
            ActivityController<Activity> controller = open(page);
            Activity activity = controller.get();
            assertEquals(page, activity.getClass().getSimpleName());
            assertEquals(string(page + "_activity_title"), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
            assertEquals("file:///android_asset/" + page + "/index.html", shadowWebView(activity).getLastLoadedUrl());

            shadowWebView(activity).pushEntryToHistory("https://example.com/visited");
            Activity restored = controller.recreate().get();
            assertEquals("https://example.com/visited", shadowWebView(restored).getLastLoadedUrl());

            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), PACKAGE + "." + page)
                    .putExtra(PACKAGE + ".NAVIGATION_PAGE", "/tips.html");
            Activity requested = start(intent).get();
            assertEquals("file:///android_asset/" + page + "/tips.html", shadowWebView(requested).getLastLoadedUrl());
        }
    }
}
