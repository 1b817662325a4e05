/*
 * Holds the sampled limits in process-wide statics that are read and reset directly, not per view.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

/** The largest bitmap that a hardware canvas draws, as MaxTextureSizeLinearLayout found it; 0 until then. */
public class TextureSizeLimits {
    public static int maxWidth;
    public static int maxHeight;
}
