package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/** Opens links: the app's own screens, other apps and the store pages. */
public class IntentHelper {
    private static final String DETAILS_PREFIX = "details?id=";

    /** Starts the screen that an andromo://ClassName/path link names, with the path as its page; false when the app has no such screen. */
    public static boolean openAppUri(Activity activity, Uri uri) {
        Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + uri.getHost());
        if (activity.getPackageManager().resolveActivity(intent, 0) == null)
            return false;

        // The path travels as an extra, for the started screen to read as its page.
        intent.putExtra("com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips.NAVIGATION_PAGE", uri.getPath());
        activity.startActivity(intent);
        return true;
    }

    /** Views the URL in another app; throws ActivityNotFoundException when none can. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Views the URI, or the fallback URI where no app can open the first. */
    public static void openUri(Context context, String uri, String fallbackUri) {
        try {
            // Only ActivityNotFoundException leads to the fallback. If the fallback has no handler
            // either, that exception goes on to the caller.
            openUrl(context, uri);
        } catch (ActivityNotFoundException e) {
            openUrl(context, fallbackUri);
        }
    }

    public static Intent createSmsIntent(Uri uri, String scheme) {
        // smsto links are sent with ACTION_SENDTO; every other scheme is only viewed.
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }

    /** An Amazon device, told by its manufacturer, takes its apps from the Amazon Appstore. */
    public static boolean isAmazon() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** A Huawei device, told by its manufacturer, takes its apps from the alternate store (AppGallery). */
    public static boolean isAlternateStore() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The Amazon id for a details?id=PKG suffix, android?p=PKG; empty for any other suffix. */
    public static String getAmazonId(String linkSuffix) {
        // Example: details?id=com.x becomes android?p=com.x. Any other suffix, such as a
        // developer?id= page, gets no Amazon id.
        return linkSuffix.startsWith(DETAILS_PREFIX) ? "android?p=" + linkSuffix.substring(DETAILS_PREFIX.length()) : "";
    }

    /** The alternate store's link for a details?id=PKG suffix; null for any other suffix. */
    public static String getAlternateId(Context context, String linkSuffix) {
        if (!linkSuffix.startsWith(DETAILS_PREFIX))
            return null;
        // The package name after details?id= fills the string resource's format argument.
        return context.getString(R.string.alternate_store_link, linkSuffix.substring(DETAILS_PREFIX.length()));
    }
}
