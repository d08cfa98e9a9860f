/*
 * Clears the view references bound into an ImagesFragment and detaches the touch listener. unbind
 * runs once, then nulls the target so a second call throws.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.Unbinder;

public class ImagesFragmentUnbinder<T extends ImagesFragment> implements Unbinder {

    private T target;

    View touchTarget;

    protected ImagesFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        unbindViews(target);
        target = null;
    }

    protected void unbindViews(T target) {
        target.mPreviewList = null;
        // touchTarget must be assigned before unbind, or this line throws NullPointerException.
        touchTarget.setOnTouchListener(null);
        target.mPreviewBackground = null;
        target.mCountTitle = null;
        target.mCount = null;
    }
}
