package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.net.Uri;

/** Readies the links that the pages hand to other apps. */
public class SchemeIntents {
    /** The number is not read; the URI goes on as it is. */
    public static Uri prepare(Uri uri, int number) {
        return uri;
    }

    /** A link without a scheme becomes an http:// one, which another app can open. */
    public static Uri toExternalUri(Uri uri) {
        return uri.getScheme() == null ? Uri.parse("http://" + uri) : uri;
    }
}
