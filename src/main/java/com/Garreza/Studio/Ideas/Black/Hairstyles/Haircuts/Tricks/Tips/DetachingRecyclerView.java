/*
 * A RecyclerView that lets go of its adapter when it is detached from the window. The three
 * constructors only pass their arguments on to the superclass.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {
    @SuppressWarnings("unused") public DetachingRecyclerView(final Context context) {
        super(context);
    }

    @SuppressWarnings("unused") public DetachingRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused") public DetachingRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Calling super first lets RecyclerView finish its own detach work before the adapter is
     * swapped. Passing true asks RecyclerView to remove and recycle the views it currently holds.
     */
    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Release the adapter once this view leaves the window.
        swapAdapter(null, true);
    }
}
