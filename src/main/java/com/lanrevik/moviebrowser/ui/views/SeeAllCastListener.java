/*
 * Passes a click on the see-all-cast control to the fragment's single onClick, along with the view
 * that was clicked. The debouncing base class drops a second click arriving before the first is
 * processed.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeeAllCastListener extends DebouncingOnClickListener {
    final BaseMediaFragment$$ViewBinder binder;
    final BaseMediaFragment fragment;

    SeeAllCastListener(BaseMediaFragment$$ViewBinder binder, BaseMediaFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
