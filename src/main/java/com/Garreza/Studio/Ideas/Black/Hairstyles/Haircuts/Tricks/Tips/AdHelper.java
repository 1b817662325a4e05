/*
 * Hides a screen's ad layout, because NONE is the only ad type and no ad is ever loaded.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/** Stand-in for the ad service: with no ad network, the only ad type is NONE, which shows no ad. */
public class AdHelper {
    /**
     * Always passes NONE, so any non-null layout ends up GONE.
     */
    public static void loadAd(Activity activity, LinearLayout adLayout) {
        loadAd(activity, adLayout, AdConfig.AdType.NONE);
    }

    public static void loadAd(Activity activity, LinearLayout adLayout, AdConfig.AdType adType) {
        // A null layout is left alone, so a screen without an ad slot can still call this.
        if (adLayout != null && adType == AdConfig.AdType.NONE)
            adLayout.setVisibility(View.GONE);
    }
}
