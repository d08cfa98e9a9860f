/*
 * Smooth scroller for the images list that moves at a fixed time per density-independent pixel and
 * takes its direction from the owning layout manager.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;
import android.util.TypedValue;

class ImagesSmoothScroller extends LinearSmoothScroller {

    final ImagesLayoutManager layoutManager;

    ImagesSmoothScroller(ImagesLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // This is 20dp in pixels. At density 2 that is 40px.
        float dipSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, displayMetrics);
        // Milliseconds per pixel, with 25 ms spread over 20dp: at density 2 that is 25 / 40 =
        // 0.625 ms per pixel.
        return 25 / dipSize;
    }

    @Override
    public PointF computeScrollVectorForPosition(int position) {
        // LinearLayoutManager works out the direction from its orientation and reverse-layout
        // setting.
        return layoutManager.computeScrollVectorForPosition(position);
    }
}
