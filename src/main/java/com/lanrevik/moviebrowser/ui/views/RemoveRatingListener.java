/*
 * Hands a click on the remove-rating control to the fragment's onClick, which gets the clicked
 * view to tell controls apart. Debouncing stops rapid repeated clicks from firing twice.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemoveRatingListener extends DebouncingOnClickListener {
    final BaseMediaFragment$$ViewBinder binder;
    final BaseMediaFragment fragment;

    RemoveRatingListener(BaseMediaFragment$$ViewBinder binder, BaseMediaFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
