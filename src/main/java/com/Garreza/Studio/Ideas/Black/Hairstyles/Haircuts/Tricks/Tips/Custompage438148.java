package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Web page view with custom UI */
public class Custompage438148 extends AndromoActivity {

    /**
     * A value of -1 means the theme has not been read yet, so onCreate only looks it up when
     * nothing has set it before.
     */
    int themeId = -1;

    WebView webView;
    MenuItem refreshItem;

    private String currentUrl;
    private boolean resumed;
    private int savedIndex = -1;
    private boolean externalLinksMode = false;
    private boolean pageLoading = false;
    /**
     * While this is false, the chrome client refuses every geolocation prompt and the WebView
     * setting is never switched on.
     */
    private boolean geolocationEnabled = false;
    private boolean zoomEnabled = true;
    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult checks for.
     */
    private static String[] locationPermissions = {
                               Manifest.permission.ACCESS_FINE_LOCATION,
                               Manifest.permission.ACCESS_COARSE_LOCATION };
    private static AndromoActivity.ReachabilityChecker reachabilityChecker = new AndromoActivity.ReachabilityChecker();
    /**
     * The callback and origin are kept only while an Android permission request for a page is
     * pending; both are cleared once the page gets its answer.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    /** Invoke WebView method(s), if available */
    private void invokeWebViewMethod(String methodName) {
        // Only no-argument WebView methods can be invoked here. A method that is absent or throws
        // is ignored silently, so a failed pause or resume never reaches the caller.
        if (webView != null) {
            try {
                Method method = WebView.class.getMethod(methodName);
                method.invoke(webView);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) { }
        }
    }

