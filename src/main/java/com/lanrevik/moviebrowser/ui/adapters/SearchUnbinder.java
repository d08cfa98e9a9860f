/*
 * Releases a SearchResultsAdapter.ViewHolder's bound views. unbind nulls its view fields and, when
 * clickableView is set, removes that view's click listener. It may run only once; a second call
 * throws IllegalStateException.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

public class SearchUnbinder<T extends SearchResultsAdapter.ViewHolder> implements Unbinder {
    private T target;

    /**
     * Left null, no listener is removed during unbind.
     */
    View clickableView;

    protected SearchUnbinder(T target) {
        this.target = target;
    }

    @Override public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindFields(target);
        target = null;
    }

    protected void unbindFields(T target) {
        target.mSearchResultCountTitle = null;
        target.mSearchResultCount = null;
        target.mSearchResult = null;
        target.mImageView = null;
        target.mShowMoreProgressBar = null;
        if (clickableView != null) clickableView.setOnClickListener(null);
    }
}
