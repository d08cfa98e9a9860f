/*
 * Clears the view references held by a ReviewListAdapter.ViewHolder under ButterKnife's Unbinder
 * contract. unbind works once; target is set to null afterwards, so a second call throws.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import butterknife.Unbinder;

public class ReviewUnbinder<T extends ReviewListAdapter.ViewHolder> implements Unbinder  {
    private T target;

    protected ReviewUnbinder(T target) {
        this.target = target;
    }

    @Override public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbindFields(target);
        target = null;
    }

    protected void unbindFields(T target) {
        target.author = null;
        target.content = null;
        target.countTitle = null;
        target.count = null;
    }
}
