/*
 * Forwards debounced clicks on a credits row to the holder's onClick; ButterKnife's base class
 * drops rapid repeat clicks, and the stored binder plays no part when clicking.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditDebouncedClick extends DebouncingOnClickListener {

    final CreditsAdapter$ViewHolder$$ViewBinder binder;
    final CreditsAdapter.ViewHolder holder;

    CreditDebouncedClick(CreditsAdapter$ViewHolder$$ViewBinder viewBinder,
        CreditsAdapter.ViewHolder viewHolder) {
        binder = viewBinder;
        holder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        holder.onClick();
    }
}
