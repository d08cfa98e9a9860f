package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that hands the view to BaseMediaFragment.onClick.
 */
class BaseMediaFragmentClickListener extends DebouncingOnClickListener {

    final BaseMediaFragment$$ViewBinder binder;

    final BaseMediaFragment baseMediaFragment;

    BaseMediaFragmentClickListener(BaseMediaFragment$$ViewBinder baseMediaFragment$$ViewBinder,
            BaseMediaFragment baseMediaFragment) {
        super();
        this.binder = baseMediaFragment$$ViewBinder;
        this.baseMediaFragment = baseMediaFragment;
    }

    @Override
    public void doClick(View view) {
        this.baseMediaFragment.onClick(view);
    }
}
