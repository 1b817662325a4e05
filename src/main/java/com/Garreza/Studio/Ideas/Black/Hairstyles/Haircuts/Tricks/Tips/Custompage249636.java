/*
 * Shows one WebView screen whose first page is a bundled asset named by an intent extra, else the
 * saved WebView state, else a start URL from resources. PageWebViewClient.handleUrlLoad decides
 * for each link, by its scheme, whether the WebView loads it or another app gets it. It records
 * the latest target in lastUrl so that a later about:blank load can re-send or reload it. Load
 * failures of the current page blank the view and, while the activity is resumed, offer a retry
 * dialog. PageChromeClient keeps a geolocation prompt pending in geoCallback and geoOrigin until
 * onRequestPermissionsResult answers request code 1, and the refresh menu item follows the
 * pageLoading flag set by page start and finish events.
 */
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

public class Custompage249636 extends AndromoActivity {

    // Set this to true to enable usage of GPS location in your web pages
    private boolean geolocationEnabled = false;

	// This is the string value that will be used for logging this activity for analytics
    // For this activity, the type shown would be "Custom Page"
    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

    // Set this to false to disable zoom controls in your web pages
	private boolean zoomEnabled = true;

    /**
     * Last URL that started loading other than about:blank; refresh and retry reload it, and
     * showConnectionErrorDialog compares failures against it.
     */
    private String currentUrl;
    /**
     * True between onPageStarted and onPageFinished; refreshMenuItemState reads it to show or hide
     * the loading state.
     */
    private boolean pageLoading = false;
    MenuItem refreshMenuItem;
    /**
     * True only between onResume and onPause, so the connection error dialog is never shown while
     * the activity is in the background.
     */
    private boolean resumed;
    WebView webView;

    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
    /**
     * Holds a geolocation prompt that is waiting on the runtime permission result; it is set
     * together with geoOrigin and cleared once answered.
     */
    private GeolocationPermissions.Callback geoCallback = null;
    private String geoOrigin = null;

    private final class PageChromeClient extends WebChromeClient {

