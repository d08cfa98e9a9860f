/*
 * Clears the bound view pager from a MediaActivity. unbind works once, then nulls the target so a
 * second call throws IllegalStateException.
 */
package com.lanrevik.moviebrowser.ui.views;

import butterknife.Unbinder;

public class MediaActivityUnbinder<T extends MediaActivity> implements Unbinder {

    private T target;

    protected MediaActivityUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        unbindViews(target);
        target = null;
    }

    protected void unbindViews(T target) {
        target.mViewPager = null;
    }
}
