/*
 * Releases an image holder's bindings once: mSummaryImage is nulled and, if clickView was
 * recorded, its click listener removed; a repeated unbind throws IllegalStateException.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

public class ImageUnbinder<T extends ImageAdapter.ViewHolder> implements Unbinder {

    private T target;
    View clickView;

    protected ImageUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(this.target);
        this.target = null;
    }

    protected void clearFields(T target) {
        target.mSummaryImage = null;
        if (clickView != null)
            clickView.setOnClickListener(null);
    }
}
