/*
 * Clears the progress bar and empty-view references held by a WatchListFragment. Unbinding works
 * once: the target is dropped after clearing, and a second unbind throws IllegalStateException.
 */
package com.lanrevik.moviebrowser.ui.views;

import butterknife.Unbinder;

public class WatchListFragmentUnbinder<T extends WatchListFragment> implements Unbinder {
    private T target;

    protected WatchListFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        unbindFields(target);
        target = null;
    }

    protected void unbindFields(T target) {
        target.mProgressBar = null;
        target.mEmptyView = null;
    }
}
