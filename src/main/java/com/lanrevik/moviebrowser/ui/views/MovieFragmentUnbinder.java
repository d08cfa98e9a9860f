/*
 * Unbinds a MovieFragment by running the base class's field clearing first, then nulling the
 * movie-specific views and removing the listener from clickTarget.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

/**
 * Adds the movie-specific fields to the base unbinding done in BaseMediaFragmentUnbinder.
 */
public class MovieFragmentUnbinder<T extends MovieFragment> extends BaseMediaFragmentUnbinder<T> {
    View clickTarget;

    protected MovieFragmentUnbinder(T target) {
        super(target);
    }

    @Override
    protected void unbindFields(T target) {
        super.unbindFields(target);
        target.mRunningTime = null;
        target.mTagLine = null;

        // clickTarget must be assigned beforehand; a null value throws here, after some fields are
        // already cleared.
        clickTarget.setOnClickListener(null);

        target.mCollection = null;
        target.mBudget = null;
    }
}
