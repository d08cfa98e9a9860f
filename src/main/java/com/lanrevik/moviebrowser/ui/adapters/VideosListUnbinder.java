/*
 * Releases a video holder's bindings once: it nulls the count, title and card fields and, for each
 * recorded touch view, removes its touch listener, skipping views that were never set.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

public class VideosListUnbinder<T extends VideosListAdapter.ViewHolder> implements Unbinder {

    private T target;
    View cardTouchView;
    View imageTouchView;

    protected VideosListUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(this.target);
        this.target = null;
    }

    /**
     * The image touch view has no matching holder field, so only its listener is removed.
     */
    protected void clearFields(T target) {
        target.videoCount = null;
        target.videoCountTitle = null;
        target.videoTitle = null;
        if (cardTouchView != null)
            cardTouchView.setOnTouchListener(null);
        target.cardView = null;
        if (imageTouchView != null)
            imageTouchView.setOnTouchListener(null);
    }
}
