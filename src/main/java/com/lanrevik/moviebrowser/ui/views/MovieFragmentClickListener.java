/*
 * Forwards clicks to MovieFragment.onClick with the clicked view, after Butter Knife's debouncing
 * base class lets them through; the binder is only held.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MovieFragmentClickListener extends DebouncingOnClickListener {

    final MovieFragment$$ViewBinder binder;

    final MovieFragment movieFragment;

    MovieFragmentClickListener(MovieFragment$$ViewBinder binder, MovieFragment movieFragment) {
        super();
        this.binder = binder;
        this.movieFragment = movieFragment;
    }

    @Override
    public void doClick(View view) {
        this.movieFragment.onClick(view);
    }
}
