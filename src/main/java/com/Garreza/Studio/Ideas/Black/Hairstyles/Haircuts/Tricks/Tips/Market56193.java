/*
 * Opens the store page named by the Market56193_sublink resource string. It tries Amazon, then an
 * alternate store, then Google Play, in that order. Each branch gives IntentHelper.openUri an app
 * URI and a web address.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.content.Context;
import android.widget.Toast;

public class Market56193 {

    public void runIntent(Context context) {
        Context appContext = context.getApplicationContext();
        // The resource is resolved via the application context, while the toast and openUri use
        // the caller's context.
        String linkSuffix = appContext.getResources().getString(R.string.Market56193_sublink);

        if (IntentHelper.isAmazon()) {
            String appName = IntentHelper.getAmazonId(linkSuffix);
            // When the Amazon id comes back empty there is no link to build, so the user gets a
            // short toast.
            if (appName.length() > 0) {
                IntentHelper.openUri(context, "amzn://apps/" + appName, "http://www.amazon.com/gp/mas/dl/" + appName);
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else if (IntentHelper.isAlternateStore()) {
            String link = IntentHelper.getAlternateId(context, linkSuffix);
            // A null or empty alternate link is skipped silently.
            if (link != null && !link.equals("")) {
                IntentHelper.openUri(context, link, link);
            }
        } else {
            String link;
            if (linkSuffix.startsWith("details?") || linkSuffix.startsWith("developer?")) {
                link = "http://play.google.com/store/apps/";
            } else if (linkSuffix.startsWith("dev?")) {
                link = "https://play.google.com/store/apps/";
            } else {
                link = "http://play.google.com/store/";
            }
            IntentHelper.openUri(context, "market://" + linkSuffix, link + linkSuffix);
        }
    }
}
