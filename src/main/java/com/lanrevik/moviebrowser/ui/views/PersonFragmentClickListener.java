/*
 * Forwards debounced clicks to PersonFragment.onClick, which takes no view, so every bound view
 * triggers the same action; the binder is only held.
 */
package com.lanrevik.moviebrowser.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonFragmentClickListener extends DebouncingOnClickListener {

    final PersonFragment$$ViewBinder binder;

    final PersonFragment personFragment;

    PersonFragmentClickListener(PersonFragment$$ViewBinder binder, PersonFragment personFragment) {
        super();
        this.binder = binder;
        this.personFragment = personFragment;
    }

    @Override
    public void doClick(View view) {
        this.personFragment.onClick();
    }
}
