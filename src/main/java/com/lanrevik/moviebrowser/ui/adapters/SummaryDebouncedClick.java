/*
 * Forwards debounced clicks on a summary row to the holder's onClick; ButterKnife's base class
 * drops rapid repeats, and the binder field is only stored.
 */
package com.lanrevik.moviebrowser.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SummaryDebouncedClick extends DebouncingOnClickListener {

    final SummaryAdapter$ViewHolder$$ViewBinder binder;
    final SummaryAdapter.ViewHolder holder;

    SummaryDebouncedClick(SummaryAdapter$ViewHolder$$ViewBinder viewBinder, SummaryAdapter.ViewHolder viewHolder) {
        this.binder = viewBinder;
        this.holder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        holder.onClick();
    }
}
