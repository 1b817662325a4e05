/*
 * Exercises the two web-page screens under Robolectric, running every check once for each name in
 * PAGES. Each screen is reached as a user would reach it: open builds the launcher Dashboard,
 * clicks the view tagged with the page name, and start builds whatever activity that click
 * launched. The tests then drive the screen's WebView through its shadow, calling the installed
 * WebViewClient, WebChromeClient and DownloadListener directly, and read back the recorded loads
 * and started intents. No real loading or rendering happens. YouTubeTest reuses open and start to
 * reach its own screen.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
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

/** Both web pages, each opened from the launcher as the app does. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Used three ways: as the resource package for getIdentifier, as the prefix of activity class
     * names, and as the prefix of the navigation extra's key.
     */
    private static final String PACKAGE = "com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips";
    /**
     * Each name is at once the launcher view's tag, the activity's simple class name, the asset
     * folder and the prefix of its string resources, so every test covers a page just by its entry
     * here.
     */
    private static final String[] PAGES = { "Custompage249636", "Custompage438148" };

    /** Taps the screen's section on the launcher and starts the screen that the tap asks for. */
    static ActivityController<Activity> open(String page) {
        // setupActivity drives the Dashboard through create, start and resume, so its views exist
        // and can be clicked.
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        // Searching from the toolbar's root view covers the whole window. If no view carries the
        // tag, findViewWithTag returns null and the click throws a NullPointerException.
        dashboard.findViewById(R.id.toolbar).getRootView().findViewWithTag(page).performClick();
        // getNextStartedActivity removes the intent the click recorded and returns it. If the
        // click started nothing it returns null, and start then fails on getComponent.
        return start(shadowOf(dashboard).getNextStartedActivity());
    }

    /**
     * Builds the activity class named in the intent's component and passes it the same intent.
     * setup runs create through resume, so the WebView has already been given its first URL. The
     * cast is unchecked because Class.forName returns Class<?>, and a class that cannot be loaded
     * fails the test as an AssertionError.
     */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> start(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static WebView webView(Activity page) {
        // The generic findViewById infers WebView; a view of any other type would throw
        // ClassCastException here.
        return page.findViewById(R.id.webView1);
    }

    private static ShadowWebView shadowWebView(Activity page) {
        return shadowOf(webView(page));
    }

    private static String string(String name) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException, so a missing string fails the test at this call.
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

            // recreate saves instance state, destroys the activity and builds a new one. Getting
            // back the pushed history entry instead of index.html requires the screen to restore
            // the WebView from the saved state.
            shadowWebView(activity).pushEntryToHistory("https://example.com/visited");
            Activity restored = controller.recreate().get();
            assertEquals("https://example.com/visited", shadowWebView(restored).getLastLoadedUrl());

            // When started directly with the NAVIGATION_PAGE extra, the screen appends the extra's
            // path to its own asset folder. For example, "/tips.html" loads tips.html in place of
            // index.html.
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), PACKAGE + "." + page)
                    .putExtra(PACKAGE + ".NAVIGATION_PAGE", "/tips.html");
            Activity requested = start(intent).get();
            assertEquals("file:///android_asset/" + page + "/tips.html", shadowWebView(requested).getLastLoadedUrl());
        }
    }

    /** The intent that a link starts, or null where the link stays in the WebView. */
    private static Intent follow(Activity page, String url) {
        // The check requires shouldOverrideUrlLoading to return true exactly when an activity was
        // started; peek leaves the intent queued and the URL serves as the failure message. The
        // intent is then taken off the queue so the next call starts clean.
        assertEquals(url, shadowWebView(page).getWebViewClient().shouldOverrideUrlLoading(webView(page), url),
                shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void linksRouteBySchemes() {
        for (String page : PAGES) {
            Activity activity = open(page).get();
            // For the andromo scheme, the host names the screen class under PACKAGE and the path
            // goes into NAVIGATION_PAGE. Both pages must route this link to Custompage438148 with
            // "/tips.html".
            Intent appScreen = follow(activity, "andromo://Custompage438148/tips.html");
            assertEquals(PACKAGE + ".Custompage438148", appScreen.getComponent().getClassName());
            assertEquals("/tips.html", appScreen.getStringExtra(PACKAGE + ".NAVIGATION_PAGE"));

            // tel links open the dialer with the URI unchanged, smsto uses SENDTO, and sms uses
            // VIEW.
            Intent dial = follow(activity, "tel:5550100");
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:5550100", dial.getDataString());
            assertEquals(Intent.ACTION_SENDTO, follow(activity, "smsto:5550100").getAction());
            assertEquals(Intent.ACTION_VIEW, follow(activity, "sms:5550100").getAction());
            // Each of these schemes is handed to ACTION_VIEW with its data string unchanged.
            for (String link : new String[] { "mailto:a@example.com", "geo:0,0", "market://details?id=x", "vnd.youtube:abc" }) {
                Intent intent = follow(activity, link);
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals(link, intent.getDataString());
            }
            assertEquals("vnd.youtube:abc", follow(activity, "about:blank").getDataString());
            // An ordinary web link stays in the WebView: the client returns false and nothing is
            // started.
            assertNull(follow(activity, "https://example.com/"));
        }
    }

    @Test
    public void failedLinksShowToasts() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for any intent
        // that no activity resolves, as on a device without such apps. The screen must still
        // return true and explain the failure in a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (String page : PAGES) {
            Activity activity = open(page).get();
            WebViewClient client = shadowWebView(activity).getWebViewClient();
            assertTrue(client.shouldOverrideUrlLoading(webView(activity), "andromo://NoSuchScreen/x.html"));
            assertEquals("Failed to open andromo://NoSuchScreen/x.html", ShadowToast.getTextOfLatestToast());
            assertTrue(client.shouldOverrideUrlLoading(webView(activity), "mailto:a@example.com"));
            assertEquals("No email app is set up", ShadowToast.getTextOfLatestToast());
            assertTrue(client.shouldOverrideUrlLoading(webView(activity), "tel:5550100"));
            assertEquals("No dialer is available", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The refresh menu item's expanded action view is the loading spinner that these tests check.
     */
    private static MenuItem refreshItem(Activity page) {
        return ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.refresh);
    }

    @Test
    public void refreshShowsSpinnerWhileLoadingAndReloadsCurrentPage() {
        for (String page : PAGES) {
            Activity activity = open(page).get();
            WebViewClient client = shadowWebView(activity).getWebViewClient();
            // Calling the client's callbacks directly runs the screen's loading logic:
            // onPageStarted expands the refresh item and onPageFinished collapses it.
            client.onPageStarted(webView(activity), "https://example.com/a", null);
            assertTrue(refreshItem(activity).isActionViewExpanded());
            client.onPageFinished(webView(activity), "https://example.com/a");
            assertFalse(refreshItem(activity).isActionViewExpanded());

            // After about:blank is loaded, refresh can only pass by reloading the page the client
            // last saw start, not whatever the WebView last loaded.
            webView(activity).loadUrl("about:blank");
            assertTrue(shadowOf(activity).clickMenuItem(R.id.refresh));
            assertEquals("https://example.com/a", shadowWebView(activity).getLastLoadedUrl());
        }
    }

    @Test
    public void connectionErrorBlanksPageAndRetryReloadsIt() {
        for (String page : PAGES) {
            Activity activity = open(page).get();
            WebViewClient client = shadowWebView(activity).getWebViewClient();
            client.onPageStarted(webView(activity), "https://example.com/a", null);
            // An error for a URL other than the one being loaded, such as a stylesheet, must leave
            // the page alone. The last load stays the URL in the page's _webview_content string.
            client.onReceivedError(webView(activity), WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.com/other.css");
            assertEquals(string(page + "_webview_content"), shadowWebView(activity).getLastLoadedUrl());

            // An error for the page's own URL blanks the WebView and shows an AlertDialog. Its
            // title is read through appcompat's alertTitle view. Idling the main looper after the
            // positive click runs whatever the click queued, which must reload the failed URL.
            client.onReceivedError(webView(activity), WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.com/a");
            assertEquals("about:blank", shadowWebView(activity).getLastLoadedUrl());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("No Internet connection",
                    ((android.widget.TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("https://example.com/a", shadowWebView(activity).getLastLoadedUrl());
        }
    }

    @Test
    public void backWalksHistoryBeforeLeaving() {
        for (String page : PAGES) {
            Activity activity = open(page).get();
            // While the WebView reports history, onKeyDown for back must call goBack, which the
            // shadow counts, and consume the key without finishing.
            shadowWebView(activity).setCanGoBack(true);
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals(1, shadowWebView(activity).getGoBackInvocations());
            assertFalse(activity.isFinishing());

            shadowWebView(activity).setCanGoBack(false);
            // With no history, both the down and up events are dispatched because Activity's
            // default back handling tracks the down event and acts on the up event.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void downloadOpensInAppForItsTypeElseAsLink() {
        for (String page : PAGES) {
            Activity activity = open(page).get();
            // A download whose MIME type some app can open starts an intent carrying that type.
            shadowWebView(activity).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "", "", "application/pdf", 1);
            assertEquals("application/pdf", shadowOf(activity).getNextStartedActivity().getType());

            // After StoreLinkTest.browserOnly(), the same download must fall back to a plain link:
            // the data is the URL and no type is set. checkActivities is switched off again before
            // the next page's pass.
            StoreLinkTest.browserOnly();
            shadowWebView(activity).getDownloadListener().onDownloadStart("https://example.com/a.pdf", "", "", "application/pdf", 1);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("https://example.com/a.pdf", started.getDataString());
            assertNull(started.getType());
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }

    @Test
    public void locationPromptIsDeniedAtOnce() {
        for (String page : PAGES) {
            Activity activity = open(page).get();
            // The array lets the anonymous callback write a result. Starting at true makes the
            // test fail both when the prompt is allowed and when invoke is never called during the
            // prompt.
            final boolean[] answer = { true };
            shadowWebView(activity).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
                    new GeolocationPermissions.Callback() {
                        @Override
                        public void invoke(String origin, boolean allow, boolean retain) {
                            answer[0] = allow;
                        }
                    });
            assertFalse(answer[0]);
        }
    }

    @Test
    public void upReturnsToTheLauncher() {
        for (String page : PAGES) {
            Activity activity = open(page).get();
            // android.R.id.home is the toolbar's Up button. It must start the Dashboard and finish
            // the page.
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            Intent parent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PACKAGE + ".Dashboard", parent.getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void screenIsLoggedForAnalyticsAndShowsNoAd() {
        for (String page : PAGES) {
            ShadowLog.clear();
            Activity activity = open(page).get();
            assertEquals(View.GONE, activity.findViewById(R.id.contentAdLayout).getVisibility());
            // The title entry is read at index 1, so exactly one Analytics entry must come before
            // it since the clear, counting those logged while the launcher opened.
            assertEquals("Custom Page: " + string(page + "_activity_title"), ShadowLog.getLogsForTag("Analytics").get(1).msg);
        }
    }
}