    /** Start the refresh animation on the menu item, if we have it */
    protected final void startRefreshAnimation() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }

    /** Get the activity title to be used for analytics */
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage438148_activity_title);
    }

    /** Get the activity type to be used for analytics */
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    /** Are we using a custom style for the window header? */
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    /** What is the list of classes in the navigation hierarchy for the parent activity? */
    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    /** Is the parent of this activity reachable? */
    @Override
    protected boolean isParentReachable() {
        // Use our helper function to check the parent activity's reachability
        return reachabilityChecker.isReachable(this, "material");
    }

    /** Does this activity display a toolbar? */
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /** Processing when back button is pressed */
    @Override
    public void onBackPressed() {
        // Standard back processing
        super.onBackPressed();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Call parent method
        super.onCreate(savedInstanceState);

        // Get the theme we're currently using from our context helper
        if (themeId == -1) {
            // Only filled in when nothing set themeId before onCreate.
            themeId = ContextHelper.getThemeId(this);
        }

        // Set the activity title to be used in the action bar
        setToolbarTitle(R.string.Custompage438148_activity_title);

        // Initialize the cookie sync manager
        CookieSyncManager.createInstance(this);

        // Get the HTML content view
        webView = findViewById(R.id.webView1);

        // Use custom web chrome client to handle permissions
        webView.setWebChromeClient(new PermissionWebChromeClient());

        // If enabled, allow JavaScript to use Geolocation
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }

        // Use custom web view client to override URL loading
        webView.setWebViewClient(new NavigationWebViewClient());

        // Enable JavaScript in case the user's HTML includes it
        webView.getSettings().setJavaScriptEnabled(true);

        // Enable Javascript windows.open(...) processing
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Enable light touch
        webView.getSettings().setLightTouchEnabled(true);

        // Enable database
        webView.getSettings().setDatabaseEnabled(true);

        // The storage path is built from the package name, so each app keeps its own WebView
        // database folder.
        String databasePath = "/data/data/"+ getPackageName() +"/databases/";
        webView.getSettings().setDatabasePath(databasePath);

        // Enable DOM Storage
        webView.getSettings().setDomStorageEnabled(true);

        // Allow both HTTP and HTTPS content in HTML page if Android 5.0 or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allow both HTTP and HTTPS content in HTML page
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

            // Allow cookies from 3rd party sites
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Enable plugins if Android 2.2 or above
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        // Check if zooming is enabled
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        // When zoom is enabled, pinch zoom works but the on-screen zoom buttons stay hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // Add downloads listener
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Launch intent for URL
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The MIME type comes from the server response, so the chosen app depends on what
                // the server sends.
                i.setDataAndType(Uri.parse(url), mimetype);

                try {
                    Custompage438148.this.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // No app handles this type, so hand the URL to the intent helper instead
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }

        });

        // Check if we were passed a URL in our activity's starting intent
        String pageUrl = "";
        Intent intent = getIntent();
        if (intent != null) {
            pageUrl = intent.getStringExtra("com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips.NAVIGATION_PAGE");
        }

        // An empty extra counts as no extra. A passed page takes precedence over saved state,
        // which takes precedence over the default content.
        if (pageUrl != null && !pageUrl.equals("")) {
            // Load the HTML content based on passed URL
            String htmlUrl = "file:///android_asset/Custompage438148"+ pageUrl;
            webView.loadUrl(htmlUrl);
        } else if (savedInstanceState != null) {
            // Restore WebView state
            webView.restoreState(savedInstanceState);
        } else {
            // Load the HTML content based on URL in properties
            webView.loadUrl(getString(R.string.Custompage438148_webview_content));
        }

        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdType.NONE);
    }

    /** Called to create the options menu */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Add the "Refresh" button
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // Save a reference to the "Refresh" option
        refreshItem = menu.findItem(R.id.refresh);

        // If page is currently loading, start the animation on the menu
        if (pageLoading) {
            // The menu may be built after a page has already started loading, so the loading state
            // is checked again here.
            startRefreshAnimation();
        }

        return super.onCreateOptionsMenu(menu);
    }

    /** Called when ads are loaded after a delay */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdType.NONE);
    }

    @Override
    protected void onDestroy() {
        // Call parent method
        super.onDestroy();
    }

    /** Is the user pressing a key? */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and only leaves the activity once the WebView
        // cannot go back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /** Is the user selecting an option menu item? */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.refresh:
                // Force the current web page to get reloaded
                if (webView != null) {
                    // If we know the current URL, reload that URL
                    if (currentUrl != null) {
                        // currentUrl never holds about:blank, so after a connection error the
                        // refresh reloads the page that failed, not the blank page.
                        webView.loadUrl(currentUrl);
                    } else {
                        // Otherwise, reload the currently displayed page
                        webView.reload();
                    }
                }
                return true;
            default:
                // If we didn't handle the menu selection, pass it up to the parent
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /** Called when activity is paused */
    @Override
    protected void onPause() {
        // Call parent method
        super.onPause();

        // Notify the WebView its activity is being paused
        invokeWebViewMethod("onPause");

        // Turn off the cookie sync
        CookieSyncManager.getInstance().stopSync();

        // Remember that the activity is no longer in the foreground
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Make sure we were waiting for permission from the user
        if (requestCode != 1 || geoCallback == null || geoOrigin == null) {
            // Only request code 1 with a stored callback belongs to the geolocation flow; every
            // other result goes to the parent.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // Check if the request was authorized
        boolean authorized = false;
        // An empty result array, as when the request is interrupted, counts as denied. Otherwise
        // every permission must be granted.
        if (grantResults.length > 0) {
            // Check the results for any denied permission(s)
            authorized = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    authorized = false;
                    break;
                }
            }
        }

        // Tell the web page if we got permission or not
        geoCallback.invoke(geoOrigin, authorized, false);
        // The page is answered exactly once, and clearing both fields makes a later result for
        // code 1 go to the parent instead.
        geoCallback = null;
        geoOrigin = null;
    }

    /** Called when activity is resumed */
    @Override
    protected void onResume() {
        // Call parent method
        super.onResume();

        // Notify the WebView its activity is being resumed
        invokeWebViewMethod("onResume");

        // Turn on the cookie sync
        CookieSyncManager.getInstance().startSync();

        // Remember that the activity is in the foreground
        resumed = true;
    }

    /** Save the current page's state */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved back/forward list is restored in onCreate only when no page extra was passed.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        // Call parent method
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Call parent method
        super.onStop();
    }

    /** Set the main content view */
    @Override
    protected void setContentView() {
        setContentView(R.layout.webview_main);
    }

    /** Custom Chrome Client to handle permission requests to access user's resources (e.g. geolocation) */
    private final class PermissionWebChromeClient extends WebChromeClient {

        /** Increase the database quota to handle all included assets */
        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier,
                                            long quota, long estimatedDatabaseSize,
                                            long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Set the quota to twice the size of the data being requested
            quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
        }

        /** Geo-location permission request */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // If geolocation is disabled, reject the request
            if (!geolocationEnabled) {
                // The third argument is false, so the WebView does not remember the answer and
                // asks again on the next request.
                callback.invoke(origin, false, false);
                return;
            }

            // If permission is already granted, no need to bug the user
            if (ContextCompat.checkSelfPermission(Custompage438148.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(Custompage438148.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                callback.invoke(origin, true, false);
                return;
            }

            // Save the callback and origin for when the Android permission request is approved
            geoCallback = callback;
            // These are stored before any dialog or request starts, because the dialog listeners
            // and onRequestPermissionsResult read them later.
            geoOrigin = origin;

            // Check if user previously denied permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage438148.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(Custompage438148.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)) {
                String message = getString(R.string.location_permission_request);

                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int buttonId) {
                        switch (buttonId) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Custompage438148.this,
                                        locationPermissions, 1);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                // Cancel and dismissing the dialog both answer the page with a
                                // denial, so the page never waits without a reply.
                                geoCallback.invoke(geoOrigin, false, false);
                                break;
                        }
                    }
                };

                DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        geoCallback.invoke(geoOrigin, false, false);
                    }
                };

                AlertDialog.Builder builder =
                        new AlertDialog.Builder(
                                Custompage438148.this);
                builder.setMessage(message)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .setOnCancelListener(cancelListener)
                        .create()
                        .show();
                return;
            }

            // Just request the permission
            ActivityCompat.requestPermissions(Custompage438148.this,
                    locationPermissions, 1);
        }

    }

    /** Custom client to handle URL-based actions */
    private final class NavigationWebViewClient extends WebViewClient {

        /** Cache last loaded link so we can pass it along to another java handler if there is a processed "about:blank" */
        String lastUrl = "";

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        /** Called when the page has finished loading */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Called for error pages too, so the loading state also ends when a load fails.
            pageLoading = false;

            // If we have the refreshItem, stop the animation
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }

            // Done loading... sync cookies
            CookieSyncManager.getInstance().sync();

            // Are we at the blank page?
            if (url.equals("about:blank")) {
                // Get rid of the blank page in the history
                view.clearHistory();
            }
        }

        /**
         * Called when the page is starting to load
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Hold on to the URL unless it's the blank page
            if (!url.equals("about:blank")) {
                // about:blank is skipped so the blank page that replaces a failed load does not
                // overwrite the URL that Retry and refresh reload.
                currentUrl = url;
            }

            // We're now in the process of loading a page
            pageLoading = true;

            // Start the refresh animation if we already have the menu item
            startRefreshAnimation();
        }

        private boolean launchIntentOrToast(String action, Uri uri, int failureMessageId) {
            // lastUrl is recorded before the launch attempt, so it is kept even when no app can
            // open the URI.
            lastUrl = uri.toString();

            try {
                Intent intent = new Intent(action, uri);
                Custompage438148.this.startActivity(intent);
                return true;
            } catch (Exception ex) {
                // Tell the user about the app failure
                if (failureMessageId != 0) {
                    // A failure message id of 0 suppresses the toast. Any exception from building
                    // or starting the intent returns false.
                    Toast.makeText(getApplicationContext(), failureMessageId, Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        }

        private boolean launchExternalApp(Uri originalUri, String originalScheme) {
            // Keep track of the last URL
            lastUrl = originalUri.toString();

            try {
                Intent intent = IntentHelper.createSmsIntent(originalUri, originalScheme);

                // Launch the external app
                Custompage438148.this.startActivity(intent);
                return true;
            } catch (Exception e1) {
                // Warn user that no app is available to handle this URL
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        private void showConnectionError(final WebView view, final String url) {
            // Only handle errors for the current page
            if (currentUrl != null && currentUrl.equals(url)) {
                // Clear the web view
                view.loadUrl("about:blank");

                // If the activity is resumed, alert the user that we need a connection
                if (resumed && !isFinishing()) {
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(
                                    Custompage438148.this);

                    builder.setTitle("No Internet connection");
                    builder.setMessage("Please check your connection and try again.");
                    builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // If we still know the current URL, try it again
                            if (currentUrl != null) {
                                // Reload the current URL
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }

        }

        /** Common method to handle all URL overrides */
        private boolean handleUrlOverride(WebView view, Uri uri) {
            // Returning true keeps the WebView from loading the URI, and returning false lets it
            // load normally.
            String scheme = uri.getScheme();
            String url = uri.toString();

            // Internal links are handed to the intent helper
            if (UriUtils.isAppUri(uri)) {
                // Internal URIs are always consumed, even when the helper fails. The user only
                // sees a toast.
                if (!IntentHelper.openAppUri(Custompage438148.this, uri)) {
                    // Warn the user that we can't open the link
                    Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
                            Toast.LENGTH_SHORT)
                            .show();
                }

                // Keep track of the last URL
                lastUrl = uri.toString();
                return true;
            }

            // Phone numbers open the dialer
            if ("tel".equals(scheme))
            {
                // The launch result is ignored; the link is consumed either way.
                launchIntentOrToast(Intent.ACTION_DIAL,
                        SchemeIntents.prepare(UriUtils.toDialUri(uri), 5432),
                        R.string.dialer_not_available);
                return true;
            }

            // If we're not in "external links" mode, check for an SMS URL
            if (!externalLinksMode && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // Launch external app for SMS
                launchExternalApp(
                        SchemeIntents.prepare(uri, 5432), scheme);
                return true;
            }

            // Check for various scheme intent pages
            if ("mailto".equals(scheme)) {
                // Launch an email app
                launchIntentOrToast(
                        Intent.ACTION_VIEW,
                        SchemeIntents.prepare(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            }
            if ("geo".equals(scheme)) {
                // Launch the map
                launchIntentOrToast(Intent.ACTION_VIEW,
                        SchemeIntents.prepare(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            }
            if ("market".equals(scheme)) {
                // Open the market link
                launchIntentOrToast(Intent.ACTION_VIEW,
                        SchemeIntents.prepare(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            }
            if ("vnd.youtube".equals(scheme)) {
                // Launch the YouTube app
                launchIntentOrToast(Intent.ACTION_VIEW,
                        SchemeIntents.prepare(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            }

            // If we're in "external links" mode, pass everything else off to the Intent helper
            if (externalLinksMode) {
                // Declared outside the try so the catch can tell a failed conversion (still null)
                // from a failed launch of the converted URI.
                Uri validatedUri = null;
                String validatedUrl = null;

                try {
                    // Local URLs are left to the web view
                    if (UriUtils.isLocalUri(uri)) {
                        lastUrl = url;
                        // Local links are the only case in this mode that the WebView loads
                        // itself. Every other path returns true.
                        return false;
                    }

                    // Convert the URL to one that can be opened externally
                    validatedUri = SchemeIntents.toExternalUri(uri);
                    validatedUrl = validatedUri.toString();

                    try {
                        IntentHelper.openUrl(
                                view.getContext(),
                                validatedUrl);
                    } catch (ActivityNotFoundException e1) {
                        // Warn user that no app is available to handle this URL
                        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    // Keep track of the last URL
                    lastUrl = validatedUrl;
                    return true;
                } catch (Exception e2) {
                    // Failed to open URL... try to provide helpful information to the user
                    if (UriUtils.isLocalUri(uri)) {
                        // This is a local link
                        Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.failed_to_open_url,
                                    UriUtils.shortenForDisplay(UriUtils.toDisplayString(uri))),
                                Toast.LENGTH_SHORT)
                                .show();
                    } else if (validatedUri != null) {
                        // The converted URL failed to open
                        Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.failed_to_open_url,
                                        UriUtils.toDisplayString(validatedUri)),
                                Toast.LENGTH_SHORT)
                                .show();

                        // Keep track of the last URL
                        lastUrl = validatedUrl;
                        return true;
                    } else {
                        // The URL could not be converted
                        Toast.makeText(
                                getApplicationContext(),
                                getString(R.string.failed_to_open_url,
                                        UriUtils.toDisplayString(uri)),
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                // Keep track of the last URL
                lastUrl = url;
                return true;
            }

            // Let the web view load the webkit asset folder itself
            if ("file:///android_asset/webkit/".equals(url)) {
                // This exact URL loads in place and does not update lastUrl.
                return false;
            }

            // If a blank page is passed into the override handler, process the last URL instead
            if ("about:blank".equalsIgnoreCase(url)) {
                // Parse the last URL into a URI
                Uri lastUri = Uri.parse(lastUrl);

                if (lastUri != null) {
                    // Check for scheme intents that we should handle here
                    scheme = lastUri.getScheme();
                    // "about" is not in this list, so the recursive call below never comes back
                    // into this branch.
                    boolean createIntent =
                            ("andromo".equals(scheme) ||
                                    "tel".equals(scheme) ||
                                    "mailto".equals(scheme) ||
                                    "geo".equals(scheme) ||
                                    "market".equals(scheme) ||
                                    "vnd.youtube".equals(scheme) ||
                                    "sms".equals(scheme) ||
                                    "smsto".equals(scheme));

                    // If this appears to be a scheme intent link, process it as such
                    if (createIntent) {
                        // The nested call's return value is ignored; the blank navigation itself
                        // is always consumed.
                        handleUrlOverride(view, lastUri);
                        return true;
                    }
                }

                // Reload the last URL
                view.loadUrl(lastUrl);
                return true;
            }

            // Keep track of the last URL
            lastUrl = url;

            // Allow the web view to handle the URL
            return false;
        }

        /**
         * Called when the internal WebView is going to be loading a specific URL. This is before
         * the call to onPageStarted.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // On API 24 and above the WebView calls this overload instead of the String one; both
            // go through the same handler.
            return handleUrlOverride(view, request.getUrl());
        }

        /**
         * Called when the internal WebView is going to be loading a specific URL. This is before
         * the call to onPageStarted.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Is the link valid?
            if (url == null || url.equals("")) {
                // A null or empty link is recorded as lastUrl, and returning true cancels the
                // load.
                lastUrl = url;
                return true;
            }

            // Parse the URL into a URI
            Uri uri = Uri.parse(url);
            return handleUrlOverride(view, uri);
        }

        /** Show a connection error when the page fails to load */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Show a message to the user that there's no connection
            showConnectionError(view, failingUrl);
        }

        /** Error handler for newer API levels */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Show a message to the user that there's no connection
            showConnectionError(view, request.getUrl().toString());
        }

        /** Handle SSL errors */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Let the default handling cancel the load
            super.onReceivedSslError(view, handler, error);
        }

        /** Called to intercept a request */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Call the parent
            return super.shouldInterceptRequest(view, url);
        }

    }

}
