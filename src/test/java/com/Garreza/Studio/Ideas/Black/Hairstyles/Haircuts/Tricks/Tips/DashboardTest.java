/*
 * Runs the launcher under Robolectric with native graphics. It checks that the section buttons
 * open their screens and that the root layout samples texture limits only on a hardware canvas.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The launcher lists the sections and a tap opens each (the store links: StoreLinkTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {
    private static final String PACKAGE = "com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips";

    @Test
    public void tapOnEachSectionOpensIt() {
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        View root = dashboard.findViewById(R.id.toolbar).getRootView();
        // Each tag is the screen's class name, so the started intent must name that class in this
        // package.
        String[] screens = { "Custompage249636", "Custompage438148", "YouTube381507" };
        for (String screen : screens) {
            root.findViewWithTag(screen).performClick();
            assertEquals(PACKAGE + "." + screen, shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void rootSamplesTextureLimitsOnHardwareCanvasOnly() {
        MaxTextureSizeLinearLayout root = new MaxTextureSizeLinearLayout(Robolectric.setupActivity(Dashboard.class), null);
        // The static is reset first, because an earlier draw in the same process may already have
        // set it.
        TextureSizeLimits.maxWidth = 0;
        // A bitmap-backed canvas is not hardware accelerated, so the limits must stay 0.
        root.onDraw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(0, TextureSizeLimits.maxWidth);

        root = new MaxTextureSizeLinearLayout(Robolectric.setupActivity(Dashboard.class), null);
        // A RenderNode's recording canvas is hardware accelerated, so drawing on it must record
        // that canvas's maximum bitmap size.
        RecordingCanvas canvas = new RenderNode("test").beginRecording();
        root.onDraw(canvas);
        assertEquals(canvas.getMaximumBitmapWidth(), TextureSizeLimits.maxWidth);
        assertEquals(canvas.getMaximumBitmapHeight(), TextureSizeLimits.maxHeight);
        // After sampling, the layout has also turned off its own drawing (willNotDraw).
        assertTrue(TextureSizeLimits.maxWidth > 0 && root.willNotDraw());
    }
}
