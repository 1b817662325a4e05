/*
 * Reads two values off the Android context: the app theme from the manifest and the flags of the
 * activity's starting intent.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.app.Activity;
import android.content.Context;

public class ContextHelper {
    /** The theme that the manifest gives the app. */
    public static int getThemeId(Context context) {
        return context.getApplicationInfo().theme;
    }

    /** The flags of the intent that started the activity. */
    public static int getStartFlag(Activity activity) {
        return activity.getIntent().getFlags();
    }
}
