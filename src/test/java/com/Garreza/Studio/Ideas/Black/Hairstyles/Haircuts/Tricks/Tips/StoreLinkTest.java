/*
 * Taps each store-link button on a fresh Dashboard and reads the data URI of the next started
 * activity. It runs first with the default setup and then with only a browser registered, for a
 * plain device, an Amazon device and an alternate-store device.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** Each store link, tapped on the launcher, in the branch that the device calls for. */
@RunWith(RobolectricTestRunner.class)
public class StoreLinkTest {
    private static final String PACKAGE = "com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips";

    /** The URI that tapping the store link opens, or null when it opens none. */
    private static String tap(String market) {
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        View root = dashboard.findViewById(R.id.toolbar).getRootView();
        root.findViewWithTag(market).performClick();
        // No started activity means the tap opened nothing, which is reported as null.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    /** A device whose only app for views is a browser. */
    static void browserOnly() {
        // checkActivities makes startActivity throw ActivityNotFoundException for any intent that
        // nothing resolves. The market: and amzn: links then fail and the web fallback is taken.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A browser component registered only by this test; it accepts just http and https views.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("http");
        links.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, links);
    }

    @Test
    public void playLinksOpenTheStoreAppElseTheWebPage() {
        // Before browserOnly(), intents that nothing resolves still start, so the market: link
        // itself is recorded.
        assertEquals("market://details?id=" + PACKAGE, tap("Market56193"));
        assertEquals("market://developer?id=Garreza+Studio", tap("Market257306"));
        browserOnly();
        assertEquals("http://play.google.com/store/apps/details?id=" + PACKAGE, tap("Market56193"));
        assertEquals("http://play.google.com/store/apps/developer?id=Garreza+Studio", tap("Market257306"));
    }

    @Test
    public void amazonDeviceOpensAmazonOrToastsWithoutAnAmazonId() {
        // ShadowBuild changes Build.MANUFACTURER, which isAmazon() reads.
        ShadowBuild.setManufacturer("Amazon");
        assertEquals("amzn://apps/android?p=" + PACKAGE, tap("Market56193"));
        browserOnly();
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=" + PACKAGE, tap("Market56193"));
        // A developer link has no Amazon id, so nothing starts and a toast reports it.
        assertNull(tap("Market257306"));
        assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alternateStoreDeviceOpensItsLinkOrNothing() {
        ShadowBuild.setManufacturer("HUAWEI");
        assertEquals("appmarket://details?id=" + PACKAGE, tap("Market56193"));
        // Here the developer link opens nothing, and unlike on the Amazon device no toast is shown
        // either.
        assertNull(tap("Market257306"));
        assertNull(ShadowToast.getLatestToast());
    }
}
