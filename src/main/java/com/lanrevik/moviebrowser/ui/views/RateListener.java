/*
 * Sends a click on the rate control to the fragment's common onClick handler, passing the view
 * along. The debouncing base class ignores a repeated click that arrives too soon after the first.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RateListener extends DebouncingOnClickListener {
    final BaseMediaFragment$$ViewBinder binder;
    final BaseMediaFragment fragment;

    RateListener(BaseMediaFragment$$ViewBinder binder, BaseMediaFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
