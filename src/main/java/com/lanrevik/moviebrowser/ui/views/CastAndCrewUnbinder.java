/*
 * Clears the cast list and progress bar references held by a CastAndCrewFragment. It works once
 * per instance: after the fields are cleared the target is forgotten, so a second unbind throws
 * IllegalStateException.
 */
package com.lanrevik.moviebrowser.ui.views;

import butterknife.Unbinder;

public class CastAndCrewUnbinder<T extends CastAndCrewFragment> implements Unbinder {
    private T target;

    protected CastAndCrewUnbinder(T target) {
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
        target.mCastList = null;
        target.mProgressBar = null;
    }
}
