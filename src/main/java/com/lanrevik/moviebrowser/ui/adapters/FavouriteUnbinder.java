/*
 * Releases a favourites holder's bindings once: the title and checkbox views lose their click
 * listeners and the matching holder fields are nulled; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

public class FavouriteUnbinder<T extends FavouriteListAdapter.ViewHolder> implements Unbinder {

    private T target;
    View titleView;
    View checkBoxView;

    protected FavouriteUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(this.target);
        this.target = null;
    }

    protected void clearFields(T target) {
        titleView.setOnClickListener(null);
        target.title = null;
        checkBoxView.setOnClickListener(null);
        target.checkBox = null;
    }
}
