/*
 * Releases a summary holder's bindings once: it nulls the image and error-title fields and removes
 * the click listener from clickView, then clears target so a second unbind throws.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

public class SummaryUnbinder<T extends SummaryAdapter.ViewHolder> implements Unbinder {

    private T target;
    View clickView;

    protected SummaryUnbinder(T target) {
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
        target.mOnErrorItemTitle = null;
        clickView.setOnClickListener(null);
    }
}
