package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import com.bumptech.glide.f_2;

public class GlideConfiguration implements com.bumptech.glide.d.a_2 {
    /**
     * Only the decode format changes here; other builder fields stay as they are.
     */
    @Override public final void a(final f_2 builder) {
        // Decode images in full ARGB_8888 quality.
        builder.g = com.bumptech.glide.load.a_2.PREFER_ARGB_8888;
    }
}
