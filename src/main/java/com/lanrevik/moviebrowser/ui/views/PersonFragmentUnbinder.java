/*
 * Clears the view references bound into a PersonFragment and detaches the click listener. unbind
 * works once, then nulls the target so a second call throws IllegalStateException.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.Unbinder;

public class PersonFragmentUnbinder<T extends PersonFragment> implements Unbinder {

    private T target;

    View clickTarget;

    protected PersonFragmentUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        this.unbindViews(target);
        this.target = null;
    }

    protected void unbindViews(T target) {
        target.mProfileImage = null;
        target.mAge = null;
        target.mBirthday = null;
        target.mDeathDay = null;
        target.mBirthplace = null;

        // clickTarget must be set before unbind; if it is null this throws, leaving mHomepage and
        // mBiography still bound.
        clickTarget.setOnClickListener(null);

        target.mHomepage = null;
        target.mBiography = null;
    }
}
