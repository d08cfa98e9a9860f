/*
 * Forwards clicks to BaseMediaFragment.onClick with the clicked view. The Butter Knife debouncing
 * base class decides which clicks reach doClick, and the binder is only held.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomepageClickListener extends DebouncingOnClickListener {

    final BaseMediaFragment$$ViewBinder binder;

    final BaseMediaFragment baseMediaFragment;

    HomepageClickListener(BaseMediaFragment$$ViewBinder binder,
            BaseMediaFragment baseMediaFragment) {
        super();
        this.binder = binder;
        this.baseMediaFragment = baseMediaFragment;
    }

    @Override
    public void doClick(View view) {
        this.baseMediaFragment.onClick(view);
    }
}
