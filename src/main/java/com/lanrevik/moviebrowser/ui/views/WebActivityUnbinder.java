/*
 * Clears the toolbar, web view and progress bar references held by a WebActivity. It works once
 * per instance: the target is dropped after its fields are cleared, so a repeated unbind throws
 * IllegalStateException.
 */
package com.lanrevik.moviebrowser.ui.views;

import butterknife.Unbinder;

public class WebActivityUnbinder<T extends WebActivity> implements Unbinder {
    private T target;

    protected WebActivityUnbinder(T target) {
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
        target.mToolbar = null;
        target.mWebview = null;
        target.mProgressBar = null;
    }
}
