/*
 * A Glide module that sets the decode format used for image loading and registers no extra
 * components.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    @Override public final void applyOptions(final Context context, final GlideBuilder builder) {
        // Decode images in full ARGB_8888 quality.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    /**
     * This method is left empty, so Glide keeps its default loaders and decoders.
     */
    @Override public void registerComponents(final Context context, final Glide glide) {
    }
}
