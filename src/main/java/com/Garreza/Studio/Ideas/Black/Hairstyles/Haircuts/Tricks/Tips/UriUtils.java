/*
 * Sorts links by scheme and turns them into text for display, or into a dial URI.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.net.Uri;

/** Tells the kinds of links apart and writes them for display. */
public class UriUtils {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    /** An andromo:// link names a screen of this app. */
    public static boolean isAppUri(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    public static boolean isLocalUri(Uri uri) {
        return "file".equals(uri.getScheme());
    }

    public static String toDisplayString(Uri uri) {
        // Percent escapes are decoded for display, so %20 shows as a space.
        return Uri.decode(uri.toString());
    }

    /** A page of the app's assets is shown by its path within them. */
    public static String shortenForDisplay(String url) {
        return url.startsWith(ASSET_PREFIX) ? url.substring(ASSET_PREFIX.length()) : url;
    }

    /** The tel: URI of the number that a tel: or tel:// link holds. */
    public static Uri toDialUri(Uri uri) {
        return Uri.fromParts("tel", uri.getSchemeSpecificPart().replaceFirst("^//", ""), null);
    }
}
