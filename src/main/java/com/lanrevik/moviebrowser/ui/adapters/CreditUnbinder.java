/*
 * Releases a credits holder's bindings once: the click listener is removed only when clickView was
 * set, then role, year and the credit-count views are nulled; calling unbind again throws
 * IllegalStateException.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

public class CreditUnbinder<T extends CreditsAdapter.ViewHolder> implements Unbinder {

    private T target;
    View clickView;

    protected CreditUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(this.target);
        this.target = null;
    }

    protected void clearFields(T target) {
        if (clickView != null)
            clickView.setOnClickListener(null);
        target.role = null;
        target.year = null;
        target.creditCountTitle = null;
        target.creditCount = null;
    }
}