        @Override
        public void onExceededDatabaseQuota(String url,
                                            String databaseIdentifier, long currentQuota,
                                            long estimatedSize, long totalUsedQuota,
                                            WebStorage.QuotaUpdater quotaUpdater) {
            // Grants double the page's estimate, so a database estimated at 5 MB gets a 10 MB
            // quota.
            quotaUpdater.updateQuota(2*estimatedSize);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The third invoke argument is false, so the WebView does not remember this refusal
            // and asks again on the next prompt.
            if (!geolocationEnabled) {
                callback.invoke(origin, false, false);
                return;
            }

            // Allows the prompt only when both fine and coarse location are already granted.
            if ((ContextCompat.checkSelfPermission(Custompage249636.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(Custompage249636.this,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                callback.invoke(origin, true, false);
            } else {
                // Kept in fields because the permission answer arrives later in
                // onRequestPermissionsResult, not in this call.
                geoCallback = callback;
                geoOrigin = origin;

                // A rationale dialog is shown first if the system says either permission needs an
                // explanation.
                if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage249636.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(Custompage249636.this, Manifest.permission.ACCESS_COARSE_LOCATION))
                {
                    String alertMessage = getString(R.string.location_permission_request);

                    DialogInterface.OnClickListener geoLocationPermissionOptionListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // OK starts the real permission request, and its result comes
                                    // back to onRequestPermissionsResult with code 1.
                                    ActivityCompat.requestPermissions(Custompage249636.this, locationPermissions, 1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Cancel refuses the prompt at once, so no permission request
                                    // is made.
                                    geoCallback.invoke(geoOrigin, false, false);
                                    break;
                            }
                        }
                    };

                    new AlertDialog.Builder(Custompage249636.this)
                        .setMessage(alertMessage)
                        .setPositiveButton(android.R.string.ok, geoLocationPermissionOptionListener)
                        .setNegativeButton(android.R.string.cancel, geoLocationPermissionOptionListener)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog without a button also refuses, so the web
                                // page is not left waiting for an answer.
                                geoCallback.invoke(geoOrigin, false, false);
                            }
                        })
                        .create()
                        .show();
                } else {
                    // No explanation is needed, so the permission request goes out directly.
                    ActivityCompat.requestPermissions(Custompage249636.this, locationPermissions, 1);
                }
            }
        }
    }

    private final class PageWebViewClient extends WebViewClient {
        /**
         * Starts empty; every branch that sends a link elsewhere or lets the WebView load it
         * updates this, so the about:blank branch can replay the last target.
         */
        String lastUrl = "";

        /**
         * Returns true when the WebView must not load the URI itself (another app handles it, or
         * it was re-sent) and false to let the WebView load it. The order of checks matters: app
         * URIs and tel come before the externalAppsOnly branch.
         */
        private boolean handleUrlLoad(WebView view, Uri uri) {
            String scheme = uri.getScheme();
            String uriString = uri.toString();

            // An app URI is consumed whether or not it opens; on failure a toast names the URI.
            if (UriUtils.isAppUri(uri)) {
                if (!IntentHelper.openAppUri(Custompage249636.this, uri)) {
                    Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.failed_to_open_url,
                                    UriUtils.toDisplayString(uri)),
                            Toast.LENGTH_SHORT).show();
                }

                lastUrl = uri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // A tel link is turned into a dial URI and opened with ACTION_DIAL, so the dialer
                // shows the number without placing the call.
                launchIntentWithFallback(Intent.ACTION_DIAL,
                        SchemeIntents.prepare(UriUtils.toDialUri(uri), 5432),
                        R.string.dialer_not_available);
                return true;
            } else if (!externalAppsOnly
                    && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                // Reached only when externalAppsOnly is false; otherwise sms and smsto links go to
                // the externalAppsOnly branch below.
                launchExternalUri(SchemeIntents.prepare(uri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW,
                        SchemeIntents.prepare(uri, 5418),
                        R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW,
                        SchemeIntents.prepare(uri, 5418),
                        R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW,
                        SchemeIntents.prepare(uri, 5432),
                        R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntentWithFallback(Intent.ACTION_VIEW,
                        SchemeIntents.prepare(uri, 5383),
                        R.string.no_app_found_to_open_url);
                return true;
            } else if (externalAppsOnly) {
                // With externalAppsOnly set, local URIs still load in the WebView, and every other
                // URI is converted and opened outside the app.
                Uri newUri = null;
                String newUriStr = null;
                try {
                    if (UriUtils.isLocalUri(uri)) {
                        lastUrl = uriString;
                        return false;
                    }
                    newUri = SchemeIntents.toExternalUri(uri);
                    newUriStr = newUri.toString();
                    try {
                        // A missing handler app only shows a toast; the link still counts as
                        // handled.
                        IntentHelper.openUrl(view.getContext(), newUriStr);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(),
                                R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                    }

                    lastUrl = newUriStr;
                    return true;
                } catch (Exception e) {
                    // Fall through and report the failure below
                }
                // Any other failure is reported here. A local URI and a URI that failed conversion
                // only get a toast, while a converted URI also becomes lastUrl. All three cases
                // return true, so the WebView never loads the link itself.
                if (UriUtils.isLocalUri(uri)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.shortenForDisplay(UriUtils.toDisplayString(uri))), Toast.LENGTH_SHORT).show();
                } else if (newUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(newUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = newUriStr;
                    return true;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = uriString;
                return true;
            } else if ("file:///android_asset/webkit/"
                    .equals(uriString)) {
                // This asset URL loads in place and, unlike other WebView loads, leaves lastUrl
                // unchanged.
                return false;
            } else if ("about:blank".equalsIgnoreCase(uriString)) {
                // Re-dispatch the last URL if it used one of the handled schemes, otherwise reload it
                Uri lastUri = Uri.parse(lastUrl);
                // For example, if lastUrl is "tel:555" the dial intent is sent again; if it is a
                // web address, the WebView reloads that address instead of the blank page.
                boolean useLastUrl = false;
                if (lastUri != null) {
                    String lastScheme = lastUri.getScheme();
                    if ("andromo".equals(lastScheme) ||
                            "tel".equals(lastScheme) ||
                            "mailto".equals(lastScheme) ||
                            "geo".equals(lastScheme) ||
                            "market".equals(lastScheme) ||
                            "vnd.youtube".equals(lastScheme) ||
                            "sms".equals(lastScheme) ||
                            "smsto".equals(lastScheme)) {
                        useLastUrl = true;
                    }
                }

                if (useLastUrl) {
                    // The recursive call's result is ignored, and the blank load is always
                    // blocked.
                    handleUrlLoad(view, lastUri);
                    return true;
                } else {
                    view.loadUrl(lastUrl);
                    return true;
                }
            } else {
                // Ordinary links such as http and https load in the WebView and are recorded as
                // the last URL.
                lastUrl = uriString;
                return false;
            }
        }

        private boolean launchIntentWithFallback(String action, Uri uri,
                                                 int fallbackStringId) {
            // Recorded before the launch so that a later about:blank load can send the same intent
            // again, even if this launch fails.
            lastUrl = uri.toString();
            try {
                Intent intent = new Intent(action, uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                // A fallback id of 0 suppresses the toast when no activity can take the intent.
                if (fallbackStringId != 0) {
                    Toast.makeText(getApplicationContext(), fallbackStringId,
                            Toast.LENGTH_SHORT).show();
                }
            }

            return false;
        }

        private boolean launchExternalUri(Uri uri, String scheme) {
            lastUrl = uri.toString();
            try {
                // The SMS intent is built from both the URI and its scheme, so sms and smsto links
                // keep their own form.
                Intent intent = IntentHelper.createSmsIntent(uri, scheme);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT)
                        .show();
            }

            return false;
        }

        private void showConnectionErrorDialog(final WebView view,
                                               String failingUrl) {
            // Only failures of the current page count; the newer onReceivedError overload also
            // reports failing subresources, and this comparison keeps those from blanking the
            // page.
            if (currentUrl != null && currentUrl.equals(failingUrl)) {
                // Replaces the error page with a blank one; onPageStarted does not store
                // about:blank, so currentUrl still names the failed page for retry.
                view.loadUrl("about:blank");

                // The blank page is still loaded while paused, but the dialog is skipped because
                // the activity is not in the foreground.
                if (!resumed) {
                    return;
                }

                // A dialog is not shown on an activity that is finishing, since its window is
                // going away.
                if (!isFinishing()) {
                    AlertDialog.Builder dlg = new AlertDialog.Builder(Custompage249636.this);
                    dlg.setTitle("No Internet connection");
                    dlg.setMessage("Please check your connection and try again.");
                    dlg.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            if (currentUrl != null) {
                                // Retry reloads the page that failed, because currentUrl was not
                                // overwritten by the blank page.
                                view.loadUrl(currentUrl);
                            }
                        }
                    });
                    dlg.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    // Canceled.
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog dialog = dlg.create();
                    dialog.show();
                }
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!url.equals("about:blank")) {
                // About:blank is skipped so that refresh and retry go back to the real page rather
                // than the blank error page.
                currentUrl = url;
            }

            // Marks loading and updates the refresh item at once, so the loading state shows while
            // the page loads.
            pageLoading = true;
            refreshMenuItemState();
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // The older error callback, with the failing URL given as a string.
            showConnectionErrorDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // The newer callback gives the request, so its URL is turned into a string for the
            // same check.
            showConnectionErrorDialog(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // The default handling cancels a load whose certificate fails.
            super.onReceivedSslError(view, handler, error);
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(
                WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {
            // Both shouldOverrideUrlLoading overloads route to handleUrlLoad, so scheme handling
            // is the same on old and new platform levels.
            return handleUrlLoad(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty or null URL is blocked outright, and lastUrl is set to that value.
            if (url == null || url.equals("")) {
                lastUrl = url;
                return true;
            }

            Uri uri = Uri.parse(url);
            return handleUrlLoad(view, uri);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoading = false;
            refreshMenuItemState();

            // Writes cookies from memory to storage after each finished page.
            CookieSyncManager.getInstance().sync();

            if (url.equals("about:blank")) {
                // Clears the whole back and forward list after a blank page, so Back then leaves
                // the activity instead of stepping through older pages.
                view.clearHistory();
            }
        }

    }

    /**
     * -1 means not yet read; onCreate fetches it once from ContextHelper.
     */
    int startFlag = -1;

    private int savedIndex = -1;

    /**
     * When true, handleUrlLoad opens every non-local link in another app instead of the WebView.
     */
    private boolean externalAppsOnly = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read only if still -1, so the value is fetched once per activity instance.
        if (startFlag == -1) {
            startFlag = ContextHelper.getStartFlag(this);
        }

        setToolbarTitle(R.string.Custompage249636_activity_title);

        // Must run before the CookieSyncManager.getInstance calls in onResume, onPause and
        // onPageFinished.
        CookieSyncManager.createInstance(this);

        webView = findViewById(R.id.webView1);

        // The chrome client is set before geolocation is enabled, so it is ready to answer
        // location prompts.
        webView.setWebChromeClient(new PageChromeClient());
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new PageWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Database files go under this app's own data directory, built from the package name.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        // Mixed-content mode and third-party cookie settings exist only from Lollipop on, so older
        // devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);

        // The on-screen zoom buttons stay hidden; pinch zoom still follows zoomEnabled.
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        // A download is offered to any app that views its URL and MIME type; if none exists,
        // IntentHelper.openUrl is tried with the same URL.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    IntentHelper.openUrl(webView.getContext(), url);
                }
            }
        });

        String pageRelativeUri = "";
        Intent intent = getIntent();
        if (intent != null) {
            pageRelativeUri = intent.getStringExtra("com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips.NAVIGATION_PAGE");
        }

        if ((pageRelativeUri != null) && (!pageRelativeUri.equals(""))) {
            String pageAssetUrl = "file:///android_asset/Custompage249636" + pageRelativeUri;
            webView.loadUrl(pageAssetUrl);
        } else {
            if (savedInstanceState != null) {
                // Saved WebView state is restored only when no page was requested; it comes from
                // onSaveInstanceState.
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage249636_webview_content));
            }
        }

        // The same ad call runs again in onDelayedAdLoad.
        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdType.NONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        // The menu can be created after a page has already started loading, so its state is synced
        // here instead of waiting for the next page event.
        this.refreshMenuItem = menu.findItem(R.id.refresh);
        if (pageLoading) {
            refreshMenuItemState();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout), AdConfig.AdType.NONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Back steps through WebView history first and reaches the activity only when no
            // history is left.
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            if (this.webView != null) {
                // Reloading currentUrl rather than calling reload means a refresh after an error
                // loads the real page instead of the blank one.
                if (this.currentUrl != null) {
                    this.webView.loadUrl(this.currentUrl);
                } else {
                    this.webView.reload();
                }
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Calls a no-argument WebView method by name, ignoring it if unavailable
    private void invokeWebViewMethod(String methodName) {
        if (this.webView != null) {
            Method method;
            try {
                // The method is looked up by name at runtime; a missing method or a failed call is
                // swallowed and has no effect.
                method = WebView.class.getMethod(methodName);
                method.invoke(this.webView);
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses the WebView and cookie syncing together; resumed turns false, so later load
        // errors show no dialog.
        invokeWebViewMethod("onPause");

        CookieSyncManager.getInstance().stopSync();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Answers only when a geolocation prompt is waiting; otherwise the result is
                // passed to super.
                if (geoCallback != null && geoOrigin != null) {
                    // If request is cancelled, the result arrays are empty.
                    boolean locationGranted = false;
                    // Location is granted only if every result is granted: {GRANTED, DENIED} gives
                    // false, and an empty array from a cancelled request also gives false.
                    if (grantResults.length > 0) {
                        for (int grantResult : grantResults) {
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                locationGranted = false;
                                break;
                            } else {
                                locationGranted = true;
                            }
                        }
                    }

                    geoCallback.invoke(geoOrigin, locationGranted, false);

                    // Cleared so that a later result cannot answer a callback that was already
                    // used.
                    geoCallback = null;
                    geoOrigin = null;
                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            } break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView and cookie syncing, reversing onPause, and turns resumed back on so
        // error dialogs can show again.
        invokeWebViewMethod("onResume");

        CookieSyncManager.getInstance().startSync();
        this.resumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate, which is used when no navigation page extra is
        // given.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * One static checker is shared by all instances; isParentReachable uses it.
     */
    private static AndromoActivity.ReachabilityChecker parentHelper = new AndromoActivity.ReachabilityChecker();


    // Switches the refresh menu item between its loading and idle states
    protected final void refreshMenuItemState() {
        // Null until onCreateOptionsMenu runs; page events before then change only pageLoading.
        if (refreshMenuItem != null) {
            if (this.pageLoading) {
                // An expanded action view marks the page as loading, and collapsing it marks the
                // page as idle.
                MenuItemCompat.expandActionView(this.refreshMenuItem);
            } else {
                MenuItemCompat.collapseActionView(this.refreshMenuItem);
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Custompage249636_activity_title);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return parentHelper.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void setContentView() {
        // Uses the layout that holds webView1 and contentAdLayout, which onCreate finds by id.
        setContentView(R.layout.webview_main);
    }
}
