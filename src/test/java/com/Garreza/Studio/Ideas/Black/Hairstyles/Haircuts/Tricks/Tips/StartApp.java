/*
 * Launches the Dashboard under Robolectric, prints the text of every shown TextView and renders
 * the window into a PNG, as a look at the start screen.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app's launcher as a phone would, prints the texts on its screen and writes its window to target/StartApp.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        View window = Robolectric.setupActivity(Dashboard.class).getWindow().getDecorView();
        printTexts(window);

        // The bitmap takes the laid-out size of the decor view, so setupActivity must already have
        // measured it.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must exist. Try-with-resources closes the stream even if compress
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/StartApp.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/StartApp.png");
    }

    private static void printTexts(View view) {
        // isShown skips text in hidden views and in views under hidden parents.
        if (view instanceof TextView && view.isShown())
            System.out.println(((TextView) view).getText());
        // Recurses depth first; for a view that is not a ViewGroup, the instanceof check ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            printTexts(((ViewGroup) view).getChildAt(i));
    }
}
