/*
 * Linear layout manager for the images list whose programmatic smooth scrolls use
 * ImagesSmoothScroller rather than the default scroller.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

class ImagesLayoutManager extends LinearLayoutManager {

    final ImagesFragment imagesFragment;

    public ImagesLayoutManager(ImagesFragment imagesFragment, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.imagesFragment = imagesFragment;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller is given this manager so it can ask it for the scroll direction, and it is
        // built with the fragment's context.
        LinearSmoothScroller smoothScroller = new ImagesSmoothScroller(this, imagesFragment.getContext());
        smoothScroller.setTargetPosition(position);
        this.startSmoothScroll(smoothScroller);
    }
}
