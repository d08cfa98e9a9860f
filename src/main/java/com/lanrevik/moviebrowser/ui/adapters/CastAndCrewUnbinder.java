/*
 * Undoes a cast-and-crew holder's view bindings once: unbind nulls the name, job and profile
 * fields and removes the click listener from clickView, then drops the target so a second call
 * throws.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

public class CastAndCrewUnbinder<T extends CastAndCrewAdapter.ViewHolder> implements Unbinder {

    private T target;
    View clickView;

    protected CastAndCrewUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(this.target);
        this.target = null;
    }

    protected void clearFields(T target) {
        target.name = null;
        target.job = null;
        target.profile = null;
        clickView.setOnClickListener(null);
    }
}
